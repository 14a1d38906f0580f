/*
 * Checks whether the structure stored in the interaction context is one of a configured list of
 * structure ids. fits reads the structure and the level from the context. It then resolves the
 * structure's id through the level's structure registry and looks that id up in the list.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.world;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.InteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;

import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.structure.Structure;

/**
 * Matches when the current structure matches one of the provided structures.
 */
public class StructureIsOneOfInteractionCondition implements InteractionCondition {

    /**
     * The list of ids is encoded under the single "structures" field.
     */
    public static final Codec<StructureIsOneOfInteractionCondition> CODEC = RecordCodecBuilder.create(instance ->
            instance.group(
                            ResourceLocation.f_135803_.listOf()
                                    .fieldOf("structures")
                                    .forGetter(o -> o.structures))
                    .apply(instance, StructureIsOneOfInteractionCondition::new));

    /**
     * Matching uses List.contains, so an id must be exactly equal, namespace and path included.
     */
    protected final List<ResourceLocation> structures;

    protected StructureIsOneOfInteractionCondition(List<ResourceLocation> structures) {
        this.structures = structures;
    }

    public static StructureIsOneOfInteractionCondition of(List<ResourceLocation> structures) {
        return new StructureIsOneOfInteractionCondition(structures);
    }

    @Override
    public Codec<? extends InteractionCondition> codec() {
        return CODEC;
    }

    @Override
    public boolean fits(InteractionContext context) {
        // Both values come from getNullableContext, so each is null when the context lacks it or
        // holds a different type under the same id.
        Structure structure = context.getNullableContext(ContextKeys.STRUCTURE);
        Level world = context.getNullableContext(ContextKeys.LEVEL);
        // The registry lookup needs the level to be present in the context.
        ResourceLocation key = world.m_9598_().m_175515_(Registries.f_256944_).m_7981_(structure);
        // The structure must be present and its id must be listed, so an empty list never fits.
        return structure != null && this.structures.contains(key);
    }
}
