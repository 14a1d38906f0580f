// Stand-in for Minecraft's LightLayer: plain (names the two light kinds).
package net.minecraft.world.level;

public enum LightLayer {
    SKY,
    BLOCK;
}
