/*
 * Builds one head item for each entry under "companions", using the display name, lore and skin
 * texture from config. Each item is tagged with its companion key in NBT and cached by that key,
 * and getItem hands out copies. reload rebuilds the whole cache from the current config.
 */
package com.gallerex.mycompanion.manager;

import com.gallerex.mycompanion.MyCompanion;
import com.gallerex.mycompanion.nbt.NBTItem;
import com.gallerex.mycompanion.utils.HeadUtil;
import com.gallerex.mycompanion.utils.Utility;

import java.util.HashMap;
import java.util.List;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemManager {

    private MyCompanion m;

    public ItemManager(MyCompanion main){
        this.m = main;
        reload();
    }

    public void reload(){
        // Clearing first drops the items of companions that were removed from config.
        items.clear();

        FileConfiguration config = m.getConfig();

        ConfigurationSection companions = config.getConfigurationSection("companions");
        // getKeys(false) yields only direct children, so "dog" in companions.dog.item is one
        // companion key.
        for(String key : companions.getKeys(false)){

            ConfigurationSection item = companions.getConfigurationSection(key).getConfigurationSection("item");

            String name = Utility.TransColor(item.getString("name"));

            List<String> lore = Utility.TransColor(item.getStringList("lore"));

            String mcurl = item.getString("mc_url");

            // mc_url holds only the texture id, which is appended to the texture base URL.
            ItemStack itm = HeadUtil.createHead("http://textures.minecraft.net/texture/" + mcurl);

            ItemMeta meta = itm.getItemMeta();
            meta.setDisplayName(name);
            meta.setLore(lore);
            itm.setItemMeta(meta);

            // The key is stored under the tag "mycompanion". The map keeps nbt.getItem() rather
            // than itm, so the cached item carries that tag.
            NBTItem nbt = new NBTItem(itm);
            nbt.setString("mycompanion", key);

            items.put(key, nbt.getItem());

        }

    }

    public ItemStack getItem(String key){
        // Cloning keeps callers from changing the cached item. The key must be one loaded by
        // reload, because an unknown key makes get return null and clone then throws
        // NullPointerException.
        return items.get(key).clone();
    }

    // key:item
    private HashMap<String, ItemStack> items = new HashMap<>();

}
