// Stand-in for Minecraft's client MusicManager: plain (no background music plays).
package net.minecraft.client.sounds;

import net.minecraft.client.Minecraft;

public class MusicManager {
    private final Minecraft minecraft;

    public MusicManager(Minecraft minecraft) {
        this.minecraft = minecraft;
    }
}
