/*
 * Reports which hand triggered an interaction as a string, reading the hand from the context and
 * falling back to a fixed word when none was recorded.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.player;

import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.ImmutableDataProvider;

import net.minecraft.world.InteractionHand;

public class HandUsedDataProvider extends ImmutableDataProvider<String> {
    /**
     * The unit codec carries no fields, so each decode yields a fresh provider with nothing to
     * configure.
     */
    public static final Codec<HandUsedDataProvider> CODEC = Codec.unit(HandUsedDataProvider::new);

    protected HandUsedDataProvider() {
        super(CODEC);
    }

    public static HandUsedDataProvider of() {
        return new HandUsedDataProvider();
    }

    @Override
    public String get(InteractionContext context) {
        InteractionHand hand = context.getNullableContext(ContextKeys.HAND);
        if (hand == null) {
            return "none";
        }
        // The enum constant's name is returned as written, for example MAIN_HAND, so string
        // comparisons see upper case.
        return hand.name();
    }
}
