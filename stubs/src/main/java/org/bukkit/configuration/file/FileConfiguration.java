// Bukkit stand-in.
package org.bukkit.configuration.file;

import java.util.Map;
import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration extends ConfigurationSection {
	private final Map<String, Object> defaults;

	public FileConfiguration(Map<String, Object> values, Map<String, Object> defaults) {
		super(values);
		this.defaults = defaults;
	}

	public Options options() { return new Options(); }

	public String saveToString() {
		return new Yaml().dump(values);
	}

	public class Options {
		/**
		 * Copies defaults at once, while Bukkit's version only sets an option.
		 */
		public Options copyDefaults(boolean copy) {
			if (copy) defaults.forEach(values::putIfAbsent);
			return this;
		}
	}
}
