/*
 * Holds a sound with its volume and pitch, created through Lombok's builder and read through
 * getters.
 */
package com.gallerex.mycompanion.object;

import lombok.Builder;

import org.bukkit.Sound;

@Builder
public class PackedSound {

    private Sound sound;

    private Float volume;

    private Float pitch;

    public Sound getSound(){ return this.sound; }

    public Float getVolume(){ return this.volume; }

    public Float getPitch(){ return this.pitch; }

}
