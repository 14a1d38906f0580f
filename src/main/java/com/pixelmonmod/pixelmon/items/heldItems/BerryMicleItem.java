/*
 * When a health change leaves the holder alive at or below its pinch threshold, onHealthChanged
 * eats the berry through useBerry. Its eatBerry only broadcasts the message.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.BerryType;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;

import net.minecraft.world.item.Item;

/** At a quarter of its HP the holder's next move is 20% more accurate. */
public class BerryMicleItem extends BerryItem {

    private transient boolean active = false;

    public BerryMicleItem(Item.Properties properties) {
        super(properties, EnumHeldItems.berryMicle, BerryType.MICLE);
    }

    @Override
    public void onHealthChanged(PixelmonWrapper pw) {
        // 50 of 200 HP triggers without Gluttony (threshold 0.25); with Gluttony 100 of 200 does
        // (threshold 0.5).
        if (pw.isAlive() && pw.getHealth() <= pw.getMaxHealth() * getPinchThreshold(pw)) {
            this.useBerry(pw);
        }
    }

    @Override
    public void eatBerry(PixelmonWrapper user) {
        user.bc.sendToAll("pixelmon.helditems.micle", user.getNickname());
    }
}
