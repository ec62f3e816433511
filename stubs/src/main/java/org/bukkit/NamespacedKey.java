// Bukkit stand-in.
package org.bukkit;

/**
 * Unchecked; Bukkit rejects invalid characters.
 */
public record NamespacedKey(String namespace, String key) {}
