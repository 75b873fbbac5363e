package tk.dalnevo.installer.ui;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;

import tk.dalnevo.installer.DalnevoInstaller;

/**
 * Undecorated dialog that draws its own coloured title bar and blocks the calling thread in
 * showBlocking until one of its buttons is pressed.
 */
public final class MessageDialog extends JFrame implements ActionListener
{
	/**
	 * Y position of the mouse press inside the dialog
	 */
	int dragOffsetY;
	/**
	 * X position of the mouse press inside the dialog
	 */
	int dragOffsetX;
	/**
	 * Is currently dragging the dialog
	 */
	boolean dragging = false;
	
	/**
	 * Type of the dialog
	 * @see DialogType
	 */
	private int messageType = DialogType.INFORMATION;
	/**
	 * Message
	 */
	private String message;
	/**
	 * Confirm Text (optional)
	 */
	private String confirmText;
	/**
	 * Cancel Text (optional)
	 */
	private String cancelText;

	/**
	 * Label text
	 */
	private JLabel messageLabel = null;
	/**
	 * Confirm Button
	 */
	private JButton confirmButton = null;
	/**
	 * Cancel Button
	 */
	private JButton cancelButton = null;
	/**
	 * Is the dialog closed ?
	 */
	private volatile boolean closed = false;
	/**
	 * Confirm / Cancel clicked
	 */
	private volatile boolean result = false;
	
	/**
	 * Initialize a new MessageDialog
	 * @param type Type
	 * @param message Message
	 */
	public MessageDialog(int type, String message)
	{
		messageType = type;
		this.message = message;
	}
	
	/**
	 * Initialize a new MessageDialog
	 * @param message Message
	 * @param confirmText Confirm Text
	 * @param cancelText Cancel Text
	 */
	public MessageDialog(String message, String confirmText, String cancelText)
	{
		this.message = message;
		this.confirmText = confirmText;
		this.cancelText = cancelText;
		
		// Any type other than INFORMATION, WARNING or ERROR falls to the default branch in
		// showBlocking, which leaves the bar colour null and the title "Please choose :".
		messageType = DialogType.CONFIRM;
	}
	
	/**
	 * Shows the Dialog blocking
	 * @return Confirm / Cancel
	 */
	public final boolean showBlocking()
	{
		// Size is set before the labels and buttons are laid out, because their bounds are
		// computed from getWidth().
		setSize(600, 150);
		setTitle("Dalnevo Installer");
		setLocationRelativeTo(null);
		setResizable(false);
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		
		// Must be called before the frame is first shown; Swing rejects undecorated changes on a
		// displayable frame.
		setUndecorated(true);
        setBackground(new Color(0, 0, 0, 0));
		
		Color barColor = null;
		String dialogName = "Please choose :";

		switch(messageType)
		{
			case DialogType.INFORMATION:
				dialogName = "Information";
				barColor = new Color(0x42, 0x92, 0xf4);
				break;
			case DialogType.WARNING:
				dialogName = "Warning";
				barColor = new Color(0xf4, 0x8d, 0x46);
				break;
			case DialogType.ERROR:
				dialogName = "Error";
				barColor = new Color(0xf4, 0x54, 0x4e);
				break;
			default:
				break;
		}
		
		// A null barColor keeps the panel's default accent colour, so the title bar of a confirm
		// dialog is still painted.
		BackgroundPanel background = new BackgroundPanel(barColor, null);

        CenteredLabel title = new CenteredLabel(dialogName);
        title.setBounds(0, 0, getWidth(), 38);
        title.setFont(DalnevoInstaller.getInstance().getFont().deriveFont(25f));
        background.add(title);

        messageLabel = new CenteredLabel(message);
        messageLabel.setBounds(0, 58, getWidth(), 20);
        messageLabel.setFont(DalnevoInstaller.getInstance().getFont().deriveFont(14f));
        background.add(messageLabel);
        
        if(messageType == DialogType.CONFIRM)
		{
			confirmButton = new ColorButton(new Color(0x42, 0x92, 0xf4));
			// Right-aligned with a 6 px margin: 600 - 120 - 6 = 474.
			confirmButton.setBounds(getWidth() - 120 - 6, 116, 120, 28);
			confirmButton.setText(confirmText);
			confirmButton.addActionListener(this);
			background.add(confirmButton);
			
			cancelButton = new ColorButton(new Color(0x42, 0x92, 0xf4));
			// Sits left of the confirm button with another 6 px gap: 600 - 240 - 12 = 348, ending
			// at 468.
			cancelButton.setBounds(getWidth() - 240 - 12, 116, 120, 28);
			cancelButton.setText(cancelText);
			cancelButton.addActionListener(this);
			background.add(cancelButton);
			
		}
		else
		{
			// Here barColor is non-null for the three known types; ColorButton reads its channels
			// in the constructor, so a null colour would throw.
			confirmButton = new ColorButton(barColor);
			confirmButton.setBounds(getWidth() - 93 - 6, 116, 93, 28);
			confirmButton.setText("Ok");
			confirmButton.addActionListener(this);
			background.add(confirmButton);
		}

        // Matches the 38 px bar that BackgroundPanel paints and the title label height.
        int barHeight = 38;
        background.addMouseListener(new MessageDragPressListener(this, barHeight));
        background.addMouseMotionListener(new MessageDragMotionListener(this));
		
		setContentPane(background);
		setVisible(true);
		
		// Polls instead of waiting on a lock; calling this on the event dispatch thread would
		// block the clicks that set closed.
		while(!closed)
		{
			// Wait until a button closes the dialog
			try
			{
				Thread.sleep(200);
			}
			catch(InterruptedException ex)
			{
				ex.printStackTrace();
			}
		}

		dispose();
		
		return result;
	}

	/**
	 * Only buttons this dialog registered on end the wait; result is true for confirm and false
	 * for cancel.
	 */
	@Override
	public final void actionPerformed(ActionEvent evt)
	{
		if(evt.getSource() instanceof ColorButton)
		{
			if(evt.getSource().equals(confirmButton))
			{
				result = true;
				closed = true;
			}
			else if(evt.getSource().equals(cancelButton))
			{
				result = false;
				closed = true;
			}
		}
	}
}
