/*
 * Runs the whole installer on the main thread. The constructor sets the system look and feel,
 * loads a font and waits for the license to be accepted. It then fetches the version list from the
 * download server, builds the three frames and polls the main frame until an install is requested.
 * install() downloads a client jar and json for each listed version through FileDownloader
 * threads, can add or update launcher profiles, and ends the process when it gets that far. Frames
 * reach this object through the static instance, and the open*Frame methods switch the visible
 * frame while clearing the install request.
 */
package tk.dalnevo.installer;

import com.eclipsesource.json.Json;
import com.eclipsesource.json.JsonObject;
import com.eclipsesource.json.JsonValue;

import java.awt.Desktop;
import java.awt.Font;
import java.awt.FontFormatException;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import tk.dalnevo.installer.ui.DialogType;
import tk.dalnevo.installer.ui.InstallerFrame;
import tk.dalnevo.installer.ui.LicenseFrame;
import tk.dalnevo.installer.ui.MessageDialog;
import tk.dalnevo.installer.ui.ProgressFrame;
import tk.dalnevo.installer.ui.SettingsFrame;

public class DalnevoInstaller {

	/**
	 * Set at the start of the constructor, before any frame is built, so getInstance() returns
	 * null until a DalnevoInstaller has been created.
	 */
	private static DalnevoInstaller instance;
	// UIs
	private InstallerFrame mainFrame;
	private SettingsFrame settingsFrame;
	private ProgressFrame progressFrame;
	// Font
	private Font font;
	// List
	private ArrayList minecraftVersions = new ArrayList();
	/**
	 * Ends the constructor's outer loop; only install() sets it, right before it exits the
	 * process.
	 */
	private boolean exit = false;
	// Download server, from the dalnevo.server property
	private String server;

	public DalnevoInstaller() {
		instance = this;
		// Every request appends a script or file name straight onto this value, so a value given
		// with -Ddalnevo.server needs a trailing slash.
		server = System.getProperty("dalnevo.server", "https://downloads.example/installer/");

		// Set Theme
		try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (final ClassNotFoundException ex) {
			ex.printStackTrace();
		} catch (final InstantiationException ex) {
			ex.printStackTrace();
		} catch (final IllegalAccessException ex) {
			ex.printStackTrace();
		} catch (final UnsupportedLookAndFeelException ex) {
			ex.printStackTrace();
		}

		try {
			// Loaded from the classpath and sized to 16 points; on a format or IO error the font
			// stays null and getFont() returns null.
			font = Font.createFont(Font.TRUETYPE_FONT, getClass().getClassLoader().getResourceAsStream("segoeui.ttf")).deriveFont(16f);
		} catch (final FontFormatException e) {
			e.printStackTrace();
		} catch (final IOException e) {
			e.printStackTrace();
		}
		
		// Show & Accept License
		LicenseFrame licenseFrame = new LicenseFrame();
		if(licenseFrame.waitForAgreement()) {
			licenseFrame.setVisible(false);
			// The versions are fetched before any frame exists; when the fetch fails the process
			// exits inside this call.
			querryMinecraftVersions();
			mainFrame = new InstallerFrame();
			settingsFrame = new SettingsFrame();
			progressFrame = new ProgressFrame();
			
			// The constructor does not return while the installer runs: it checks the request flag
			// every 200 ms, so install() runs on this thread and not on the Swing event thread.
			while(!exit) {
				while(!mainFrame.isInstallRequested()) {
					try {
						Thread.sleep(200);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				install();
			}
		}
	}
	
	public static DalnevoInstaller getInstance() {
		return instance;
	}
	
	public static void main(String[] args) {
		new DalnevoInstaller();
	}
	
	public void querryMinecraftVersions() {
		final String fetch = InstallerUtils.fetchText(server + "getMcVersions.php");
		// fetchText tries up to four times and returns an empty string only after all of them
		// fail.
		if(fetch.isEmpty()) {
			new MessageDialog(DialogType.ERROR, "Impossible to fetch the Minecraft versions").showBlocking();
			System.exit(1);
		}
		
		// The response must be a JSON array of objects whose "name" becomes a MinecraftVersion;
		// the list is cleared first so a second call replaces the versions instead of adding
		// duplicates.
		Iterator iterator = Json.parse(fetch).asArray().iterator();
		minecraftVersions.clear();
		while(iterator.hasNext()) {
			minecraftVersions.add(new MinecraftVersion(this, ((JsonValue) iterator.next()).asObject()));
		}
	}
	
	public void install() {
		final JCheckBox box = settingsFrame.getProfileCheckBox();
		
		boolean createProfile = box.isSelected();
		// The dialog returns false for the second button, so an unchecked box followed by "Create
		// profile" still creates the profiles.
		if(!createProfile && !new MessageDialog("You choosed not to create a launcher profile, are you sure ?", "Yes, continue", "Create profile").showBlocking()) {
			createProfile = true;
		}
		
		File minecraftFolder = InstallerUtils.getMinecraftDir();
		
		if(!minecraftFolder.exists()) {
			new MessageDialog(DialogType.ERROR, "Impossible to find your minecraft install path, please locate it").showBlocking();
			
			JFileChooser chooser = new JFileChooser(minecraftFolder);
			chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			chooser.showOpenDialog(null);
			minecraftFolder = chooser.getSelectedFile();
			
			// The chooser returns null when it is cancelled
			if(minecraftFolder == null || !minecraftFolder.exists()) {
				new MessageDialog(DialogType.ERROR, "Impossible to find your minecraft install path").showBlocking();
			
				// Returns without setting exit, so the constructor goes back to its polling loop.
				return;
			}
		}
		
		openProgressFrame();
		
		File versions = new File(minecraftFolder, "versions");
		
		final ArrayList installed = new ArrayList();
		// A version whose folder is missing or whose download failed has already shown its own
		// dialog and is left out of installed, so it gets no profile.
		for(final MinecraftVersion v : (ArrayList<MinecraftVersion>) minecraftVersions) {
			if(installForMinecraftVersion(versions, v)) {
				installed.add(v);
			}
		}
		
		if(createProfile) {
			File launcherProfiles = new File(minecraftFolder, "launcher_profiles.json");
			
			BufferedReader reader = null;
			FileReader initialReader = null;
			
			BufferedWriter writer = null;
			FileWriter initialWriter = null;
			try {
				initialReader = new FileReader(launcherProfiles);
				reader = new BufferedReader(initialReader);
				
				// Lines are joined without separators, which keeps valid JSON, because raw line
				// breaks can only sit between tokens.
				String content = "";

				String current;
				while ((current = reader.readLine()) != null) {
					content += current;
				}
				
				final JsonObject root = Json.parse(content).asObject();
				final JsonObject profiles = root.get("profiles").asObject();
				
				for(final MinecraftVersion v : (ArrayList<MinecraftVersion>) installed) {
					final String versionName = getVersionName(v);
					
					JsonObject profile;
					// An existing profile with the same key keeps its other fields and only the
					// three settings below are overwritten; a new one also gets its name.
					if(profiles.get(versionName) == null) {
						profile = new JsonObject();

						profile.set("name", versionName);

					} else {
						profile = profiles.get(versionName).asObject();
					}

					profile.set("launcherVisibilityOnGameClose", "keep the launcher open");
					profile.set("lastVersionId", versionName);
					profile.set("useHopperCrashService", false);

					profiles.set(versionName, profile);
					
					// With several installed versions, the last one in the list ends up as the
					// selected profile.
					root.set("selectedProfile", versionName);
				}

				// The writer is opened only after the whole file has been read, because FileWriter
				// truncates the file.
				initialWriter = new FileWriter(launcherProfiles);
				writer = new BufferedWriter(initialWriter);
				
				writer.write(root.toString());
			} catch (final IOException ex) {
				ex.printStackTrace();
			} finally {
			    try {
			        if (reader != null) {
			            reader.close();
			        }

			        if (initialReader != null) {
			            initialReader.close();
			        }
			        
			        if (writer != null) {
			            writer.close();
			        }

			        if (initialWriter != null) {
			        	initialWriter.close();
			        }

			    } catch (final IOException ex) {
			        ex.printStackTrace();
			    }
			}
		}
		
		progressFrame.setVisible(false);
		exit = true;
		
		if(InstallerUtils.getOperatingSystem() == OperatingSystem.WINDOWS) {
			try {
				// Only on Windows is the running launcher force-closed before the restart message;
				// any failure to run taskkill is ignored.
				Runtime.getRuntime().exec("taskkill /F /IM MinecraftLauncher.exe");
			} catch(Exception e) {
				// Launcher already closed or not running
			}
		}
		
		new MessageDialog(DialogType.INFORMATION, "Installation finished, you need to restart Minecraft").showBlocking();
		
		System.exit(0);
	}
	
	public String getVersionName(final MinecraftVersion version) {
		// For example "Dalnevo-1.12.2". A name field in the settings frame overrides this default,
		// even when it is empty. MinecraftVersion does not override equals, so the lookup matches
		// only the same instances held in minecraftVersions.
		String versionName = "Dalnevo-" + version.getName();
		
		if(settingsFrame.getNameFields().containsKey(version)) {
			versionName = ((JTextField) settingsFrame.getNameFields().get(version)).getText();
		}
		
		return versionName;
	}
	
	public boolean installForMinecraftVersion(final File versions, final MinecraftVersion v) {
		String versionName = getVersionName(v);
		
		// The vanilla folder named after the version must exist first; versionDir is then
		// reassigned to the folder named with the chosen profile name.
		File versionDir = new File(versions, v.getName());
		
		if(!versionDir.exists()) {
			new MessageDialog(DialogType.ERROR, "You need to launch Minecraft " + v.getName() + " once before the installation").showBlocking();
			return false;
		}
		
		versionDir = new File(versions, versionName);
		
		File jarFile = new File(versionDir, versionName + ".jar");
		
		File jsonFile = new File(versionDir, versionName + ".json");
		
		// This rejects names that leave the versions folder. For example "../x" resolves outside
		// it, and an empty name makes versionDir the versions folder itself, whose canonical path
		// lacks the trailing separator.
		if(!isInsideFolder(versions, versionDir) || !isInsideFolder(versions, jarFile) || !isInsideFolder(versions, jsonFile)) {
			new MessageDialog(DialogType.ERROR, "Invalid version name: " + versionName).showBlocking();
			return false;
		}
		
		if(!versionDir.exists()) {
			versionDir.mkdirs();
		}
		
		progressFrame.getStatusLabel().setText("Downloading ressources...");
		// Each FileDownloader starts its thread in its constructor, so both downloads run at the
		// same time.
		final FileDownloader newClient = new FileDownloader(server + "downloadClient.php?mcVersion=" + v.getName(), jarFile);
		final FileDownloader downloadJson = new FileDownloader(server + "Client-" + v.getName() + ".json", jsonFile);
		
		while(newClient.downloading || downloadJson.downloading) {
			// Shows the lower of the two percentages, each from 0 to 100, so the bar follows the
			// slower download.
			progressFrame.getStatusLabel().setText("Downloading ressources " + (int) Math.min(newClient.progress, downloadJson.progress) + "% -> (" + getVersionName(v) + ")");
			progressFrame.getProgressBar().setValue((int) Math.min(newClient.progress, downloadJson.progress));
			
			try {
				Thread.sleep(100);
			} catch (final InterruptedException ex) {
				ex.printStackTrace();
			}
		}
		
		// When both downloads failed, only the jar's error is shown.
		final String error = newClient.error != null ? newClient.error : downloadJson.error;
		if(error != null) {
			new MessageDialog(DialogType.ERROR, error).showBlocking();
			return false;
		}
		return true;
	}
	
	private static boolean isInsideFolder(final File base, final File file) {
		try {
			// The separator is appended so that a sibling such as "versions2" does not count as
			// inside "versions".
			final String basePath = base.getCanonicalPath() + File.separator;
			return file.getCanonicalPath().startsWith(basePath);
		} catch (final IOException ex) {
			return false;
		}
	}
	
	public Font getFont() {
		return font;
	}

	public ArrayList getMinecraftVersions() {
		return minecraftVersions;
	}
	
	public void openWebpage(final String url) {
	    try {
	    	final URI uri = new URL(url).toURI();
	    	
	    	// Without desktop browse support the call does nothing and shows no message.
	    	Desktop desktop = Desktop.isDesktopSupported() ? Desktop.getDesktop() : null;
	        if ((desktop != null) && desktop.isSupported(Desktop.Action.BROWSE)) {
	            try {
	                desktop.browse(uri);
	            } catch (final Exception ex) {
	                ex.printStackTrace();
	            }
	        }
	    
	    } catch (final URISyntaxException ex) {
	        ex.printStackTrace();
	    } catch (final MalformedURLException ex) {
	        ex.printStackTrace();
	    }
	}

	public void openSettingsFrame() {
		mainFrame.setVisible(false);
		progressFrame.setVisible(false);
		// Clearing the request here and in the two methods below keeps the constructor's loop from
		// starting another install until the main frame sets the flag again.
		mainFrame.resetInstallRequested(false);
		settingsFrame.setVisible(true);
	}
	
	public void openMainFrame() {
		settingsFrame.setVisible(false);
		progressFrame.setVisible(false);
		mainFrame.resetInstallRequested(false);
		mainFrame.setVisible(true);
	}
	
	public void openProgressFrame() {
		settingsFrame.setVisible(false);
		mainFrame.setVisible(false);
		mainFrame.resetInstallRequested(false);
		progressFrame.setVisible(true);
	}
	
}
