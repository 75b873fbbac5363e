/*
 * The main installer window: a borderless frame whose hand-painted panel holds a title, a wide
 * install button and a row of small buttons. Clicking install only raises a flag, which callers
 * poll with isInstallRequested and clear with resetInstallRequested. The other buttons open web
 * pages or the settings frame through DalnevoInstaller.getInstance(). The drag listeners write the
 * drag fields so the window can be moved by its top 38 pixels.
 */
package tk.dalnevo.installer.ui;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;

import tk.dalnevo.installer.DalnevoInstaller;

public final class InstallerFrame extends JFrame implements ActionListener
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
	 * Set only by the install button and read by whoever polls isInstallRequested.
	 */
	private boolean installRequested = false;

	/**
	 * Installer buttons
	 */
	private JButton installButton = null, discordButton = null, youtubeButton = null, twitterButton = null, dalnevoButton = null, settingsButton = null;

	/**
	 * Initialize a new InstallerFrame
	 */
	public InstallerFrame()
	{
		setSize(504, 420);
		setTitle("Dalnevo Installer");
		// Centering uses the current size, so setSize must come before this call.
		setLocationRelativeTo(null);
		setResizable(false);
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		
		// Undecoration must happen before the frame is shown. With no native title bar, the panel
		// paints its own bar, and the transparent background lets the panel's clipped top corners
		// show through.
		setUndecorated(true);
        setBackground(new Color(0, 0, 0, 0));
		
		// A null image path makes the panel paint its accent bar and dark body instead of a
		// picture.
		BackgroundPanel background = new BackgroundPanel(null);
		
        CenteredLabel title = new CenteredLabel("DALNEVO INSTALLER");
        title.setBounds(0, 0, getWidth(), 38);
        title.setFont(DalnevoInstaller.getInstance().getFont().deriveFont(25f));
        background.add(title);
        
        installButton = new ColorButton(new Color(0x42, 0x92, 0xf4));
        // With a height of 420, the install button spans y 311 to 374, leaving 46 pixels below it
        // for the link row.
        installButton.setBounds(0, getHeight() - 63 - 46, getWidth(), 63);
        installButton.setText("Install");
        installButton.addActionListener(this);
        background.add(installButton);
        
        youtubeButton = new ColorButton(new Color(0xa5, 0x2a, 0x2a));
        // The link buttons are 83 pixels wide on an 89-pixel pitch (x 6, 95, 184, 273), each at y
        // 384.
        youtubeButton.setBounds(6, getHeight() - 23 - 13, 83, 23);
        youtubeButton.setText("YouTube");
        youtubeButton.addActionListener(this);
        background.add(youtubeButton);
        
        twitterButton = new ColorButton(new Color(0x20, 0xb2, 0xaa));
        twitterButton.setBounds(6 + 89, getHeight() - 23 - 13, 83, 23);
        twitterButton.setText("Twitter");
        twitterButton.addActionListener(this);
        background.add(twitterButton);
        
        dalnevoButton = new ColorButton(new Color(0xda, 0xa5, 0x20));
        dalnevoButton.setBounds(6 + 178, getHeight() - 23 - 13, 83, 23);
        dalnevoButton.setText("Dalnevo");
        dalnevoButton.addActionListener(this);
        background.add(dalnevoButton);
        
        discordButton = new ColorButton(new Color(0x72, 0x89, 0xda));
        discordButton.setBounds(6 + 267, getHeight() - 23 - 13, 83, 23);
        discordButton.setText("Discord");
        discordButton.addActionListener(this);
        background.add(discordButton);
        
        settingsButton = new ColorButton(new Color(0x57, 0x57, 0x57));
        // Right-aligned: 504 - 83 - 6 gives x 415, which mirrors the 6-pixel left margin.
        settingsButton.setBounds(getWidth() - 83 - 6, getHeight() - 23 - 13, 83, 23);
        settingsButton.setText("Settings");
        settingsButton.addActionListener(this);
        background.add(settingsButton);
		
        // Matches the 38-pixel bar and title height, so only presses in that bar start a drag.
        int dragBarHeight = 38;
        background.addMouseListener(new InstallDragPressListener(this, dragBarHeight));
        background.addMouseMotionListener(new InstallDragMotionListener(this));
		
		setContentPane(background);
		setVisible(true);
	}

	@Override
	public final void actionPerformed(ActionEvent evt)
	{
		// Sources are matched by identity, because buttons use Object equality.
		if(evt.getSource() instanceof ColorButton)
		{
			if(evt.getSource().equals(installButton))
			{
				installRequested = true;
			}
			else if(evt.getSource().equals(discordButton))
			{
				DalnevoInstaller.getInstance().openWebpage("https://discord.gg/example");
			}
			else if(evt.getSource().equals(youtubeButton))
			{
				DalnevoInstaller.getInstance().openWebpage("https://www.youtube.com/channel/EXAMPLE_CHANNEL?sub_confirmation=1");
			}
			else if(evt.getSource().equals(twitterButton))
			{
				DalnevoInstaller.getInstance().openWebpage("https://twitter.com/ExampleAccount");
			}
			else if(evt.getSource().equals(dalnevoButton))
			{
				DalnevoInstaller.getInstance().openWebpage("https://installer-home.example");
			}
			else if(evt.getSource().equals(settingsButton))
			{
				DalnevoInstaller.getInstance().openSettingsFrame();
			}
		}
	}
	
	public final boolean isInstallRequested()
	{
		return installRequested;
	}

	/**
	 * Clears the flag so that a later click on install sets it again.
	 */
	public final void resetInstallRequested(boolean definedValue)
	{
		installRequested = false;
	}
}
