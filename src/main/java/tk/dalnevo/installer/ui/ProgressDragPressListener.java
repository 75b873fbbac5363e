package tk.dalnevo.installer.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * ProgressDragPressListener
 * Handles when drag is started
 */
final class ProgressDragPressListener extends MouseAdapter 
{
	/**
	 * Pointer to ProgressFrame
	 */
	private ProgressFrame frame;
	/**
	 * Title Bar Height
	 */
	private int titleBarHeight;
	
	/**
	 * Constructs a new ProgressDragPressListener
	 * @param frame ProgressFrame
	 * @param titleBarHeight Title Bar Height
	 */
	ProgressDragPressListener(ProgressFrame frame, int titleBarHeight) 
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
