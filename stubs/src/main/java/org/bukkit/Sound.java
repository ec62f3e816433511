// Bukkit stand-in.
package org.bukkit;

/**
 * Only three of Bukkit's sounds.
 */
public enum Sound { ENTITY_VILLAGER_HURT, ENTITY_WOLF_GROWL, ENTITY_WOLF_HOWL }
