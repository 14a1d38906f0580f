/*
 * Burns its own holder in the end-of-turn step that runs after status effects, and marks itself as
 * harmful to the holder through hasNegativeEffect.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Burn;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/** Burns the holder at the end of the turn. */
public class FlameOrbItem extends HeldItem {

    public FlameOrbItem() {
        super(EnumHeldItems.flameOrb, new Item.Properties().m_41497_(Rarity.RARE));
    }

    @Override
    public void applyRepeatedEffectAfterStatus(PixelmonWrapper pw) {
        // A holder that already has a primary status or is Fire type is skipped before addStatus
        // is tried. The message is sent only when addStatus reports success.
        if (!pw.hasPrimaryStatus() && !(pw.hasType(Element.FIRE)) && pw.addStatus(new Burn(), pw)) {
            pw.bc.sendToAll("pixelmon.helditems.flameorbitem", pw.getNickname());
        }
    }

    @Override
    public boolean hasNegativeEffect() {
        // Flags the item as one whose effect harms its holder.
        return true;
    }
}
