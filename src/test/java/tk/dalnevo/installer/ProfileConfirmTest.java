/*
 * Turns off launcher-profile creation in Settings and checks that, once confirmed, the client
 * still installs while the profiles file stays unchanged.
 */
package tk.dalnevo.installer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class ProfileConfirmTest extends InstallerFlow {

	@Test
	public void confirmingWithoutAProfileLeavesTheProfilesAlone() throws Exception {
		start(new String[] { "1.8.9" }, "1.8.9");
		final String before = read(profiles);
		
		click("Settings");
		// The check box carries no text, so it is found by the empty string.
		final JCheckBox box = find(JCheckBox.class, "", 5000);
		SwingUtilities.invokeAndWait(box::doClick);
		click("Back");
		click("Install");
		
		find(JLabel.class, "You choosed not to create a launcher profile, are you sure ?", 5000);
		click("Yes, continue");
		find(JLabel.class, "Installation finished, you need to restart Minecraft", 10000);
		
		// The whole text is compared, so even a rewrite with equal content but other formatting
		// would fail.
		assertEquals(before, read(profiles));
		assertTrue(new File(versions, "Dalnevo-1.8.9/Dalnevo-1.8.9.jar").isFile());
	}
	
}
