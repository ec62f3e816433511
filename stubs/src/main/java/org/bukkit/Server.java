// Bukkit stand-in.
package org.bukkit;

import java.io.File;
import java.util.*;
import org.bukkit.command.*;
import org.bukkit.entity.*;
import org.bukkit.event.entity.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final File folder;
	private final PluginManager pluginManager = new PluginManager();
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final Map<Runnable, long[]> tasks = new LinkedHashMap<>();
	private long currentTick;
	final ConsoleCommandSender console = new ConsoleCommandSender();
	final List<World> worlds = List.of(new World());

	public Server(File folder) {
		this.folder = folder;
		Bukkit.setServer(this);
	}

	public JavaPlugin loadPlugin() throws ReflectiveOperationException {
		Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
		plugin.init(this, new File(folder, "plugins/" + description.get("name")),
				((Map<String, Object>) description.get("commands")).keySet());
		plugins.add(plugin);
		plugin.onEnable();
		return plugin;
	}

	public PluginManager getPluginManager() { return pluginManager; }

	public Player join(String name) {
		World world = worlds.get(0);
		Player player = new Player(name, new Location(world, 0, 64, 0));
		world.entities.add(player);
		return player;
	}

	/**
	 * Unknown commands just return false here, while Bukkit's server also tells the sender.
	 */
	public boolean dispatchCommand(CommandSender sender, String line) {
		String[] words = line.split(" ");
		for (JavaPlugin plugin : plugins) {
			PluginCommand command = plugin.getCommand(words[0]);
			if (command != null) return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
		return false;
	}

	public EntityDamageEvent damage(Entity target, Entity damager, double amount) {
		EntityDamageEvent event = damager == null ? new EntityDamageEvent(target, amount)
				: new EntityDamageByEntityEvent(damager, target, amount);
		pluginManager.callEvent(event);
		if (!event.isCancelled()) target.setLastDamageCause(event);
		return event;
	}

	public void schedule(Runnable task, long delay, long period) {
		tasks.put(task, new long[] {currentTick + Math.max(1, delay), period});
	}

	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			currentTick++;
			new LinkedHashMap<>(tasks).forEach((task, time) -> {
				if (time[0] > currentTick) return;
				if (time[1] > 0) time[0] += time[1];
				else tasks.remove(task);
				task.run();
			});
		}
	}
}
