// Bukkit stand-in.
package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
	/**
	 * Unlike Bukkit, this stub does not throw when a task is scheduled twice.
	 */
	public void runTask(JavaPlugin plugin) { plugin.getServer().schedule(this, 1, 0); }

	public void runTaskLater(JavaPlugin plugin, long delay) { plugin.getServer().schedule(this, delay, 0); }

	public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
		plugin.getServer().schedule(this, delay, period);
	}
}
