// Stand-in for Minecraft's WorldGenLevel: plain (the level a feature writes into).
package net.minecraft.world.level;

public interface WorldGenLevel extends ServerLevelAccessor {
    long m_7328_();
}
