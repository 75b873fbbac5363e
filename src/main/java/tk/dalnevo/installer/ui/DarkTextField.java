/*
 * A text field painted by hand: a dark blue fill, its text in white starting 6 pixels in, and a
 * one-pixel caret while it has focus.
 */
package tk.dalnevo.installer.ui;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JTextField;

/**
 * DarkTextField
 * Dark blue text field with white text and a simple caret
 */
public final class DarkTextField extends JTextField
{
	/**
	 * Initialize a new DarkTextField
	 * @param text Text
	 */
	public DarkTextField(String text)
	{
		super(text);
	}
	
	@Override
	public final void paint(Graphics g)
	{
		Graphics2D g2d = (Graphics2D) g;
		
		g2d.setColor(new Color(0x11, 0x27, 0x4b));
		g2d.fillRect(0, 0, getWidth(), getHeight());
		g2d.setColor(Color.white);

		FontMetrics metrics = getFontMetrics(g2d.getFont());
		
		g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		g2d.drawString(getText(), 6, 1 + getHeight() / 2 + metrics.getMaxDescent());
		
		// The guard keeps substring within the text length.
		if(getCaretPosition() <= getText().length())
		{
			if(hasFocus())
			{
				// The caret x is the 6-pixel inset plus the width of the text before the caret
				// plus one. It always spans y 8 to 27, whatever the field height.
				g2d.fillRect(6 + metrics.stringWidth(getText().substring(0, getCaretPosition())) + 1, 8, 1, 19);
			}
		}
	}
}
