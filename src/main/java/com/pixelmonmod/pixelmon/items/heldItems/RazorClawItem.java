/*
 * Held item whose adjustCritStage returns 1 for any user, so the holder's crit stage is adjusted
 * by one.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class RazorClawItem extends HeldItem {
    public RazorClawItem() {
        super(EnumHeldItems.razorClaw, (new Item.Properties()).m_41497_(Rarity.UNCOMMON));
    }

    @Override
    public int adjustCritStage(PixelmonWrapper user) { return 1; }
}
