/*
 * Pairs a research holder with an interaction condition, both required fields of CODEC.
 * Research.CODEC is a registry file codec, so research can be given as a registry id or inline.
 */
package com.pixelmonmod.pixelmon.api.research;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.InteractionCondition;

import net.minecraft.core.Holder;

public record ConditionalResearch(
        Holder<Research> research,
        InteractionCondition condition
) {
    public static final Codec<ConditionalResearch> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Research.CODEC.fieldOf("research").forGetter(ConditionalResearch::research),
            InteractionCondition.CODEC.fieldOf("condition").forGetter(ConditionalResearch::condition)
    ).apply(instance, ConditionalResearch::new));
}
