/*
 * Types an install name that climbs out of the versions folder and checks that the installer
 * refuses it, still finishes and writes nothing.
 */
package tk.dalnevo.installer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;

import javax.swing.JLabel;

import org.junit.Test;

public class InvalidNameTest extends InstallerFlow {

	@Test
	public void aNameOutsideTheVersionsFolderIsRefused() throws Exception {
		start(new String[] { "1.8.9" }, "1.8.9");
		
		typeInstallName("Dalnevo-1.8.9", "../escape");
		click("Install");
		
		find(JLabel.class, "Invalid version name: ../escape", 10000);
		click("Ok");
		find(JLabel.class, "Installation finished, you need to restart Minecraft", 10000);
		
		assertFalse(new File(minecraft, "escape").exists());
		// Only the 1.8.9 folder made by start remains, and ../escape would have landed in
		// .minecraft itself.
		assertArrayEquals(new String[] { "1.8.9" }, versions.list());
	}
	
}
