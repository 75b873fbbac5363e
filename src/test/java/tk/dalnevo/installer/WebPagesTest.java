/*
 * Clicks the four link buttons on the main window and checks that each page reaches the browser
 * exactly once.
 */
package tk.dalnevo.installer;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class WebPagesTest extends InstallerFlow {

	@Test
	public void theBottomRowOpensItsPagesInTheBrowser() throws Exception {
		// The build makes the browser stand-in of stubs/browser the default, writing here
		final File browsed = new File(System.getenv("DALNEVO_BROWSED"));
		// Removing earlier output keeps lines from a previous run out of the count.
		browsed.delete();
		start(new String[] { "1.8.9" });
		
		click("YouTube");
		click("Twitter");
		click("Dalnevo");
		click("Discord");
		
		final long end = System.currentTimeMillis() + 10000;
		// Polls for up to ten seconds until four lines have been written.
		while((!browsed.exists() || Files.readAllLines(browsed.toPath()).size() < 4) && System.currentTimeMillis() < end) {
			Thread.sleep(100);
		}
		// The extra half second lets any surplus line arrive, so a page opened twice would fail
		// the comparison.
		Thread.sleep(500);
		final List<String> pages = Files.readAllLines(browsed.toPath());
		// Sorting drops the click order, which the writes need not follow.
		Collections.sort(pages);
		assertEquals(Arrays.asList("https://discord.gg/example", "https://installer-home.example", "https://twitter.com/ExampleAccount",
				"https://www.youtube.com/channel/EXAMPLE_CHANNEL?sub_confirmation=1"), pages);
	}
	
}
