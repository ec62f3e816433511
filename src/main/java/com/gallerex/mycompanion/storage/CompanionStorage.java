/*
 * Parses each entry under "companions" into a Companion with health, damage, entity name and
 * damage sound, and keys the results in a map that the lookup methods read. A negative health
 * value turns into an invincible companion. reload clears the map and rebuilds it, so the data
 * always matches the config as last loaded.
 */
package com.gallerex.mycompanion.storage;

import com.gallerex.mycompanion.MyCompanion;
import com.gallerex.mycompanion.object.Companion;
import com.gallerex.mycompanion.object.PackedSound;
import com.gallerex.mycompanion.utils.Utility;
import com.gallerex.mycompanion.utils.XSound;

import java.util.HashMap;
import java.util.Set;

import org.bukkit.Sound;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;

public class CompanionStorage {

    private MyCompanion m;

    public CompanionStorage(MyCompanion main){
        this.m = main;
        reload();
    }

    public void reload(){
        this.companions.clear();

        FileConfiguration config = m.getConfig();

        ConfigurationSection companions = config.getConfigurationSection("companions");
        for(String key : companions.getKeys(false)){
            ConfigurationSection comp = companions.getConfigurationSection(key);

            int health = comp.getInt("health");
            boolean invincible = false;

            if(health < 0){
                // Health less than zero, invincible companion
                invincible = true;
                // A health value is still stored, so 10 is used; for example, health -1 gives
                // invincible true and health 10.
                health = 10;
            }

            String entityname = comp.getString("entity_name");

            // The value is read as an int and then widened to the builder's double field.
            int damage = comp.getInt("damage");

            // Format: SOUND-volume-pitch
            String[] dmgs = comp.getString("damage_sound").split("-");

            Sound dmgsound = null;
            try{
                // Upper-casing lets lower-case names match Sound constants. An unknown name is
                // logged and replaced by the villager hit sound.
                dmgsound = Sound.valueOf(dmgs[0].toUpperCase());
            }catch(IllegalArgumentException e){
                Utility.sendConsole("[MyCompanion] &c[ERROR] &7" + key + " has no valid sound: " + dmgs[0]);
                dmgsound = XSound.VILLAGER_HIT.bukkitSound();
            }

            // A value with fewer than three parts throws ArrayIndexOutOfBoundsException, and a
            // non-numeric part throws NumberFormatException. Neither is caught, so reload stops at
            // that entry.
            Float dmgsvolume = Float.valueOf(dmgs[1]);

            Float dmgspitch = Float.valueOf(dmgs[2]);

            // The sound, volume and pitch are packed into one PackedSound, so callers play the
            // damage sound from a single value.
            Companion cmp = Companion.builder()
                    .damage(damage)
                    .health(health)
                    .entityName(entityname)
                    .invincible(invincible)
                    .damageSound(PackedSound.builder().sound(dmgsound).pitch(dmgspitch).volume(dmgsvolume).build())
                    .key(key)
                    .build();

            this.companions.put(key, cmp);
        }
    }

    public boolean hasCompanion(String key){
        return companions.containsKey(key);
    }

    /**
     * Returns null for an unknown key; hasCompanion lets callers check first.
     */
    public Companion getCompanion(String key){
        return companions.get(key);
    }

    public Set<String> getKeys(){
        // This is the map's own key view, so it reflects later reloads rather than being a
        // snapshot.
        return companions.keySet();
    }

    // key:companion
    private HashMap<String, Companion> companions = new HashMap<>();

}
