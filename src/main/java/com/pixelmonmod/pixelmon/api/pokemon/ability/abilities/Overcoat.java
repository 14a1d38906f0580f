/*
 * Makes powder moves used by other Pokémon fail against the holder and announces that they had no
 * effect.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** No damage from sandstorm or hail; powder moves do not affect the holder. */
public class Overcoat extends AbstractAbility {

    @Override
    public boolean allowsIncomingAttack(PixelmonWrapper pokemon, PixelmonWrapper user, Attack attack) {
        // A move the holder uses on itself is always allowed, even a powder move. Non-powder moves
        // always pass.
        return user == pokemon || !attack.getMove().getMoveFlags().powder;
    }

    @Override
    public void allowsIncomingAttackMessage(PixelmonWrapper pokemon, PixelmonWrapper user, Attack attack) {
        pokemon.bc.sendToAll("pixelmon.battletext.noeffect", pokemon.getNickname());
    }
}
