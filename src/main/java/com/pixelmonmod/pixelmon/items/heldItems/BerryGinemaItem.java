/*
 * Eaten through useBerry when a stat change to the holder leaves it with lowered stats; eating it
 * resets them using WhiteHerbItem's helpers.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.BerryType;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;

import net.minecraft.world.item.Item;

/** Restores the holder's stats that were lowered (like a White Herb), then is used up. */
public class BerryGinemaItem extends BerryItem {

    public BerryGinemaItem(Item.Properties properties) {
        super(properties, EnumHeldItems.ginemaBerry, BerryType.GINEMA);
    }

    @Override
    public void eatBerry(PixelmonWrapper user) {
        WhiteHerbItem.restoreLoweredStats(user);
    }

    @Override
    public void onStatModified(PixelmonWrapper pw, PixelmonWrapper affected) {
        // Only a change to the holder itself counts, and only when a lowered stat remains
        // afterwards.
        if (affected == pw && WhiteHerbItem.hasLoweredStats(pw)) {
            this.useBerry(pw);
        }
    }
}
