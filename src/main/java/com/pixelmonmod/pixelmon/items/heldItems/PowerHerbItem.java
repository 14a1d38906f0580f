/*
 * Lets the holder skip a charging turn once. affectMultiturnMove reports whether the skip happens
 * and consumes the herb on real turns.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/** The holder's charging move skips its charging turn (the herb is used up). */
public class PowerHerbItem extends HeldItem {

    public PowerHerbItem() {
        super(EnumHeldItems.powerHerb, new Item.Properties().m_41497_(Rarity.RARE));
    }

    @Override
    public boolean affectMultiturnMove(PixelmonWrapper user) {
        if (user.getHeldItem() != this || user.bc.simulateMode) {
            // In simulate mode a holder still gets true but keeps the herb, so predictions match
            // the real turn without using it up.
            return user.getHeldItem() == this;
        }
        user.bc.sendToAll("pixelmon.helditems.powerherb", user.getNickname());
        // Consumed before returning true, so the next charging move charges normally.
        user.consumeItem();
        return true;
    }
}
