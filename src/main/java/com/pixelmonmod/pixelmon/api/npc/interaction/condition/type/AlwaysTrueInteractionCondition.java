/*
 * A stateless condition that accepts every context, kept as one shared instance that its
 * field-less codec also returns when decoding.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.condition.type;

import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.ImmutableInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;

/**
 * An interaction condition that will always return true.
 */
public class AlwaysTrueInteractionCondition extends ImmutableInteractionCondition {
    /**
     * Codec.unit writes no fields and decodes through of(), returning the same INSTANCE.
     */
    public static final Codec<AlwaysTrueInteractionCondition> CODEC = Codec.unit(AlwaysTrueInteractionCondition::of);

    /**
     * Initialised after CODEC, so super(CODEC) sees a non-null codec.
     */
    public static final AlwaysTrueInteractionCondition INSTANCE = new AlwaysTrueInteractionCondition();

    protected AlwaysTrueInteractionCondition() {
        super(CODEC);
    }

    /**
     * The always true instance.
     * @return the always true instance.
     */
    public static AlwaysTrueInteractionCondition of() {
        return INSTANCE;
    }

    @Override
    public boolean fits(InteractionContext context) {
        return true;
    }
}
