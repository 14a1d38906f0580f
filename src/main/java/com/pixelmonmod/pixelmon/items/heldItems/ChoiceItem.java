package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Disable;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/** Choice Band, Specs, Scarf: 1.5x Attack, Special Attack or Speed, but the holder is locked into the first move it uses (the others are disabled). */
public class ChoiceItem extends HeldItem {

    public final BattleStatsType stat;

    public ChoiceItem(BattleStatsType stat) {
        super(EnumHeldItems.choiceItem, new Item.Properties().m_41497_(Rarity.RARE));
        this.stat = stat;
    }

    @Override
    public int[] modifyStats(PixelmonWrapper user, int[] stats) {
        if (!user.isDynamax()) {
            // The compound assignment casts back to int, truncating: 101 becomes 151, not 151.5.
            // No boost while Dynamaxed.
            stats[this.stat.getStatIndex()] *= 1.5;
        }
        return stats;
    }

    @Override
    public void applyEffectAfterAllTargets(PixelmonWrapper user) {
        // Locks only once, and not while Dynamaxed, nor for a temporary attack the holder did not
        // choose.
        if (user.choiceLocked == null && user.attack != null && !user.isDynamax() && !user.isTempAttack) {
            user.choiceLocked = user.attack;
            // The other moves are disabled (kept through a Dynamax, where they may still be chosen).
            for (Attack attack : user.getMoveset()) {
                // The locked move itself is never disabled, so only the others are re-enabled on
                // release.
                if (attack != null && !attack.equals(user.choiceLocked)) {
                    attack.setDisabled(true, user);
                }
            }
        }
    }

    @Override
    public void applySwitchOutEffect(PixelmonWrapper oldPokemon) {
        releaseLock(oldPokemon);
    }

    @Override
    public void onEndOfBattle(PixelmonWrapper pw) {
        releaseLock(pw);
    }

    /** Ends pw's choice lock (switch-out, battle end, the item lost): its moves are usable again, but for those Disable or Gravity keep. */
    public static void releaseLock(PixelmonWrapper pw) {
        if (pw.choiceLocked == null) {
            return;
        }
        // A move held by Disable stays disabled, and so does a gravity-flagged move while Gravity
        // is active. Without a battle controller, Gravity counts as absent.
        Attack disabledMove = pw.getStatus(StatusType.Disable) instanceof Disable disable ? disable.getDisabledMove() : null;
        boolean gravity = pw.bc != null && pw.bc.globalStatusController.hasStatus(StatusType.Gravity);
        for (Attack attack : pw.getMoveset()) {
            if (attack != null && !attack.equals(pw.choiceLocked) && !attack.equals(disabledMove) && !(gravity && attack.getMove().getMoveFlags().gravity)) {
                attack.setDisabled(false, pw);
            }
        }
        // Cleared after the loop, which needs the locked move to skip it. A second call returns at
        // once.
        pw.choiceLocked = null;
    }
}
