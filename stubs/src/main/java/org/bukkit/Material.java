// Bukkit stand-in.
package org.bukkit;

import java.util.Arrays;

public enum Material {
	PLAYER_HEAD, LEATHER_CHESTPLATE, STONE;

	public static Material getMaterial(String name) {
		return Arrays.stream(values()).filter(m -> m.name().equals(name)).findFirst().orElse(null);
	}
}
