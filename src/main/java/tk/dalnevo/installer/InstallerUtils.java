package tk.dalnevo.installer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;
import java.net.URL;

/**
 * Static helpers for the operating system, the Minecraft folder and fetching text.
 */
public final class InstallerUtils {

	private static File cachedDir = null; 
	
	/**
	 * Detects the operating system from the os.name property.
	 * 
	 * @return one of the OperatingSystem constants
	 */	
	public static int getOperatingSystem() {
		final String osName = System.getProperty("os.name").toLowerCase();
		
		// Checked in this order, and the first match wins. Anything unmatched is UNKNOWN.
		if (osName.contains("win")) {
			return OperatingSystem.WINDOWS;
		} else if (osName.contains("mac")) {
			return OperatingSystem.MAC;
		} else if (osName.contains("solaris")) {
			return OperatingSystem.SOLARIS;
		} else if (osName.contains("sunos")) {
			return OperatingSystem.SOLARIS;
		} else if (osName.contains("linux")) {
			return OperatingSystem.LINUX;
		} else if (osName.contains("unix")) {
			return OperatingSystem.LINUX;
		} else {
			return OperatingSystem.UNKNOWN;
		}
	}
	
	/**
	 * The folder where Minecraft keeps its game data.<br><br>
	 * 
	 * <b>Windows:</b><br>
	 * 	%appdata%\.minecraft\<br><br>
	 * 
	 * <b>OS X:</b><br>
	 * 	~/Library/Application Support/minecraft<br><br>
	 * 	
	 * <b>Linux:</b><br>
	 * 	~/.minecraft/
	 * 
	 * @return minecraft path
	 */
	public static File getMinecraftDir() {
		// Worked out once and cached. Later changes to user.home or APPDATA are not seen.
		if(cachedDir == null) {
			final String applicationName = "minecraft";

			final String userHome = System.getProperty("user.home", ".");
			
			File workingDirectory;
			
			// Solaris and Linux both use ~/.minecraft.
			if (getOperatingSystem() != OperatingSystem.SOLARIS && getOperatingSystem() != OperatingSystem.LINUX) {
				if (getOperatingSystem() == OperatingSystem.WINDOWS) {
					// On Windows, try to use AppData
					final String applicationData = System.getenv("APPDATA");
					
					if (applicationData != null) {
						workingDirectory = new File(applicationData, "." + applicationName + '/');
					} else {
						// If AppData is unavailable, just use user.home
						workingDirectory = new File(userHome, '.' + applicationName + '/');
					}
				} else if (getOperatingSystem() == OperatingSystem.MAC) {
					// On OSX, minecraft should be put into Library/Application
					// Support
					workingDirectory = new File(userHome, ("Library/Application Support/" + applicationName));
				} else {
					// If it's not one of these operating systems, let's just stick
					// with user.home
					workingDirectory = new File(userHome, applicationName + '/');
				}
			} else {
				workingDirectory = new File(userHome, '.' + applicationName + '/');
			}
			
			// A missing folder is created, and failing to create it throws instead of returning.
			if (!workingDirectory.exists() && !workingDirectory.mkdirs()) {
				throw new RuntimeException("Unable to create workdir: " + workingDirectory);
			}
			
			cachedDir = workingDirectory;
			
			 if(!cachedDir.exists()) {
			    	cachedDir.mkdirs();
			    }
		}
		
		return cachedDir;
	}
	
	/**
	 * Makes up to 4 attempts with no pause between them. Returns "" when all fail, which looks the
	 * same as an empty response. Line breaks are dropped.
	 */
	public static String fetchText(final String url) {
        int ntries = 4;
        
        while(ntries > 0) {
	        try {
	
	            final URL hp = new URL(url);
	            String response = "";
	
	            final BufferedReader in = new BufferedReader(new InputStreamReader(hp.openStream()));
	
	            String current;
	            while ((current = in.readLine()) != null) {
	                response += current;
	            }
	
	            in.close();
	            
	            return response;
	        
	        } catch (final FileNotFoundException ex) {
	            // A missing resource is retried like any other error.
	            ex.printStackTrace();
	        
	        } catch(Exception ex) {
	        	ex.printStackTrace();        	
	        }
	        
	        ntries--;
        }
        
        return "";
    }
	
}
