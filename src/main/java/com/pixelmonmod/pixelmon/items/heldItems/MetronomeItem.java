/*
 * Powers up a move the holder uses several times in a row. Each repeat adds 20 to a boost capped
 * at 100, and a different move resets it to 0. The streak lives on the PixelmonWrapper as
 * metronomeBoost and choiceLocked, and outside simulation a miss or switching out clears both.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class MetronomeItem extends HeldItem {
    public MetronomeItem() {
        super(EnumHeldItems.metronome, new Item.Properties().m_41497_(Rarity.COMMON));
    }

    @Override
    public int[] modifyPowerAndAccuracyUser(int[] modifiedMoveStats, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        // Boost state changes only in real turns and only once for each multi-hit move, not on
        // every hit: savedPower is unset only until the first power calculation of a use.
        if(!user.bc.simulateMode && attack.savedPower < 0) {
            if (attack.equals(user.choiceLocked)) user.metronomeBoost = Math.min(user.metronomeBoost + 20, 100);
            else {
                user.choiceLocked = attack;
                user.metronomeBoost = 0;
            }
        }
        // Moves aimed at the user itself still update the streak above but get no power change.
        if (user == target) return modifiedMoveStats;
        // Power is multiplied by 1 plus the boost as a fraction: the second use in a row has boost
        // 20, so power 100 becomes 120. From the sixth use onward the boost stays at 100, which
        // doubles the power.
        modifiedMoveStats[0] *= 1 + user.metronomeBoost / 100f;
        return modifiedMoveStats;
    }

    @Override
    public void onMiss(PixelmonWrapper attacker, PixelmonWrapper target, Attack attack){
        if(!attacker.bc.simulateMode) reset(attacker);
    }

    @Override
    public void applySwitchOutEffect(PixelmonWrapper pw) {
        if(!pw.bc.simulateMode) reset(pw);
    }

    private void reset(PixelmonWrapper pw) {
        pw.metronomeBoost = 0;
        pw.choiceLocked = null;
    }
}
