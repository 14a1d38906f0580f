/*
 * Each hit from another Pokémon on the living holder lowers the Speed of all other active Pokémon,
 * allies included, by one stage.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Being hit lowers the Speed of every other Pokémon on the field by one stage. */
public class CottonDown extends AbstractAbility {

    @Override
    public void tookDamageTarget(int damage, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        if (target.isAlive() && user != target) {
            this.sendActivatedMessage(target);
            for (PixelmonWrapper pw : target.bc.getActiveUnfaintedPokemon()) {
                if (pw != target) {
                    // The holder is passed as the cause of the drop, so hooks that react to who
                    // lowered a stat see the holder.
                    pw.getBattleStats().modifyStat(-1, BattleStatsType.SPEED, target, false);
                }
            }
        }
    }
}
