/*
 * Keeps named companion wolves invisible. A repeating task, started from the constructor, scans
 * the entities of every loaded world. For each wolf whose custom name starts with "COMPANION" and
 * that has no invisibility effect, it schedules a one-off task that gives the wolf a long
 * invisibility effect.
 */
package com.gallerex.mycompanion.manager;

import com.gallerex.mycompanion.MyCompanion;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Wolf;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

public class CompanionManager {

    /**
     * Building the manager is what starts the scan, so the plugin instance must already be able to
     * schedule tasks.
     */
    public CompanionManager(MyCompanion main){
        this.m = main;
        loadRunnable();
    }

    private MyCompanion m;

    private void loadRunnable(){
        new BukkitRunnable(){
            public void run(){
                for(World wrld : Bukkit.getWorlds()){

                    for(Entity en : wrld.getEntities()){

                        if(en.getType() == EntityType.WOLF){
                            // Unnamed wolves are skipped before the name is read, and startsWith
                            // is case-sensitive, so a name such as "companion_1" does not match.
                            if(en.getCustomName() != null){
                                final Wolf wolf = (Wolf) en;
                                String name = en.getCustomName();
                                if(name.startsWith("COMPANION")){
                                    // Only wolves without invisibility get a new effect, so an
                                    // effect that has run out is restored on a later pass.
                                    if(!wolf.hasPotionEffect(PotionEffectType.INVISIBILITY)){
                                        // Potion effects must be applied on the main thread
                                        new BukkitRunnable(){
                                            public void run(){
                                                // The duration is 100000 ticks, and amplifier 1
                                                // means level II.
                                                wolf.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 100000, 1));
                                            }
                                        }.runTask(m);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }.runTaskTimer(m, 40, 500);
    }
}
