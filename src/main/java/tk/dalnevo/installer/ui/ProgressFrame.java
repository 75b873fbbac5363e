package tk.dalnevo.installer.ui;

import java.awt.Color;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

import tk.dalnevo.installer.DalnevoInstaller;

/**
 * Undecorated progress window; callers update it through the bar and label getters. Unlike the
 * other frames it is not made visible here.
 */
public final class ProgressFrame extends JFrame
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
	 * Text label
	 */
	private JLabel statusLabel = null;
	/**
	 * Progress bar
	 */
	private JProgressBar progressBar = null;

	/**
	 * Initialize a new ProgressFrame
	 */
	public ProgressFrame()
	{
		setSize(800, 130);
		setTitle("Dalnevo Installer");
		setLocationRelativeTo(null);
		setResizable(false);
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		
		setUndecorated(true);
        setBackground(new Color(0, 0, 0, 0));

		BackgroundPanel background = new BackgroundPanel(null);

        CenteredLabel title = new CenteredLabel("DALNEVO INSTALLER");
        title.setBounds(0, 0, getWidth(), 38);
        title.setFont(DalnevoInstaller.getInstance().getFont().deriveFont(25f));
        background.add(title);
        
        progressBar = new GreenProgressBar();
        // The bar spans the full width along the bottom 30 px (y 100 to 130).
        progressBar.setBounds(0, 100, getWidth(), 30);
        progressBar.setMinimum(0);
        // A range of 0..100 lets values be set directly as percentages.
        progressBar.setMaximum(100);
        progressBar.setValue(0);
        background.add(progressBar);

        statusLabel = new CenteredLabel("Downloading ressources...");
        statusLabel.setBounds(0, 58, getWidth(), 20);
        statusLabel.setFont(DalnevoInstaller.getInstance().getFont().deriveFont(14f));
        background.add(statusLabel);

        int dragBarHeight = 38;
        background.addMouseListener(new ProgressDragPressListener(this, dragBarHeight));
        background.addMouseMotionListener(new ProgressDragMotionListener(this));
		
		// setVisible is left to the caller.
		setContentPane(background);
	}
	
	/**
	 * Returns the progressBar
	 * @return ProgressBar
	 */
	public final JProgressBar getProgressBar()
	{
		return progressBar;
	}

	/**
	 * Returns the statusLabel
	 * @return Text Label
	 */
	public final JLabel getStatusLabel()
	{
		return statusLabel;
	}
}
