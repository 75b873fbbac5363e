package tk.dalnevo.installer.ui;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;

/**
 * Undecorated disclaimer window whose agree button is enabled only after a countdown thread
 * finishes.
 */
public final class LicenseFrame extends JFrame implements ActionListener
{
	/**
	 * Y position of the mouse press inside the frame
	 */
	int dragOffsetY;
	/**
	 * X position of the mouse press inside the frame
	 */
	int dragOffsetX;
	/**
	 * Is currently dragging the frame
	 */
	boolean dragging = false;

	/**
	 * Button
	 */
	JButton agreeButton = null;
	/**
	 * Button
	 */
	private JButton disagreeButton = null;
	/**
	 * Is the dialog closed?
	 */
	private boolean closed = false;

	/**
	 * Agreed to disclaimer?
	 */
	private boolean agreed = false;
	
	/**
	 * Initialize a new LicenseFrame
	 */
	public LicenseFrame()
	{
		setSize(881, 322);
		setTitle("Dalnevo Installer");
		setLocationRelativeTo(null);
		setResizable(false);
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		
		setUndecorated(true);
        setBackground(new Color(0, 0, 0, 0));

		// The disclaimer image is drawn instead of the coloured bar and background.
		BackgroundPanel background = new BackgroundPanel("disclaimer.png");
		
        agreeButton = new ColorButton(new Color(0xda, 0xa5, 0x20));
        agreeButton.setBounds(658, 266, 207, 41);
        agreeButton.setText("I agree");
        agreeButton.addActionListener(this);
        // Starts disabled; AgreeCountdown enables it.
        agreeButton.setEnabled(false);
        background.add(agreeButton);
        
        disagreeButton = new ColorButton(new Color(0xda, 0x31, 0x2f));
        disagreeButton.setBounds(440, 266, 207, 41);
        disagreeButton.setText("I don't agree");
        disagreeButton.addActionListener(this);
        background.add(disagreeButton);

        int dragBarHeight = 38;
        background.addMouseListener(new LicenseDragPressListener(this, dragBarHeight));
        background.addMouseMotionListener(new LicenseDragMotionListener(this));
		
		setContentPane(background);
		// The frame is shown inside the constructor, so the countdown starts as soon as the frame
		// is built.
		setVisible(true);
		
		// Start a countdown thread
		new Thread(new AgreeCountdown(this)).start();
	}

	@Override
	public final void actionPerformed(ActionEvent evt)
	{
		if(evt.getSource().equals(disagreeButton))
		{
			closed = true;
			// Exits the JVM at once; waitForAgreement never returns false through this path.
			System.exit(0);
		}
		else if(evt.getSource().equals(agreeButton))
		{
			// Guards against an agree event fired before the countdown enables the button.
			if(agreeButton.isEnabled())
			{
				agreed = true;
				closed = true;
			}
		}
	}
	
	/**
	 * Wait for agreement
	 * @return Agreed to disclaimer
	 */
	public final boolean waitForAgreement()
	{
		// Blocks the caller by polling every 200 ms; it must not run on the event dispatch thread.
		while(!closed)
		{
			// Wait until a button closes the frame
			try
			{
				Thread.sleep(200);
			}
			catch(InterruptedException ex)
			{
				ex.printStackTrace();
			}
		}
		
		return agreed;
	}
}
