package tk.dalnevo.installer.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Records where a press lands so that FrameDragListener can move the frame by it.
 */
final class TitleBarPressListener extends MouseAdapter {
	private int titleBarHeight;
	private SettingsFrame frame;
	
	TitleBarPressListener(SettingsFrame frame, int titleBarHeight) {
		this.frame = frame;
		this.titleBarHeight = titleBarHeight;
	}
	
	@Override
	public final void mousePressed(MouseEvent e) {
		frame.pressX = e.getX();
		frame.pressY = e.getY();
		
		// only a press inside the title bar area starts a drag
		frame.draggable = frame.pressY <= titleBarHeight;				
	}	
}
