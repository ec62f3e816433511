// Bukkit stand-in.
package org.bukkit;

import java.util.*;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.profile.PlayerProfile;

public final class Bukkit {
	private static Server server;

	static void setServer(Server server) { Bukkit.server = server; }

	/**
	 * Exact match in the first world only; Bukkit also matches name prefixes.
	 */
	public static Player getPlayer(String name) {
		return (Player) server.worlds.get(0).entities.stream().filter(p -> p instanceof Player player && player.getName().equalsIgnoreCase(name)).findFirst().orElse(null);
	}

	public static List<World> getWorlds() { return server.worlds; }

	public static ConsoleCommandSender getConsoleSender() { return server.console; }

	public static String getVersion() { return "stand-in (MC: 1.19.4)"; }

	public static PlayerProfile createPlayerProfile(UUID id) { return new PlayerProfile(); }
}
