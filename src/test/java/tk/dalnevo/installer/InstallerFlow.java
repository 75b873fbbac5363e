package tk.dalnevo.installer;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the installer against the download server's stand-in, started as the README starts it, with
 * user.home in a temporary folder. Each flow runs in a JVM of its own.
 */
public abstract class InstallerFlow {

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();
	
	protected File downloads, minecraft, versions, profiles;
	private Process server;
	
	/**
	 * Serves the given versions, makes a Minecraft folder that has only the present ones and one
	 * launcher profile, then starts the installer and agrees to the disclaimer.
	 */
	protected void start(final String[] served, final String... present) throws Exception {
		// newFolder fails on a second call with the same name, so start runs once per test.
		downloads = temp.newFolder("downloads");
		for(final String v : served) {
			write(new File(downloads, "Client-" + v + ".json"), "{\"id\":\"" + v + "\"}");
			write(new File(downloads, "Client-" + v + ".jar"), "jar of " + v);
		}
		minecraft = new File(temp.getRoot(), ".minecraft");
		versions = new File(minecraft, "versions");
		for(final String v : present) {
			new File(versions, v).mkdirs();
		}
		profiles = new File(minecraft, "launcher_profiles.json");
		// One profile, "old", is selected, so tests can check that it survives an install.
		write(profiles, "{\"profiles\":{\"old\":{\"name\":\"old\",\"lastVersionId\":\"1.7.10\"}},\"selectedProfile\":\"old\"}");
		
		int port;
		// Port 0 lets the system pick a free port, which is released here for the server to bind.
		try(ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		// The relative path needs the project root as working directory; running a .java file
		// directly needs Java 11 or later.
		server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/DownloadServer.java", downloads.getPath(), "" + port)
				.redirectErrorStream(true).start();
		// Blocks until the server's first line, which is printed after it starts listening.
		new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
		
		System.setProperty("user.home", temp.getRoot().getPath());
		// The trailing slash matters: URLs are built by appending names such as
		// downloadClient.php.
		System.setProperty("dalnevo.server", "http://127.0.0.1:" + port + "/installer/");
		final Thread installer = new Thread(() -> DalnevoInstaller.main(new String[0]));
		// Daemon, so the installer thread never keeps the JVM alive.
		installer.setDaemon(true);
		installer.start();
		
		// The disclaimer's button enables only after a countdown, hence the longer wait.
		click("I agree", 10000);
		find(AbstractButton.class, "Install", 10000);
	}
	
	@After
	public void stopServer() {
		if(server != null) {
			server.destroy();
		}
	}
	
	protected static void write(final File file, final String text) throws Exception {
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}
	
	protected static String read(final File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}
	
	/** Types an install name in place of another in Settings, then goes back to the main window. */
	protected static void typeInstallName(final String current, final String name) throws Exception {
		click("Settings");
		final JTextField field = find(JTextField.class, current, 5000);
		SwingUtilities.invokeAndWait(() -> field.setText(name));
		click("Back");
	}
	
	protected static void click(final String text) throws Exception {
		click(text, 5000);
	}
	
	private static void click(final String text, final long timeout) throws Exception {
		final AbstractButton button = find(AbstractButton.class, text, timeout);
		// This wait has no limit; the timeout only covers finding the button.
		while(!button.isEnabled()) {
			Thread.sleep(100);
		}
		SwingUtilities.invokeAndWait(button::doClick);
	}
	
	/** Waits for a showing window to hold a component of the type with that text. */
	protected static <T extends Component> T find(final Class<T> type, final String text, final long timeout) throws Exception {
		final long end = System.currentTimeMillis() + timeout;
		do {
			for(final Frame frame : Frame.getFrames()) {
				if(frame.isShowing()) {
					final T found = find(frame, type, text);
					if(found != null) {
						return found;
					}
				}
			}
			Thread.sleep(100);
		} while(System.currentTimeMillis() < end);
		throw new AssertionError("no " + type.getSimpleName() + " \"" + text + "\" showing");
	}
	
	private static <T extends Component> T find(final Container container, final Class<T> type, final String text) {
		for(final Component c : container.getComponents()) {
			// Only buttons, labels and text fields have text here; an empty string matches a blank
			// one, such as the profile checkbox.
			final String cText = c instanceof AbstractButton ? ((AbstractButton) c).getText()
					: c instanceof JLabel ? ((JLabel) c).getText() : c instanceof JTextField ? ((JTextField) c).getText() : null;
			if(type.isInstance(c) && c.isShowing() && text.equals(cText)) {
				return type.cast(c);
			}
			if(c instanceof Container) {
				final T found = find((Container) c, type, text);
				if(found != null) {
					return found;
				}
			}
		}
		return null;
	}
	
}
