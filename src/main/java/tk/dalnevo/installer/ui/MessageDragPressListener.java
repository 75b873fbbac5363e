package tk.dalnevo.installer.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * MessageDragPressListener
 * Handles when drag is started
 */
final class MessageDragPressListener extends MouseAdapter 
{
	/**
	 * Pointer to MessageDialog
	 */
	private MessageDialog frame;
	/**
	 * Title Bar Height
	 */
	private int titleBarHeight;
	
	/**
	 * Constructs a new MessageDragPressListener
	 * @param frame MessageDialog
	 * @param titleBarHeight Title Bar Height
	 */
	MessageDragPressListener(MessageDialog frame, int titleBarHeight) 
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
