// Stand-in for Minecraft's CarverConfiguration: plain (how likely a carver runs).
package net.minecraft.world.level.levelgen.carver;

/**
 * Keeps only the probability of Minecraft's carver settings.
 */
public class CarverConfiguration {
    public final float f_159088_;

    public CarverConfiguration(float probability) {
        this.f_159088_ = probability;
    }
}
