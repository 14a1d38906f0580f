/*
 * Makes the holder immune to moves flagged as bullet moves and announces the immunity.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Ball and bomb moves do not affect the holder. */
public class Bulletproof extends AbstractAbility {

    @Override
    public boolean allowsIncomingAttack(PixelmonWrapper pokemon, PixelmonWrapper user, Attack attack) {
        // The holder's own bullet moves aimed at itself still pass.
        return user == pokemon || !attack.getMove().getMoveFlags().bullet;
    }

    @Override
    public void allowsIncomingAttackMessage(PixelmonWrapper pokemon, PixelmonWrapper user, Attack attack) {
        // Sent through the battle controller with the holder's nickname.
        pokemon.bc.sendToAll("pixelmon.abilities.bulletproof", pokemon.getNickname());
    }
}
