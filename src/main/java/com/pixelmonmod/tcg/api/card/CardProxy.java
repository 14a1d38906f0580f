package com.pixelmonmod.tcg.api.card;

import com.pixelmonmod.tcg.api.accessors.Cards;

import javax.annotation.Nullable;

import net.minecraft.world.item.ItemStack;

/**
 * Static helpers only. The constructor throws so no instance is ever made, not even through
 * reflection.
 */
public class CardProxy {

    private CardProxy() {
        throw new UnsupportedOperationException("Static proxy class");
    }

    /**
     * The card whose code the stack's tag holds, or null for a stack without one.
     */
    @Nullable
    public static Card readCard(ItemStack itemStack) {
        // A stack with no tag or no card code gives null before any lookup is tried.
        if (itemStack.m_41783_() == null || !itemStack.m_41783_().m_128441_(ImmutableCard.CARD_CODE_NBT_KEY)) {
            return null;
        }
        return Cards.fromNBT(itemStack.m_41783_());
    }
}
