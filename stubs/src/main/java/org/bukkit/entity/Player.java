// Bukkit stand-in.
package org.bukkit.entity;

import java.util.*;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player extends Entity implements CommandSender {
	private final String name;
	private final PlayerInventory inventory = new PlayerInventory();
	public final List<String> messages = new ArrayList<>();
	public final Set<String> permissions = new HashSet<>();

	public Player(String name, Location location) {
		super(EntityType.PLAYER, location);
		this.name = name;
	}

	public String getName() { return name; }

	public PlayerInventory getInventory() { return inventory; }

	public void sendMessage(String message) { messages.add(message); }

	/**
	 * Only listed nodes pass; Bukkit also grants nodes by their declared defaults.
	 */
	public boolean hasPermission(String permission) { return permissions.contains(permission); }
}
