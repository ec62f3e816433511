// Bukkit stand-in.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private Server server;
	private File dataFolder;
	private FileConfiguration config;

	/**
	 * Bukkit has no such method and builds commands from plugin.yml, not from a set of names.
	 */
	public void init(Server server, File dataFolder, Set<String> commandNames) {
		this.server = server;
		this.dataFolder = dataFolder;
		commandNames.forEach(name -> commands.put(name, new PluginCommand()));
	}

	public void onEnable() {}

	public void onDisable() {}

	public Server getServer() { return server; }

	public PluginCommand getCommand(String name) { return commands.get(name); }

	public FileConfiguration getConfig() {
		if (config == null) reloadConfig();
		return config;
	}

	public void reloadConfig() {
		File file = new File(dataFolder, "config.yml");
		try {
			config = new FileConfiguration(load(file.exists() ? new FileInputStream(file) : jarConfig()), load(jarConfig()));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void saveConfig() {
		try {
			Files.createDirectories(dataFolder.toPath());
			Files.writeString(new File(dataFolder, "config.yml").toPath(), getConfig().saveToString());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private InputStream jarConfig() { return getClass().getResourceAsStream("/config.yml"); }

	private static Map<String, Object> load(InputStream in) throws IOException {
		try (in) {
			return new Yaml().load(in);
		}
	}
}
