/*
 * Reads and writes string tags on a clone of the stack it is given, so the caller's item stays as
 * it was. setString edits a meta copy and sets it back, each read fetches fresh meta, and getItem
 * returns the clone itself.
 */
package com.gallerex.mycompanion.nbt;

import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;

// String tags on a copy of an item, kept in its meta's PersistentDataContainer
public class NBTItem {

    private ItemStack item;

    public NBTItem(ItemStack item){
        this.item = item.clone();
    }

    public void setString(String key, String value){
        ItemMeta meta = item.getItemMeta();
        meta.getPersistentDataContainer().set(namespaced(key), PersistentDataType.STRING, value);
        item.setItemMeta(meta);
    }

    public boolean hasKey(String key){
        return data().has(namespaced(key), PersistentDataType.STRING);
    }

    public String getString(String key){
        return data().get(namespaced(key), PersistentDataType.STRING);
    }

    public ItemStack getItem(){
        return this.item;
    }

    /**
     * A write through this container would be lost, since the meta copy is never set back on the
     * item.
     */
    private PersistentDataContainer data(){
        return item.getItemMeta().getPersistentDataContainer();
    }

    private static NamespacedKey namespaced(String key){
        return new NamespacedKey("mycompanion", key);
    }

}
