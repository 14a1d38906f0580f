/*
 * Gives an NPC interaction a condition that passes at random, with a fixed probability read from
 * the "chance" field and never changed after construction.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.math;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.ImmutableInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;

public class RandomChanceInteractionCondition extends ImmutableInteractionCondition {

    public static final Codec<RandomChanceInteractionCondition> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.DOUBLE.fieldOf("chance").forGetter(o -> o.chance)
    ).apply(instance, RandomChanceInteractionCondition::new));

    protected double chance;



    protected RandomChanceInteractionCondition(double chance) {
        super(CODEC);
        this.chance = chance;
    }

    public static RandomChanceInteractionCondition of(double chance) {
        return new RandomChanceInteractionCondition(chance);
    }



    @Override
    public boolean fits(InteractionContext context) {
        // nextDouble draws from [0, 1), so a chance of 0.25 passes about one call in four, a
        // chance of 1 or more always passes and a negative chance never does; each call draws a
        // fresh number.
        return RandomHelper.getRandom().nextDouble() <= this.chance;
    }

}
