/*
 * Moves the settings frame along with the cursor, but only while the frame is marked draggable.
 */
package tk.dalnevo.installer.ui;

import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class FrameDragListener extends MouseAdapter {
	private SettingsFrame frame;
	
	FrameDragListener(SettingsFrame frame) {
		this.frame = frame;
	}
	
	@Override
	public final void mouseDragged(MouseEvent e) {
		if(frame.draggable) {
			Rectangle r = frame.getBounds();
			// Subtracting the press offset keeps the grabbed point under the cursor.
			frame.setBounds(e.getXOnScreen() - frame.pressX, e.getYOnScreen() - frame.pressY, r.width, r.height);
		}
	}
}
