/*
 * Plugin entry point that wires up the config, the admin command, the event listener and the three
 * managers. It also converts companion stats to and from the custom-name string stored on a
 * spawned wolf. getCustomName writes the format
 * COMPANION{key,damage,sound-volume-pitch,health,invincible} and getCompanionData reads it back,
 * so the two must change together. The listener relies on that string as the only per-wolf state.
 */
package com.gallerex.mycompanion;

import com.gallerex.mycompanion.commands.CompanionCommand;
import com.gallerex.mycompanion.events.CompanionListener;
import com.gallerex.mycompanion.manager.CompanionManager;
import com.gallerex.mycompanion.manager.ItemManager;
import com.gallerex.mycompanion.object.CacheCompanion;
import com.gallerex.mycompanion.object.Companion;
import com.gallerex.mycompanion.object.PackedSound;
import com.gallerex.mycompanion.storage.CompanionStorage;

import org.bukkit.Sound;
import org.bukkit.plugin.java.JavaPlugin;

public class MyCompanion extends JavaPlugin {

	private ItemManager im;
	private CompanionManager cm;
	private CompanionStorage cs;
	
	/**
	 * Defaults are copied into the config and saved before any manager is built. The command
	 * executor and listener receive the plugin itself and fetch managers through the getters when
	 * they run, so registering them before the fields below are set works as long as nothing fires
	 * during enable.
	 */
	public void onEnable() {
		
		//Config
		getConfig().options().copyDefaults(true);
		saveConfig();
		
		//Command
		getCommand("mycompanion").setExecutor(new CompanionCommand(this));
		
		//Event
		getServer().getPluginManager().registerEvents(new CompanionListener(this), this);
		
		//Managers
		cs = new CompanionStorage(this);
		im = new ItemManager(this);
		cm = new CompanionManager(this);
	}
	
	/**
	 * Rereads the config file, then storage and items, in that order; the companion manager is not
	 * touched.
	 */
	public void reloadAll() {
		reloadConfig();
		cs.reload();
		im.reload();
	}
	
	public void onDisable() {
		
	}
	
	
	// Parses a custom name of the form COMPANION{key,damage,sound-volume-pitch,health,invincible}
	public static CacheCompanion getCompanionData(String name) {
		// Strips the 10-character prefix COMPANION{ and the closing brace. Example:
		// COMPANION{fox,4,ENTITY_WOLF_GROWL-1.0-1.2,30,false} gives key fox, damage 4, volume 1.0,
		// pitch 1.2 and health 30. A key containing a comma shifts every later field, and bad
		// numbers, unknown sound names or too few fields throw.
		name = name.substring(10, name.length()-1);
		String[] data = name.split(",");
		String key = data[0];
		int damage = Integer.parseInt(data[1]);
		String[] sounds = data[2].split("-");
		Sound sound = Sound.valueOf(sounds[0]);
		Float vol = Float.valueOf(sounds[1]);
		Float pitch = Float.valueOf(sounds[2]);
		int health = Integer.parseInt(data[3]);
		boolean invincible = Boolean.parseBoolean(data[4]);
		
		return CacheCompanion.builder()
				.health(health)
				.damage(damage)
				.damageSound(PackedSound.builder().sound(sound).volume(vol).pitch(pitch).build())
				.invincible(invincible)
				.key(key).build();
	}
	
	public static String getCustomName(CacheCompanion comp) {
		StringBuilder build = new StringBuilder();
		build.append("COMPANION{");
		build.append(comp.getKey());
		build.append(",");
		// Damage is truncated to an int, so 2.7 is written as 2.
		build.append((int)comp.getDamage());
		build.append(",");
		build.append(comp.getDamageSound().getSound().toString());
		build.append("-");
		build.append(comp.getDamageSound().getVolume().toString());
		build.append("-");
		build.append(comp.getDamageSound().getPitch().toString());
		build.append(",");
		build.append(comp.getHealth());
		build.append(",");
		build.append(comp.isInvincible());
		build.append("}");
		return build.toString();
	}
	
	public static String getCustomName(Companion comp) {
		StringBuilder build = new StringBuilder();
		build.append("COMPANION{");
		build.append(comp.getKey());
		build.append(",");
		build.append((int)comp.getDamage());
		build.append(",");
		build.append(comp.getDamageSound().getSound().toString());
		build.append("-");
		build.append(comp.getDamageSound().getVolume().toString());
		build.append("-");
		build.append(comp.getDamageSound().getPitch().toString());
		build.append(",");
		build.append(comp.getHealth());
		build.append(",");
		build.append(comp.isInvincible());
		build.append("}");
		return build.toString();
	}
	
	public ItemManager getItemManager() {return im;}
	
	public CompanionManager getCompanionManager() {return cm;}
	
	public CompanionStorage getCompanionStorage() {return cs;}
	
	
}
