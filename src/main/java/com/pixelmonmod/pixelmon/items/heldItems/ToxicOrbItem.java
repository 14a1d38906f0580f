/*
 * Badly poisons its own holder in the end-of-turn step after status effects, and flags itself as
 * harmful through hasNegativeEffect.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.PoisonBadly;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/** Badly poisons the holder at the end of the turn. */
public class ToxicOrbItem extends HeldItem {

    public ToxicOrbItem() {
        super(EnumHeldItems.toxicOrb, new Item.Properties().m_41497_(Rarity.RARE));
    }

    @Override
    public void applyRepeatedEffectAfterStatus(PixelmonWrapper pw) {
        // Poison and Steel types are skipped unless their ability ignores that immunity for bad
        // poison. Holders with a primary status are skipped, and the message is sent only if
        // addStatus succeeds.
        if (!pw.hasPrimaryStatus() && (!pw.hasType(Element.POISON, Element.STEEL) || pw.getBattleAbility().ignoresStatusTypeImmunity(pw, StatusType.PoisonBadly)) && pw.addStatus(new PoisonBadly(), pw)) {
            pw.bc.sendToAll("pixelmon.helditems.toxicorbitem", pw.getNickname());
        }
    }

    @Override
    public boolean hasNegativeEffect() {
        return true;
    }
}
