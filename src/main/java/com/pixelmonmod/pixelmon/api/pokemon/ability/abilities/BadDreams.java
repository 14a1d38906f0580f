/*
 * On each repeated-effect call, damages every living, sleeping opponent of the holder.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Sleep;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

/** Sleeping foes lose 1/8 of their max HP at the end of each turn. */
public class BadDreams extends AbstractAbility {

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pokemon) {
        for (PixelmonWrapper opponent : pokemon.bc.getOpponentPokemon(pokemon)) {
            // Fainted or non-sleeping opponents are skipped, so each call hurts only those asleep.
            if (opponent.isAlive() && opponent.hasStatus(StatusType.Sleep)) {
                pokemon.bc.sendToAll("pixelmon.abilities.baddreams", opponent.getNickname());
                // 100f / 8 is 12.5 percent, and the sleeper is passed as its own damage source.
                opponent.doBattleDamage(opponent, opponent.getPercentMaxHealth(100f / 8), DamageTypeEnum.ABILITY);
            }
        }
    }
}
