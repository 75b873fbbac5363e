package tk.dalnevo.installer;

import com.eclipsesource.json.JsonObject;

/**
 * a representation of a minecraft version, containing actually only the name
 * */
public final class MinecraftVersion {

	private String name;

	public MinecraftVersion(final DalnevoInstaller instance, final JsonObject json) {
		// A missing "name" gives an empty name.
		this.name = json.getString("name", "");
	}
	
	public final String getName() {
		return name;
	}
	
}
