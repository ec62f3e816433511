// Bukkit stand-in.
package org.bukkit.inventory.meta;

import java.util.List;
import org.bukkit.persistence.PersistentDataContainer;

public class ItemMeta implements Cloneable {
	private String displayName;
	private List<String> lore;
	private PersistentDataContainer container = new PersistentDataContainer();

	public String getDisplayName() { return displayName; }

	public void setDisplayName(String displayName) { this.displayName = displayName; }

	/**
	 * Returns the stored list itself, where Bukkit returns a copy.
	 */
	public List<String> getLore() { return lore; }

	public void setLore(List<String> lore) { this.lore = lore; }

	public PersistentDataContainer getPersistentDataContainer() { return container; }

	public ItemMeta clone() {
		try {
			ItemMeta copy = (ItemMeta) super.clone();
			copy.container = container.copy();
			return copy;
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}
}
