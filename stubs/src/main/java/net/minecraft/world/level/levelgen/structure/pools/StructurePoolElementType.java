// Stand-in for Minecraft's StructurePoolElementType: plain (names a pool element kind by its codec).
package net.minecraft.world.level.levelgen.structure.pools;

import com.mojang.serialization.Codec;

public interface StructurePoolElementType<P extends StructurePoolElement> {
    Codec<P> m_210551_();
}
