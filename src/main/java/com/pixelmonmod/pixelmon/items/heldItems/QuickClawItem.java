/*
 * Held item that can add a fractional boost to its holder's move priority, rolled at most once per
 * turn for each PixelmonWrapper. applyStartOfTurnEffect clears the wrapper's entry in
 * turnModifiers. modifyPriority fills that entry on its first call in the turn and reuses it
 * afterwards.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;
import com.pixelmonmod.pixelmon.tools.MutableBoolean;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

import java.util.Map;
import java.util.WeakHashMap;

public class QuickClawItem extends HeldItem {
    protected float priorityModifier = 0.0F;
    protected boolean checkedThisTurn = false;
    /**
     * Weak keys let a wrapper drop out of this map once nothing else refers to it.
     */
    private final Map<PixelmonWrapper, Float> turnModifiers = new WeakHashMap<>();

    public QuickClawItem() {
        super(EnumHeldItems.quickClaw, (new Item.Properties()).m_41497_(Rarity.RARE));
    }

    @Override
    public void applyStartOfTurnEffect(PixelmonWrapper pw) {
        this.turnModifiers.remove(pw);
    }

    @Override
    public float modifyPriority(PixelmonWrapper pokemon, float priority, MutableBoolean fractional) {
        if (!this.turnModifiers.containsKey(pokemon) && pokemon.isAlive()) {
            this.turnModifiers.put(pokemon, 0.0F);
            // Rolls only when fractional is false. Storing 0 first means a failed roll is not
            // retried and the message is sent at most once per turn.
            if (fractional.isFalse() && pokemon.bc.getRandomChance(20)) {
                pokemon.bc.sendToAll("pixelmon.helditems.quickclaw", new Object[]{pokemon.getNickname()});
                this.turnModifiers.put(pokemon, 0.2F);
            }
        }

        // A hit turns priority 0 into 0.2; fainted wrappers with no entry get the unchanged
        // priority.
        return priority + this.turnModifiers.getOrDefault(pokemon, 0.0F);
    }
}
