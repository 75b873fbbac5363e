package tk.dalnevo.installer.ui;

import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * MessageDragMotionListener
 * Handles when actually moving the panel
 */
final class MessageDragMotionListener extends MouseAdapter 
{
	/**
	 * Pointer to MessageDialog
	 */
	private MessageDialog frame;
	
	/**
	 * Constructs a new MessageDragMotionListener
	 * @param frame MessageDialog
	 */
	MessageDragMotionListener(MessageDialog frame) 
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
	    		// Subtracting the press offset keeps the same point of the frame under the cursor
	    		// while it moves.
	    		frame.setBounds(evt.getXOnScreen() - frame.dragOffsetX, evt.getYOnScreen() - frame.dragOffsetY, bounds.width, bounds.height);
		}
    }
}
