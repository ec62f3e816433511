// Bukkit stand-in.
package org.bukkit.inventory;

import java.util.Arrays;

public class PlayerInventory {
	public final ItemStack[] contents = new ItemStack[36];

	public ItemStack getItemInHand() { return contents[0]; }

	public void setItemInHand(ItemStack item) { contents[0] = item; }

	/**
	 * Unlike Bukkit, this stub merges no stacks and loses the item when the inventory is full.
	 */
	public void addItem(ItemStack item) {
		int slot = Arrays.asList(contents).indexOf(null);
		if (slot >= 0) contents[slot] = item;
	}
}
