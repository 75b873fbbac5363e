/*
 * A label that paints its own text in white with antialiasing, centered in its bounds, and skips
 * the standard label painting.
 */
package tk.dalnevo.installer.ui;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JLabel;

public final class CenteredLabel extends JLabel
{
    public CenteredLabel(String str)
    {
        super(str);
    }
    
    @Override
    public final void paint(Graphics g)
    {
        Graphics2D g2d = (Graphics2D) g;
        g2d.setColor(new Color(0xff, 0xff, 0xff));

        FontMetrics metrics = getFontMetrics(g2d.getFont());
        
        g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        // X is the middle minus half the text width, so a 200-pixel text in a 600-pixel label
        // starts at 200. The baseline sits one pixel plus the max descent below the vertical
        // middle.
        g2d.drawString(getText(), getWidth() / 2 - metrics.stringWidth(getText()) / 2, 1 + getHeight() / 2 + metrics.getMaxDescent());
    }
}
