/*
 * Raises the holder's turn-order priority once its HP is at or below its pinch threshold, eating
 * the berry through the inherited useBerry.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.BerryType;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.tools.MutableBoolean;

import net.minecraft.world.item.Item;

/** At a quarter of its HP the holder moves first within its priority bracket once. */
public class BerryCustapItem extends BerryItem {

    public BerryCustapItem(Item.Properties properties) {
        super(properties, EnumHeldItems.berryCustap, BerryType.CUSTAP);
    }

    @Override
    public float modifyPriority(PixelmonWrapper pw, float priority, MutableBoolean fractional) {
        // The fractional flag stops a second fractional boost in the same priority calculation.
        // useBerry runs last, so the berry is eaten only when the HP test passes, e.g. 25 of 100
        // HP without Gluttony.
        if (fractional.isFalse() && pw.getHealth() <= pw.getMaxHealth() * getPinchThreshold(pw) && this.useBerry(pw)) {
            pw.bc.sendToAll("pixelmon.helditems.custap", pw.getNickname());
            fractional.setTrue();
            // +0.2 puts the holder ahead of moves with the same whole priority but below the next
            // bracket, e.g. 0 becomes 0.2, still under 1.
            return priority + 0.2f;
        }
        return priority;
    }
}
