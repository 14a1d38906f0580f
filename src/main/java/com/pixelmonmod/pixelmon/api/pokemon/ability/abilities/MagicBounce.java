/*
 * Refuses reflectable moves aimed at the holder and, in the refusal message hook, uses the same
 * move back against its user.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.SkyDropBase;

import java.util.Collections;

/** Reflectable status moves aimed at the holder are bounced back at their user. */
public class MagicBounce extends AbstractAbility {

    @Override
    public boolean allowsIncomingAttack(PixelmonWrapper pokemon, PixelmonWrapper user, Attack attack) {
        // True lets the move hit. That covers the holder's own moves, non-reflectable moves, moves
        // the user is making as a temporary attack, and moves arriving while the holder is
        // semi-invulnerable.
        return user == pokemon || !attack.getMove().getMoveFlags().reflectable || user.isTempAttack || SkyDropBase.isSemiInvulnerable(pokemon);
    }

    @Override
    public void allowsIncomingAttackMessage(PixelmonWrapper pokemon, PixelmonWrapper user, Attack attack) {
        pokemon.bc.sendToAll("pixelmon.abilities.magicbounce", pokemon.getNickname(), attack.getMove().getTranslatedName());
        // The reflected move is a new Attack of the actual move, targeting only the original user.
        // Because it is sent as a temporary attack, another bouncer lets it through instead of
        // reflecting it again.
        pokemon.useTempAttack(new Attack(attack.getActualMove()), Collections.singletonList(user), true);
    }
}
