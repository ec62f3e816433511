// Bukkit stand-in.
package org.bukkit.entity;

import java.util.*;
import org.bukkit.Location;
import org.bukkit.potion.*;

public class Wolf extends Entity {
	private Player owner;
	public final Set<PotionEffectType> effects = new HashSet<>();
	public boolean tamed, sitting, ai = true;
	public double health = 8;

	public Wolf(Location location) { super(EntityType.WOLF, location); }

	public void setTamed(boolean tamed) { this.tamed = tamed; }

	public Player getOwner() { return owner; }

	public void setOwner(Player owner) { this.owner = owner; }

	public boolean isSitting() { return sitting; }

	public boolean addPotionEffect(PotionEffect effect) { return effects.add(effect.getType()); }

	public boolean addPotionEffect(PotionEffect effect, boolean force) { return addPotionEffect(effect); }

	public boolean hasPotionEffect(PotionEffectType type) { return effects.contains(type); }

	public void setAI(boolean ai) { this.ai = ai; }

	/**
	 * Takes any value, while Bukkit rejects health below 0 or above the maximum.
	 */
	public void setHealth(double health) { this.health = health; }
}
