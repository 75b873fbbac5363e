package tk.dalnevo.installer.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * LicenseDragPressListener
 * Handles when drag is started
 */
final class LicenseDragPressListener extends MouseAdapter 
{
	/**
	 * Pointer to LicenseFrame
	 */
	private LicenseFrame frame;
	/**
	 * Title Bar Height
	 */
	private int titleBarHeight;
	
	/**
	 * Constructs a new LicenseDragPressListener
	 * @param frame LicenseFrame
	 * @param titleBarHeight Title Bar Height
	 */
	LicenseDragPressListener(LicenseFrame frame, int titleBarHeight) 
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
    	// A press at or above y 38 starts a drag; lower presses turn dragging off.
    	frame.dragging = frame.dragOffsetY <= titleBarHeight;
    }
}
