/*
 * A progress bar drawn as a dark green track with a bright green fill whose width is the value's
 * share of the range, so 25 in 0 to 100 fills a quarter.
 */
package tk.dalnevo.installer.ui;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JProgressBar;

public final class GreenProgressBar extends JProgressBar
{
	@Override
	public final void paint(Graphics g)
	{
		float val = (float) (getValue() - getMinimum()) / (getMaximum() - getMinimum());
		
		g.setColor(new Color(0x0, 0x29, 0x0));
		g.fillRect(0, 0, getWidth(), getHeight());
		
		g.setColor(new Color(0x50, 0xf4, 0x43));
		g.fillRect(0, 0, (int) (getWidth() * val), getHeight());
	}
}
