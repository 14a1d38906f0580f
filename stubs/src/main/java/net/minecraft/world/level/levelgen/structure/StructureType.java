// Stand-in for Minecraft's StructureType: plain (names a structure kind by its codec).
package net.minecraft.world.level.levelgen.structure;

import com.mojang.serialization.Codec;

public interface StructureType<S extends Structure> {
    Codec<S> m_214032_();
}
