/*
 * Static helpers that turn ampersand color codes into section-sign colors for a string or a list,
 * send such text to any sender or the console, and play a sound at a location.
 */
package com.gallerex.mycompanion.utils;

import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Utility {

    public static void sendMsg(CommandSender sender, String msg){
        sender.sendMessage(TransColor(msg));
    }

    public static String TransColor(String msg){
        return ChatColor.translateAlternateColorCodes('&', msg);
    }

    public static List<String> TransColor(List<String> lines){
        return lines.stream().map(Utility::TransColor).collect(Collectors.toList());
    }

    public static void sendConsole(String msg){
        sendMsg(Bukkit.getConsoleSender(), msg);
    }

    /**
     * A null volume or pitch throws NullPointerException when it is unboxed here.
     */
    public static void PlaySoundAt(World world, Location loc, Sound sound, Float volume, Float pitch){
        world.playSound(loc, sound, volume, pitch);
    }

}
