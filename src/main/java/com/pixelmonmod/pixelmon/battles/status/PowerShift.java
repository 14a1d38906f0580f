/*
 * Swaps the user's Attack with Defense and Special Attack with Special Defense while the status is
 * on it; a second use removes the status, so the stats go back.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** The user's Attack and Special Attack are swapped with its Defense and Special Defense; using it again swaps them back. */
public class PowerShift extends StatusBase {

    public PowerShift() {
        super(StatusType.PowerShift);
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        // The status is removed if present and added only when there was none to remove, so each
        // use flips it on or off.
        if (!user.removeStatus(StatusType.PowerShift)) {
            user.addStatus(new PowerShift(), user);
        }
        user.bc.sendToAll("pixelmon.effect.powershift", user.getNickname());
    }

    @Override
    public int[] modifyStats(PixelmonWrapper user, int[] stats) {
        // Both attacking stats are saved first because the next two lines overwrite them. Example:
        // Atk 100, Def 80, SpA 90, SpD 70 become Atk 80, Def 100, SpA 70, SpD 90.
        int attack = stats[BattleStatsType.ATTACK.getStatIndex()];
        int specialAttack = stats[BattleStatsType.SPECIAL_ATTACK.getStatIndex()];
        stats[BattleStatsType.ATTACK.getStatIndex()] = stats[BattleStatsType.DEFENSE.getStatIndex()];
        stats[BattleStatsType.SPECIAL_ATTACK.getStatIndex()] = stats[BattleStatsType.SPECIAL_DEFENSE.getStatIndex()];
        stats[BattleStatsType.DEFENSE.getStatIndex()] = attack;
        stats[BattleStatsType.SPECIAL_DEFENSE.getStatIndex()] = specialAttack;
        return stats;
    }

    @Override
    public boolean isPassable() {
        return true;
    }
}
