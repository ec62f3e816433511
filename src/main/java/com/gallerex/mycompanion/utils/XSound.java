package com.gallerex.mycompanion.utils;

import org.bukkit.Sound;

public enum XSound {

    // Old servers name it VILLAGER_HIT, new ones ENTITY_VILLAGER_HURT
    VILLAGER_HIT("VILLAGER_HIT", "ENTITY_VILLAGER_HURT");

    /**
     * Tried in order, so the first listed name wins when both exist.
     */
    private final String[] names;

    XSound(String... names){
        this.names = names;
    }

    // The first of the names that this server's Sound holds
    public Sound bukkitSound(){
        for(String name : names){
            try{
                return Sound.valueOf(name);
            }catch(IllegalArgumentException e){
                // Not this server's name
            }
        }
        // Null when the server knows none of the names, so callers must check.
        return null;
    }

}
