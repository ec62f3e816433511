/*
 * Builds a player-head item that shows the skin at a texture URL, by giving its skull meta a new
 * player profile that holds that skin.
 */
package com.gallerex.mycompanion.utils;

import com.cryptomorin.xseries.XMaterial;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.profile.PlayerProfile;
import org.bukkit.profile.PlayerTextures;

public class HeadUtil {

    // A player head wearing the skin at that URL
    public static ItemStack createHead(String url){
        ItemStack head = XMaterial.PLAYER_HEAD.parseItem();
        SkullMeta meta = (SkullMeta) head.getItemMeta();

        PlayerProfile profile = Bukkit.createPlayerProfile(UUID.randomUUID());
        PlayerTextures textures = profile.getTextures();
        try{
            textures.setSkin(new URL(url));
        }catch(MalformedURLException e){
            // A malformed URL becomes an unchecked exception whose message is the URL.
            throw new IllegalArgumentException(url, e);
        }
        profile.setTextures(textures);

        meta.setOwnerProfile(profile);
        // Meta from getItemMeta is a copy, so it must be set back on the head.
        head.setItemMeta(meta);
        return head;
    }

}
