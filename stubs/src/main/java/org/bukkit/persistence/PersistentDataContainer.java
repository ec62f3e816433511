// Bukkit stand-in.
package org.bukkit.persistence;

import java.util.*;
import org.bukkit.NamespacedKey;

public class PersistentDataContainer {
	private final Map<NamespacedKey, Object> values = new HashMap<>();

	/**
	 * Unlike Bukkit, this stub stores a null value instead of throwing.
	 */
	public <Z> void set(NamespacedKey key, PersistentDataType<Z> type, Z value) { values.put(key, value); }

	public boolean has(NamespacedKey key, PersistentDataType<?> type) { return type.type.isInstance(values.get(key)); }

	public <Z> Z get(NamespacedKey key, PersistentDataType<Z> type) {
		return has(key, type) ? type.type.cast(values.get(key)) : null;
	}

	public PersistentDataContainer copy() {
		PersistentDataContainer copy = new PersistentDataContainer();
		copy.values.putAll(values);
		return copy;
	}
}
