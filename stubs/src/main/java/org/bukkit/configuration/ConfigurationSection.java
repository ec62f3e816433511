// Bukkit stand-in.
package org.bukkit.configuration;

import java.util.*;

public class ConfigurationSection {
	/**
	 * Paths are whole keys here, while Bukkit splits them at dots.
	 */
	protected final Map<String, Object> values;

	public ConfigurationSection(Map<String, Object> values) { this.values = values; }

	public Set<String> getKeys(boolean deep) { return values.keySet(); }

	public ConfigurationSection getConfigurationSection(String path) {
		return values.get(path) instanceof Map<?, ?> map ? new ConfigurationSection((Map<String, Object>) map) : null;
	}

	public String getString(String path) {
		Object value = values.get(path);
		return value == null ? null : value.toString();
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		if (values.get(path) instanceof List<?> items) items.forEach(item -> list.add(String.valueOf(item)));
		return list;
	}

	public int getInt(String path) { return values.get(path) instanceof Number number ? number.intValue() : 0; }
}
