// Stand-in for Minecraft's StructureProcessorType: plain (processor kinds; no processor lists are read from data here).
package net.minecraft.world.level.levelgen.structure.templatesystem;

import com.mojang.serialization.Codec;
import java.util.List;
import net.minecraft.core.Holder;

public interface StructureProcessorType<P extends StructureProcessor> {
    /**
     * Always decodes to an empty list, ignoring input; Minecraft's reads one.
     */
    Codec<Holder<StructureProcessorList>> f_74468_ = Codec.unit(() -> Holder.m_205709_(new StructureProcessorList(List.of())));

    Codec<P> m_74472_();
}
