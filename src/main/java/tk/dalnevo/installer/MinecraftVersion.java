package tk.dalnevo.installer;

import a.a.a.f;

/**
 * a representation of a minecraft version, containing actually only the name
 * */
public final class MinecraftVersion {

	private String name;

	public MinecraftVersion(final DalnevoInstaller instance, final f profile) {
		this.name = profile.b("name", "");

		profile.b("legitname", name);
	}
	
	public final String getName() {
		return name;
	}
	
}
