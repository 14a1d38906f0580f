/*
 * A pinch berry that raises a stat. onHealthChanged, also run on switch-in, eats it through
 * useBerry when the holder is at or below its pinch threshold and the stat can still rise.
 * eatBerry branches on the berry type: Lansat adds a +2 critical-hit status, Starf raises a random
 * raisable stat by two stages, and the others raise their fixed stat by one. Ripen doubles the
 * stat stages but not Lansat's boost.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Pumped;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.enums.BerryType;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.Item;

/** At a quarter of its HP the holder raises a stat by one stage (Lansat: critical-hit stage +2, Starf: a random stat +2). */
public class BerryStatIncreaseItem extends BerryItem {

    /**
     * The stat raised by the plain berries; a null value skips the raisable check before eating.
     */
    public final BattleStatsType stat;

    public BerryStatIncreaseItem(Item.Properties properties, BerryType berry, BattleStatsType stat) {
        super(properties, EnumHeldItems.berryStatIncrease, berry);
        this.stat = stat;
    }

    @Override
    public void eatBerry(PixelmonWrapper user) {
        int mult = getMultiplier(user);
        if (this.berry == BerryType.LANSAT) {
            // An existing Focus Energy status blocks the boost, but the berry has already been
            // eaten by then.
            if (!user.hasStatus(StatusType.FocusEnergy)) {
                user.addStatus(new Pumped(2), user);
                user.bc.sendToAll("pixelmon.effect.focusenergy", user.getNickname());
            }
        } else if (this.berry == BerryType.STARF) {
            // Only stats that can still rise are candidates, so the random pick never lands on a
            // capped stat; if none remain, nothing rises.
            List<BattleStatsType> stats = new ArrayList<>();
            for (BattleStatsType type : BattleStatsType.UNIQUE_BATTLE_STATS) {
                if (user.getBattleStats().statCanBeRaised(type)) {
                    stats.add(type);
                }
            }
            if (!stats.isEmpty()) {
                user.getBattleStats().modifyStat(2 * mult, user.bc.random().getRandomElementFromList(stats), user, false);
            }
        } else if (this.stat != null) {
            user.getBattleStats().modifyStat(mult, this.stat, user, false);
        }
    }

    @Override
    public void onHealthChanged(PixelmonWrapper pw) {
        // With a null stat the raisable test is skipped, so the berry is eaten even when nothing
        // can rise.
        if (pw.isAlive() && pw.getHealth() <= pw.getMaxHealth() * getPinchThreshold(pw)
                && (this.stat == null || pw.getBattleStats().statCanBeRaised(this.stat))) {
            this.useBerry(pw);
        }
    }

    @Override
    public void applySwitchInEffect(PixelmonWrapper newPokemon) {
        // Runs the same test on switch-in, so a holder sent out already low eats the berry at
        // once.
        this.onHealthChanged(newPokemon);
    }
}
