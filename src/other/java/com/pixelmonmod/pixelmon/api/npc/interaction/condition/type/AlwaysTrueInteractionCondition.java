/*
 * Condition that passes for every context, kept as one shared object: of() returns the single
 * instance made when the class loads, and CODEC decodes to that same instance without reading any
 * fields.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.condition.type;

import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.ImmutableInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;

public class AlwaysTrueInteractionCondition extends ImmutableInteractionCondition {

    public static final Codec<AlwaysTrueInteractionCondition> CODEC = Codec.unit(AlwaysTrueInteractionCondition::of);

    private static final AlwaysTrueInteractionCondition INSTANCE = new AlwaysTrueInteractionCondition();

    protected AlwaysTrueInteractionCondition() {
        super(CODEC);
    }

    public static AlwaysTrueInteractionCondition of() {
        return INSTANCE;
    }

    @Override
    public boolean fits(InteractionContext context) {
        // The context is ignored entirely, so even an empty context passes.
        return true;
    }

}
