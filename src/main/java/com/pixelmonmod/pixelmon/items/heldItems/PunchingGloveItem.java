/*
 * Held item that raises slot 0 of the user's modified move stats for punching moves.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class PunchingGloveItem extends HeldItem {
    public PunchingGloveItem() {
        super(EnumHeldItems.punchingGlove, (new Item.Properties()).m_41497_(Rarity.RARE));
    }

    @Override
    public int[] modifyPowerAndAccuracyUser(int[] modifiedMoveStats, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        if (attack.getMove().getFlags().punch) {
            // Applies only when the move's flags mark it as a punch; the array is changed in place
            // and truncated, so 75 becomes 82.
            modifiedMoveStats[0] = (int)(modifiedMoveStats[0] * 1.1);
        }
        return modifiedMoveStats;
    }
}
