// Bukkit stand-in.
package org.bukkit;

import java.util.*;
import org.bukkit.entity.*;

public class World {
	public final List<Entity> entities = new ArrayList<>();
	public final List<String> effects = new ArrayList<>();

	public List<Entity> getEntities() { return new ArrayList<>(entities); }

	/**
	 * Only wolves and armor stands spawn here, while Bukkit allows any spawnable type.
	 */
	public Entity spawnEntity(Location location, EntityType type) {
		Entity entity = switch (type) {
			case WOLF -> new Wolf(location);
			case ARMOR_STAND -> new ArmorStand(location);
			default -> throw new IllegalArgumentException("cannot spawn " + type);
		};
		entities.add(entity);
		return entity;
	}

	public void strikeLightningEffect(Location location) { effect("lightning at " + location); }

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		effect(sound + " volume " + volume + " pitch " + pitch + " at " + location);
	}

	private void effect(String effect) {
		System.out.println("[world] " + effect);
		effects.add(effect);
	}
}
