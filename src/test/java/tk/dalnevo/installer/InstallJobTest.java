/*
 * Runs one install of three served versions, each a different case: 1.7.10 is on disk but its jar
 * can't be downloaded, 1.8.9 was never launched, and 1.12.2 installs under a typed name; dialogs,
 * copied files and profiles are then checked.
 */
package tk.dalnevo.installer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JLabel;

import org.junit.Test;

import com.eclipsesource.json.Json;
import com.eclipsesource.json.JsonObject;

public class InstallJobTest extends InstallerFlow {

	@Test
	public void installsTheServedClientsUnderTheTypedNames() throws Exception {
		start(new String[] { "1.7.10", "1.8.9", "1.12.2" }, "1.7.10", "1.12.2");
		// Without this jar the server answers 404 for 1.7.10, which the installer reports as a
		// fatal error naming the URL.
		new File(downloads, "Client-1.7.10.jar").delete();
		
		typeInstallName("Dalnevo-1.12.2", "Mine-1.12.2");
		click("Install");
		
		// The versions come in the served list's order, 1.12.2, 1.7.10 then 1.8.9
		find(JLabel.class, "Fatal Error: " + System.getProperty("dalnevo.server") + "downloadClient.php?mcVersion=1.7.10", 10000);
		click("Ok");
		find(JLabel.class, "You need to launch Minecraft 1.8.9 once before the installation", 10000);
		click("Ok");
		find(JLabel.class, "Installation finished, you need to restart Minecraft", 10000);
		
		final File installed = new File(versions, "Mine-1.12.2");
		assertArrayEquals(Files.readAllBytes(new File(downloads, "Client-1.12.2.jar").toPath()), Files.readAllBytes(new File(installed, "Mine-1.12.2.jar").toPath()));
		assertArrayEquals(Files.readAllBytes(new File(downloads, "Client-1.12.2.json").toPath()), Files.readAllBytes(new File(installed, "Mine-1.12.2.json").toPath()));
		
		final JsonObject root = Json.parse(read(profiles)).asObject();
		final JsonObject all = root.get("profiles").asObject();
		assertEquals("1.7.10", all.get("old").asObject().getString("lastVersionId", null));
		assertEquals("Mine-1.12.2", all.get("Mine-1.12.2").asObject().getString("lastVersionId", null));
		// Two profiles means only the typed one was added beside old, and the failed versions got
		// none.
		assertEquals(2, all.size());
		assertEquals("Mine-1.12.2", root.getString("selectedProfile", null));
		// 1.8.9 gets no folder under its default name, since it needs a launch first.
		assertFalse(new File(versions, "Dalnevo-1.8.9").exists());
	}
	
}
