/*
 * Builds a borderless settings window with absolutely positioned parts: a title, one label and
 * name field for each Minecraft version the installer lists, a profile checkbox and a Back button.
 * Name fields are stored in a map keyed by version, which is exposed with the checkbox so their
 * values can be read. The press listener writes pressX, pressY and draggable, and the drag
 * listener reads them to move the window.
 */
package tk.dalnevo.installer.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JTextField;

import tk.dalnevo.installer.MinecraftVersion;
import tk.dalnevo.installer.DalnevoInstaller;

/**
 * Settings window: a borderless, fixed 300x420 frame that collects an install name per
 * Minecraft version and a launcher-profile choice.
 */
public final class SettingsFrame extends JFrame implements ActionListener {
	
	/**
	 * The press point is relative to the content panel.
	 */
	int pressX = 0, pressY = 0;
	boolean draggable = false;
	private JButton backButton = null;
	private JCheckBox profileCheckBox = null;
	/**
	 * Raw map from MinecraftVersion to its text field, so callers must cast the values.
	 */
	private HashMap nameFields = new HashMap();
	
	public SettingsFrame() {
		setSize(300, 420);
		setTitle("Dalnevo Installer");
		setLocationRelativeTo(null);
		setResizable(false);
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		
		setUndecorated(true);
		// An alpha of 0 makes the window background transparent, which Swing accepts only because
		// the frame was made undecorated just before.
		setBackground(new Color(0, 0, 0, 0));
		
		// This must come after setSize, because the layout reads getWidth and getHeight for its
		// bounds.
		buildLayout();
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		if(e.getSource().equals(backButton)) {
			DalnevoInstaller.getInstance().openMainFrame();
		}
	}

	private void buildLayout() {
		BackgroundPanel panel = new BackgroundPanel(null);
		
		CenteredLabel titleLabel = new CenteredLabel("DALNEVO INSTALLER");
		titleLabel.setBounds(0, 0, getWidth(), 38);
		titleLabel.setFont(DalnevoInstaller.getInstance().getFont().deriveFont(25F));
		panel.add(titleLabel);
		
		CenteredLabel settingsLabel = new CenteredLabel("Settings");
		settingsLabel.setBounds(0, 38, getWidth(), 38);
		settingsLabel.setFont(DalnevoInstaller.getInstance().getFont().deriveFont(20F));
		panel.add(settingsLabel);
		
		CenteredLabel installNameLabel = new CenteredLabel("Install name (ex: 1.8.8-OptiFine_HD_U_H7)");
		installNameLabel.setBounds(0, 74, getWidth(), 38);
		installNameLabel.setFont(DalnevoInstaller.getInstance().getFont().deriveFont(14F));
		panel.add(installNameLabel);
		
		int y = 0;
		// Rows start at 110 and are 38 apart, so three versions give rows at 110, 148 and 186.
		for(MinecraftVersion version : (ArrayList<MinecraftVersion>) DalnevoInstaller.getInstance().getMinecraftVersions()) {
			CenteredLabel versionLabel = new CenteredLabel(version.getName() + ":");
			versionLabel.setBounds(0, y + 110, 50, 35);
			versionLabel.setFont(DalnevoInstaller.getInstance().getFont().deriveFont(14F));
			panel.add(versionLabel);
			
			// text fields are kept across rebuilds so entered names survive
			if(!nameFields.containsKey(version)) {
				// Default name is the version name prefixed with "Dalnevo-".
				JTextField field = new DarkTextField("Dalnevo-" + version.getName());
				field.setBounds(50, y + 110, getWidth() - 56, 35);
				field.setFont(DalnevoInstaller.getInstance().getFont().deriveFont(14F));
				nameFields.put(version, field);
			}
			
			panel.add((Component) nameFields.get(version));
			y += 38;
		}
		
		profileCheckBox = new ColorCheckBox();
		profileCheckBox.setSelected(true);
		// After the loop, y is 38 times the version count, so with two versions the checkbox sits
		// at 76 + 130 = 206.
		profileCheckBox.setBounds(10, y + 130, 20, 20);
		panel.add(profileCheckBox);
		
		CenteredLabel profileLabel = new CenteredLabel("Add launcher profile");
		profileLabel.setBounds(10, y + 130, 200, 20);
		profileLabel.setFont(DalnevoInstaller.getInstance().getFont().deriveFont(14F));
		panel.add(profileLabel);
		
		backButton = new ColorButton(new Color(66, 146, 244));
		// In the 300x420 frame this puts the button at (195, 380), leaving 12 pixels to the right
		// and bottom edges.
		backButton.setBounds(getWidth() - 96 + 3 - 12, getHeight() - 31 + 3 - 12, 93, 28);
		backButton.setText("Back");
		backButton.addActionListener(this);
		panel.add(backButton);
		
		// 38 is the title label's height, so only presses on the title row allow dragging.
		panel.addMouseListener(new TitleBarPressListener(this, 38));
		panel.addMouseMotionListener(new FrameDragListener(this));
		
		setContentPane(panel);
	}

	public final JCheckBox getProfileCheckBox() {
		return profileCheckBox;
	}
	
	public final HashMap getNameFields() {
		return nameFields;
	}
	
}
