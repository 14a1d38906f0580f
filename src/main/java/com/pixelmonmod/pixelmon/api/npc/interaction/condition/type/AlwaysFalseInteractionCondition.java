/*
 * A stateless condition that rejects every context, kept as one shared instance that its
 * field-less codec also returns when decoding.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.condition.type;

import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.ImmutableInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;

/**
 * An interaction condition that will always return false.
 */
public class AlwaysFalseInteractionCondition extends ImmutableInteractionCondition {
    /**
     * Codec.unit writes no fields and decodes by calling of(), so every decode yields the shared
     * instance.
     */
    public static final Codec<AlwaysFalseInteractionCondition> CODEC = Codec.unit(AlwaysFalseInteractionCondition::of);

    /**
     * Declared after CODEC, so the constructor's super(CODEC) receives a non-null codec.
     */
    private static final AlwaysFalseInteractionCondition INSTANCE = new AlwaysFalseInteractionCondition();

    protected AlwaysFalseInteractionCondition() {
        super(CODEC);
    }

    /**
     * The always false instance.
     * @return the always false instance.
     */
    public static AlwaysFalseInteractionCondition of() {
        return INSTANCE;
    }

    @Override
    public boolean fits(InteractionContext context) {
        return false;
    }
}
