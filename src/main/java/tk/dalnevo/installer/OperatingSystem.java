package tk.dalnevo.installer;

/**
 * The operating systems that InstallerUtils.getOperatingSystem tells apart.
 */
public final class OperatingSystem {

	public static final int WINDOWS = 0;
	public static final int MAC = 1;
	public static final int SOLARIS = 2;
	public static final int LINUX = 3;
	/**
	 * Fallback for any other os.name; InstallerUtilsTest expects it for FreeBSD.
	 */
	public static final int UNKNOWN = 4;
	
}
