// Bukkit stand-in.
package org.bukkit.entity;

public enum EntityType { WOLF, ARMOR_STAND, PLAYER }
