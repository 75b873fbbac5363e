/*
 * A check box painted as a dark blue square, with a bright blue square inset 4 pixels on each side
 * when it is selected. No label text is drawn.
 */
package tk.dalnevo.installer.ui;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JCheckBox;

public final class ColorCheckBox extends JCheckBox
{
	@Override
	public final void paint(Graphics g)
	{
		g.setColor(new Color(0x11, 0x27, 0x4b));
        g.fillRect(0, 0, this.getWidth(), this.getHeight());
        
        if(isSelected())
        {
            g.setColor(new Color(0x42, 0x92, 0xf4));
            g.fillRect(4, 4, this.getWidth() - 8, this.getHeight() - 8);
        }
	}
}
