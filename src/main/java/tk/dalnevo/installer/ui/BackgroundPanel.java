package tk.dalnevo.installer.ui;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JPanel;

/**
 * BackgroundPanel
 * Panel that might have a background picture or color
 */
public final class BackgroundPanel extends JPanel
{
	/**
	 * Background picture
	 */
	private Image image = null;
	/**
	 * Title bar color
	 */
	private Color accentColor = new Color(0x42, 0x92, 0xf4);
	/**
	 * Background color
	 */
	private Color backgroundColor = new Color(0x1e, 0x1e, 0x1e);
	
	/**
	 * Initialize a new BackgroundPanel
	 * @param image Image Path
	 */
	public BackgroundPanel(String image)
	{
		if(image != null)
		{
			try
			{
				// The path is a classpath resource name; a missing resource gives a null stream to
				// ImageIO.read.
				this.image = ImageIO.read(getClass().getClassLoader().getResourceAsStream(image));
			}
			catch(IOException ex)
			{
				ex.printStackTrace();
			}
		}
		
		setLayout(null);
	}

	/**
	 * Initialize a new BackgroundPanel
	 * @param accentColor Accent color
	 * @param backgroundColor Background Color (unused)
	 */
	public BackgroundPanel(Color accentColor, Color backgroundColor)
	{
		if(accentColor != null)
		{
			this.accentColor = accentColor;
		}
		
		setLayout(null);
	}
	
	@Override
	public final void paintComponent(Graphics g)
	{
		// With an image, only the image is drawn; neither the bar nor the background colour is
		// painted.
		if(image != null)
		{
			g.drawImage(image, 0, 0, this);
		}
		else
		{
			g.setColor(backgroundColor);
			g.fillRect(0, 38, getWidth(), getHeight() - 38);
	
			g.setColor(accentColor);
			// The two 1 px rows, narrower by 4 and then 2 px, round the top corners of the 38 px
			// bar (1 + 1 + 36 rows).
			g.fillRect(2, 0, getWidth() - 4, 1);
			g.fillRect(1, 1, getWidth() - 2, 1);
			g.fillRect(0, 2, getWidth(), 36);
		}
	}
}
