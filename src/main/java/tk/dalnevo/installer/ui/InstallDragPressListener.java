package tk.dalnevo.installer.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * InstallDragPressListener
 * Handles when drag is started
 */
final class InstallDragPressListener extends MouseAdapter 
{
	/**
	 * Pointer to InstallerFrame
	 */
	private InstallerFrame frame;
	/**
	 * Title Bar Height
	 */
	private int titleBarHeight;
	
	/**
	 * Constructs a new InstallDragPressListener
	 * @param frame InstallerFrame
	 * @param titleBarHeight Title Bar Height
	 */
	InstallDragPressListener(InstallerFrame frame, int titleBarHeight) 
    {
		super();
		this.frame = frame;
		this.titleBarHeight = titleBarHeight;
    }
	
	@Override
    public final void mousePressed(MouseEvent evt)
	{
		frame.dragOffsetX = evt.getX();
		frame.dragOffsetY = evt.getY();
    	// Only presses within the top 38 px start a drag.
    	frame.dragging = frame.dragOffsetY <= titleBarHeight;
    }
}
