// Stand-in for Minecraft's WorldgenRandom: working (the random source handed to structure generation).
package net.minecraft.world.level.levelgen;

public class WorldgenRandom extends LegacyRandomSource {
    /**
     * Takes a seed, where Minecraft's wraps another random source.
     */
    public WorldgenRandom(long seed) {
        super(seed);
    }
}
