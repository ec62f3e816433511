/*
 * Mutable holder for a companion's invincibility, health, damage, damage sound and key, created
 * through the Lombok-generated builder. Once it is built, damageSound and key have getters but no
 * setters.
 */
package com.gallerex.mycompanion.object;

import lombok.Builder;

@Builder
public class CacheCompanion {

    private boolean invincible;

    private int health;

    private double damage;

    private PackedSound damageSound;

    private String key;

    public void setInvincible(boolean invincible){ this.invincible = invincible; }
    public boolean isInvincible(){ return this.invincible; }

    public void setHealth(int health){ this.health = health; }
    public int getHealth(){
        return this.health;
    }

    public void setDamage(double damage){ this.damage = damage; }
    public double getDamage(){
        return this.damage;
    }

    public PackedSound getDamageSound(){ return this.damageSound; }

    public String getKey(){
        return this.key;
    }

}
