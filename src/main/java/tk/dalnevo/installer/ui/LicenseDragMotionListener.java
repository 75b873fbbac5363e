package tk.dalnevo.installer.ui;

import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * LicenseDragMotionListener
 * Handles when actually moving the panel
 */
final class LicenseDragMotionListener extends MouseAdapter 
{
	/**
	 * Pointer to LicenseFrame
	 */
	private LicenseFrame frame;
	
	/**
	 * Constructs a new LicenseDragMotionListener
	 * @param frame LicenseFrame
	 */
	LicenseDragMotionListener(LicenseFrame frame) 
    {
		super();
		this.frame = frame;
    }
	
	@Override
    public final void mouseDragged(MouseEvent evt) 
	{
    	if(frame.dragging)
		{
	    		Rectangle bounds = frame.getBounds();
	    		// Subtracting the press offset keeps the grabbed point of the frame under the
	    		// cursor.
	    		frame.setBounds(evt.getXOnScreen() - frame.dragOffsetX, evt.getYOnScreen() - frame.dragOffsetY, bounds.width, bounds.height);
		}
    }
}
