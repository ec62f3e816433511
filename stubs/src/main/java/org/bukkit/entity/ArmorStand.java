// Bukkit stand-in.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

public class ArmorStand extends Entity {
	public ItemStack helmet, chestplate;
	public boolean small, visible = true, basePlate = true;

	public ArmorStand(Location location) { super(EntityType.ARMOR_STAND, location); }

	public void setHelmet(ItemStack helmet) { this.helmet = helmet; }

	public void setChestplate(ItemStack chestplate) { this.chestplate = chestplate; }

	public void setSmall(boolean small) { this.small = small; }

	public void setVisible(boolean visible) { this.visible = visible; }

	public void setBasePlate(boolean basePlate) { this.basePlate = basePlate; }
}
