/*
 * When a stat change hits the holder itself, the holder keeps this item and at least one stat
 * stage is negative, every negative stage is raised to zero. A message with the holder's nickname
 * then goes to everyone in the battle, and the item is used up.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/** Restores the holder's lowered stats, then is used up. */
public class WhiteHerbItem extends HeldItem {

    public WhiteHerbItem() {
        super(EnumHeldItems.whiteHerb, new Item.Properties().m_41497_(Rarity.RARE));
    }

    public static boolean hasLoweredStats(PixelmonWrapper pw) {
        // Returns on the first stage below zero, so an empty stage array gives false.
        for (int stage : pw.getBattleStats().getStages()) {
            if (stage < 0) {
                return true;
            }
        }
        return false;
    }

    public static void restoreLoweredStats(PixelmonWrapper pw) {
        int[] stages = pw.getBattleStats().getStages();
        for (int i = 0; i < stages.length; i++) {
            // Only negative stages move; raised ones are kept, so {-2, 1, 0} becomes {0, 1, 0}.
            stages[i] = Math.max(0, stages[i]);
        }
        // Writing the array back through setStages makes the change stick whether or not getStages
        // returned a copy.
        pw.getBattleStats().setStages(stages);
        pw.bc.sendToAll("pixelmon.helditems.whiteherb", pw.getNickname());
    }

    @Override
    public void onStatModified(PixelmonWrapper pw, PixelmonWrapper affected) {
        if (affected == pw && pw.getHeldItem() == this && hasLoweredStats(pw)) {
            restoreLoweredStats(pw);
            pw.consumeItem();
        }
    }
}
