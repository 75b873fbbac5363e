package tk.dalnevo.installer.ui;

import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * InstallDragMotionListener
 * Handles when actually moving the panel
 */
final class InstallDragMotionListener extends MouseAdapter 
{
	/**
	 * Pointer to InstallerFrame
	 */
	private InstallerFrame frame;
	
	/**
	 * Constructs a new InstallDragMotionListener
	 * @param frame InstallerFrame
	 */
	InstallDragMotionListener(InstallerFrame frame) 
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
	    		// Keeps the press point under the cursor while the frame moves.
	    		frame.setBounds(evt.getXOnScreen() - frame.dragOffsetX, evt.getYOnScreen() - frame.dragOffsetY, bounds.width, bounds.height);
		}
    }
}
