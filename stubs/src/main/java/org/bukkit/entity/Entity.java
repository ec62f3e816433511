// Bukkit stand-in.
package org.bukkit.entity;

import java.util.*;
import org.bukkit.*;
import org.bukkit.event.entity.EntityDamageEvent;

public class Entity {
	private final EntityType type;
	private final Location location;
	private final List<Entity> passengers = new ArrayList<>();
	private Entity vehicle;
	private String customName;
	private EntityDamageEvent lastDamageCause;
	public boolean customNameVisible, invulnerable, silent, gravity = true;

	public Entity(EntityType type, Location location) {
		this.type = type;
		this.location = location;
	}

	public EntityType getType() { return type; }

	public String getCustomName() { return customName; }

	public void setCustomName(String customName) { this.customName = customName; }

	public void setCustomNameVisible(boolean visible) { customNameVisible = visible; }

	public List<Entity> getPassengers() { return new ArrayList<>(passengers); }

	public boolean addPassenger(Entity passenger) {
		passenger.vehicle = this;
		return passengers.add(passenger);
	}

	public Entity getVehicle() { return vehicle; }

	public void remove() { getWorld().entities.remove(this); }

	/**
	 * Returns the live stored object, so add() moves the entity, while Bukkit returns a copy.
	 */
	public Location getLocation() { return location; }

	public World getWorld() { return location.getWorld(); }

	public void setInvulnerable(boolean invulnerable) { this.invulnerable = invulnerable; }

	public void setSilent(boolean silent) { this.silent = silent; }

	public void setGravity(boolean gravity) { this.gravity = gravity; }

	public EntityDamageEvent getLastDamageCause() { return lastDamageCause; }

	public void setLastDamageCause(EntityDamageEvent event) { lastDamageCause = event; }
}
