package tk.dalnevo.installer.ui;

/**
 * Types of a MessageDialog, which picks its title and bar colour from them
 */
public final class DialogType
{
	/**
	 * Plain int codes, so any int compiles where a dialog type is taken.
	 */
	public static final int INFORMATION = 0;
	public static final int WARNING = 1;
	public static final int ERROR = 2;
	public static final int CONFIRM = 3;
}
