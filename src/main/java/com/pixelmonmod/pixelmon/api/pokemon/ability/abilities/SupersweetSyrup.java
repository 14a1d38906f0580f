/*
 * Lowers each opponent's evasion by one stage on the holder's first switch-in.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.BattlePriorityHelper;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.List;

public class SupersweetSyrup extends AbstractAbility {
    /**
     * A counter kept on this ability object. Only its zero value triggers the effect, so later
     * switch-ins do nothing.
     */
    private int timesOnField = 0;

    @Override
    public void applySwitchInEffect(PixelmonWrapper newPokemon) {
        if (this.timesOnField == 0) {
            List<PixelmonWrapper> opponents = newPokemon.bc.getOpponentPokemon(newPokemon);

            newPokemon.bc.sendToAll("pixelmon.abilities.supersweetsyrup", newPokemon.getNickname());

            // Opponents are processed in the order BattlePriorityHelper.getTurnOrder returns, with
            // the holder passed as the source of each drop.
            for (PixelmonWrapper pw : BattlePriorityHelper.getTurnOrder(opponents)) {
                pw.getBattleStats().modifyStat(-1, BattleStatsType.EVASION, newPokemon, false);
            }
            // The counter goes up only after all the drops, and only inside the first-time branch.
            this.timesOnField++;
        }
    }
}
