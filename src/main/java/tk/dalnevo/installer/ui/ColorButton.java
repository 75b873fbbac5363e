/*
 * A flat button that fills its bounds with one color and draws its text centered in white, in a
 * font shared by every instance. The mouse-event override tracks whether the pointer is over the
 * button. Paint uses light gray when the button is disabled, a brighter shade when it is hovered,
 * and the base color otherwise.
 */
package tk.dalnevo.installer.ui;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontFormatException;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.io.IOException;

import javax.swing.JButton;

/**
 * ColorButton
 * Plain color button with white, segoe ui font
 */
public final class ColorButton extends JButton
{
	/**
	 * Shared button font
	 */
	private static Font font = null;
	/**
	 * Background picture
	 */
	@SuppressWarnings("unused")
	private Image background = null;
	/**
	 * Button color
	 */
	private Color color = null;
	/**
	 * Hover color
	 */
	private Color hoverColor = null;
	/**
	 * Is Hovered
	 */
	private boolean hovered = false;

	/**
	 * Initialize a new ColorButton
	 * @param color Button color
	 */
	public ColorButton(Color color)
	{
		this.color = color;
		
		// Each channel is scaled by 1.1 and capped at 255, so 0xf4 (244) becomes 268 and is capped
		// to 255, while 0x42 (66) becomes 72.
		hoverColor = new Color((int) Math.min(255f, color.getRed() * 1.1f), (int) Math.min(255f, color.getGreen() * 1.1f), (int) Math.min(255f, color.getBlue() * 1.1f));
	    
		// Only a constructor call that finds the static font still null loads it. If loading fails
		// it stays null, and the next button tries again.
		if(font == null)
		{
			try
			{
				font = Font.createFont(Font.TRUETYPE_FONT, getClass().getClassLoader().getResourceAsStream("segoeui.ttf")).deriveFont(14f);
			}
			catch(FontFormatException ex)
			{
				ex.printStackTrace();
			}
			catch(IOException ex)
			{
				ex.printStackTrace();
			}
		}
	}
	
	@Override
	public final boolean isOpaque()
	{
	    // Reporting non-opaque makes Swing paint whatever lies behind the button first.
	    return false;
	}
	
	@Override
	public final void paint(Graphics g)
	{
		Graphics2D g2d = (Graphics2D) g;
		
		if(color != null)
		{
			Color useColor = color;
			
			// The disabled state takes precedence over hover.
			if(!isEnabled())
			{
				useColor = Color.lightGray;
			}
			else if(hovered)
			{
				useColor = hoverColor;
			}
			
			g.setColor(useColor);
			g.fillRect(0, 0, getWidth(), getHeight());
		}
	
		// Set default font
		g2d.setFont(font);

		// Draw the centered text
		FontMetrics metrics = getFontMetrics(g2d.getFont());
		
		g2d.setColor(new Color(0xff, 0xff, 0xff));
		g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		g2d.drawString(getText(), getWidth() / 2 - metrics.stringWidth(getText()) / 2, 1 + getHeight() / 2 + metrics.getMaxDescent());
	}
	
	@Override
    public final void processMouseEvent(MouseEvent evt)
	{
		// The superclass runs first so that the normal press and click handling still reaches the
		// action listeners.
		super.processMouseEvent(evt);
		
		switch(evt.getID())
        {
            case MouseEvent.MOUSE_ENTERED:
            	hovered = true;
            	repaint();
                break;
            case MouseEvent.MOUSE_EXITED:
            	hovered = false;
            	repaint();
                break;
        }
    }
}
