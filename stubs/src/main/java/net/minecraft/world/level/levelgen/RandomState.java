// Stand-in for Minecraft's RandomState: plain (the noise state of a world's generation; nothing is generated here).
package net.minecraft.world.level.levelgen;

public final class RandomState {
    private final long seed;

    public RandomState(long seed) {
        this.seed = seed;
    }

    public long seed() {
        return this.seed;
    }
}
