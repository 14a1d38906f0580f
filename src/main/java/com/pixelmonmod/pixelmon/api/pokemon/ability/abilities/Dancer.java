package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.Collections;

/** When another Pokémon uses a dance move, the holder uses it right after. */
public class Dancer extends AbstractAbility {

    /** Another Pokémon (user) used attack: the holder repeats a dance move that was not blocked on every target. */
    @Override
    public void onOtherAttackUsed(PixelmonWrapper pokemon, PixelmonWrapper user, Attack attack) {
        // Skips the holder's own moves, a fainted holder, non-dance moves, moves that are
        // themselves temporary uses (so one Dancer does not set off another), moves with no
        // result, and failures that hit nothing.
        if (user == pokemon || !pokemon.isAlive() || !attack.getMove().getMoveFlags().dance || user.isTempAttack
                || attack.moveResult == null || attack.moveResult.result.isFailure() && !attack.hitAnyTarget) {
            return;
        }
        // Self-targeting dances hit the holder; an ally's dance is aimed at the holder's opposite
        // Pokémon, a foe's at that foe.
        PixelmonWrapper target = attack.getMove().getTargetingInfo().onlyHitsSelf() ? pokemon : user.isSameTeam(pokemon) ? pokemon.bc.getOppositePokemon(pokemon) : user;
        // With no opposite Pokémon nothing is repeated.
        if (target != null) {
            this.sendActivatedMessage(pokemon);
            pokemon.useTempAttack(new Attack(attack.getActualMove()), Collections.singletonList(target));
        }
    }
}
