/*
 * Registers a jigsaw pool element that reuses AdvancedMovingPoolElement with its offsets fixed in
 * code. Its data therefore carries only the template, the processors, the projection and
 * keepLiquids.
 */
package com.pixelmonmod.pixelmon.world.structure;

import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.structure.pools.StructurePoolElementType;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureProcessorList;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;

/**
 * The plain moving pool element: a structure template moved up by one block, without the x and y
 * adjustments AdvancedMovingPoolElement reads from data.
 */
public class MovingPoolElement extends AdvancedMovingPoolElement {

    /**
     * The fields are decoded in the order the constructor takes them. A new data field has to be
     * added both here and to the constructor, in the same position.
     */
    public static final Codec<MovingPoolElement> CODEC = RecordCodecBuilder.create((instance) ->
            instance.group(templateCodec(), processorsCodec(), m_210538_(), keepLiquids())
                    .apply(instance, MovingPoolElement::new));

    protected MovingPoolElement(Either<ResourceLocation, StructureTemplate> template, Holder<StructureProcessorList> processors,
                                StructureTemplatePool.Projection projection, Boolean keepLiquids) {
        // The fixed 1 and the zeros take the place of the values the parent reads from data, so
        // data cannot change them for this type.
        super(template, processors, projection, 1, 0, keepLiquids, 0);
    }

    @Override
    public StructurePoolElementType<?> m_207234_() {
        // Reports the MOVING type for every element of this class.
        return PixelmonPoolElementTypes.MOVING.get();
    }
}
