/*
 * Runs the plugin through a scripted session on a Server in a temporary folder, printing what each
 * step leaves: the saved config, two joined players, console commands, then summon, upkeep, click,
 * attack, damage and death events. MyCompanionTest reuses its summon and call helpers.
 */
package com.gallerex.mycompanion;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.entity.*;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.*;
import org.bukkit.event.player.*;
import org.bukkit.potion.PotionEffectType;

// Starts MyCompanion in the stand-in server and plays the players' and the world's part.
public class Example {

	public static void main(String[] args) throws Exception {
		File folder = Files.createTempDirectory("server").toFile();
		Server server = new Server(folder);
		server.loadPlugin();
		System.out.println("Config saved: " + new File(folder, "plugins/MyCompanion/config.yml").isFile());
		Player steve = server.join("Steve");
		Player alex = server.join("Alex");
		server.dispatchCommand(Bukkit.getConsoleSender(), "mycompanion list");
		// Three heads, one for each summon below.
		server.dispatchCommand(Bukkit.getConsoleSender(), "mycompanion give Steve wolfy 3");

		Wolf wolf = summon(server, steve);
		Entity stand = wolf.getPassengers().get(0);
		System.out.println("Summoned " + wolf.getCustomName() + ", invisible " + wolf.hasPotionEffect(PotionEffectType.INVISIBILITY) + ", stand " + stand.getCustomName());
		// Clearing the wolf's effects lets the 40 ticks show upkeep putting invisibility back.
		wolf.effects.clear();
		server.tick(40);
		System.out.println("Upkeep: invisible " + wolf.hasPotionEffect(PotionEffectType.INVISIBILITY));
		call(server, new PlayerInteractAtEntityEvent(steve, wolf));
		System.out.println("Right-clicked: " + stand.getCustomName());
		System.out.println("Wolf strikes Alex for 2: " + server.damage(alex, wolf, 2).getDamage());
		// Health in the name goes 20, 12, 4, then below zero, when the plugin removes the wolf and
		// the loop ends.
		while (wolf.getWorld().entities.contains(wolf)) {
			System.out.println("Alex hits the wolf for 8: " + server.damage(wolf, alex, 8).getDamage() + ", " + wolf.getCustomName());
		}
		System.out.println("Companion dies, cancelled: " + call(server, new EntityDeathEvent(summon(server, steve))).isCancelled());
		// Alex's last hit comes from a companion, so his death message names it.
		server.damage(alex, summon(server, steve), 20);
		System.out.println("Alex dies: " + call(server, new PlayerDeathEvent(alex, "Alex died")).getDeathMessage());
	}

	// Right-clicks with the item in hand, lets a tick pass and returns the newest wolf
	static Wolf summon(Server server, Player player) {
		call(server, new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR));
		server.tick(1);
		// reduce keeps the last wolf in the world's list, or gives null if there is none.
		return (Wolf) Bukkit.getWorlds().get(0).getEntities().stream().filter(en -> en instanceof Wolf).reduce((a, b) -> b).orElse(null);
	}

	/**
	 * Returns the event so callers can read what listeners set on it.
	 */
	static <E extends Event> E call(Server server, E event) {
		server.getPluginManager().callEvent(event);
		return event;
	}
}
