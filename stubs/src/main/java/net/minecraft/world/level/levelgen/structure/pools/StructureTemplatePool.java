// Stand-in for Minecraft's StructureTemplatePool: plain (a weighted pool of pieces; no pools are read from data here).
package net.minecraft.world.level.levelgen.structure.pools;

import com.google.common.collect.ImmutableList;
import com.mojang.serialization.Codec;
import java.util.List;
import net.minecraft.core.Holder;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureProcessor;

public class StructureTemplatePool {
    /**
     * Always decodes to a new empty pool, whatever the input; Minecraft's codec resolves a
     * registry reference or an inline pool.
     */
    public static final Codec<Holder<StructureTemplatePool>> f_210555_ = Codec.unit(() -> Holder.m_205709_(new StructureTemplatePool(List.of())));

    private final List<StructurePoolElement> templates;

    public StructureTemplatePool(List<StructurePoolElement> templates) {
        this.templates = templates;
    }

    public List<StructurePoolElement> templates() {
        return this.templates;
    }

    public enum Projection implements StringRepresentable {
        /**
         * No processors here; in Minecraft, terrain matching carries a gravity processor.
         */
        TERRAIN_MATCHING("terrain_matching", ImmutableList.of()),
        RIGID("rigid", ImmutableList.of());

        public static final Codec<Projection> f_210591_ = Codec.STRING.xmap(Projection::byName, Projection::m_7912_);

        private final String name;
        private final ImmutableList<StructureProcessor> processors;

        Projection(String name, ImmutableList<StructureProcessor> processors) {
            this.name = name;
            this.processors = processors;
        }

        private static Projection byName(String name) {
            for (Projection projection : values()) {
                if (projection.name.equals(name)) {
                    return projection;
                }
            }
            return RIGID;
        }

        public ImmutableList<StructureProcessor> m_210609_() {
            return this.processors;
        }

        @Override
        public String m_7912_() {
            return this.name;
        }
    }
}
