/*
 * Sets os.name to sample values and checks which OperatingSystem constant getOperatingSystem picks
 * for each.
 */
package tk.dalnevo.installer;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class InstallerUtilsTest {

	@Test
	public void operatingSystemIsTakenFromOsName() {
		final String osName = System.getProperty("os.name");
		try {
			// Two names map to SOLARIS and two to LINUX, while FreeBSD matches neither and falls
			// to UNKNOWN.
			final String[] names = { "Windows 10", "Mac OS X", "SunOS", "Solaris", "Linux", "Unix", "FreeBSD" };
			final int[] expected = { OperatingSystem.WINDOWS, OperatingSystem.MAC, OperatingSystem.SOLARIS, OperatingSystem.SOLARIS,
					OperatingSystem.LINUX, OperatingSystem.LINUX, OperatingSystem.UNKNOWN };
			for(int i = 0; i < names.length; i++) {
				System.setProperty("os.name", names[i]);
				assertEquals(names[i], expected[i], InstallerUtils.getOperatingSystem());
			}
		} finally {
			// Restoring the real value keeps later tests in this JVM unaffected.
			System.setProperty("os.name", osName);
		}
	}
	
}
