/*
 * Read-only companion definition: Lombok's builder sets each field once, and only getters are
 * exposed, so values stay as CompanionStorage read them from config.
 */
package com.gallerex.mycompanion.object;

import lombok.Builder;

@Builder
public class Companion {

    private boolean invincible;

    private int health;

    private double damage;

    private PackedSound damageSound;

    private String key;

    private String entityName;

    public boolean isInvincible(){ return this.invincible; }

    public int getHealth(){ return this.health; }

    public double getDamage(){ return this.damage; }

    public PackedSound getDamageSound(){ return this.damageSound; }

    public String getKey(){ return this.key; }

    public String getEntityName(){ return this.entityName; }

}
