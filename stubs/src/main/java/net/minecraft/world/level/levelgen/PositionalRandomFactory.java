// Stand-in for Minecraft's PositionalRandomFactory: working (makes a random source for a position or a name).
package net.minecraft.world.level.levelgen;

import net.minecraft.util.RandomSource;

/**
 * Minecraft's factory also takes a BlockPos or ResourceLocation.
 */
public interface PositionalRandomFactory {
    RandomSource m_224540_(int x, int y, int z);

    RandomSource m_224535_(String name);
}
