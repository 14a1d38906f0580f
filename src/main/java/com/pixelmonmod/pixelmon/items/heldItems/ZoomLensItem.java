/*
 * Raises the holder's move accuracy, slot 1 of the power/accuracy array, by a fifth, but only
 * against another battler that has already moved.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/** Moves are 20% more accurate if the holder moves after its target. */
public class ZoomLensItem extends HeldItem {

    public ZoomLensItem() {
        super(EnumHeldItems.zoomLens, new Item.Properties().m_41497_(Rarity.RARE));
    }

    @Override
    public int[] modifyPowerAndAccuracyUser(int[] modifiedMoveStats, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        // A null target or the user itself is never boosted. For example, 100 becomes 120, and the
        // int cast drops any fraction.
        if (modifiedMoveStats[1] > 0 && target != null && target != user && target.hasMoved()) {
            modifiedMoveStats[1] = (int) (modifiedMoveStats[1] * 1.2);
        }
        return modifiedMoveStats;
    }
}
