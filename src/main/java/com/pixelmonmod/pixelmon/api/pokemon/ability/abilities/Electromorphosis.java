/*
 * After a non-status move hits, gives the first Pokémon passed to postProcessAttack a Charge
 * status and announces it, naming the move.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.battles.AttackCategory;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Charge;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

import net.minecraft.network.chat.MutableComponent;

public class Electromorphosis extends AbstractAbility {
    // Only damaging moves activate this ability
    @Override
    public void postProcessAttack(PixelmonWrapper pokemon, PixelmonWrapper user, Attack attack) {
        if(attack.getAttackCategory() != AttackCategory.STATUS)
            activate(user, pokemon, attack.getMove().getTranslatedName());
    }

    public void activate(PixelmonWrapper user, PixelmonWrapper pokemon, MutableComponent cause) {
        // Charge is never stacked, but the message is sent on every activation, even when Charge
        // was already present.
        if (!pokemon.hasStatus(StatusType.Charge))
            pokemon.addStatus(new Charge(), user);
        pokemon.bc.sendToAll("pixelmon.abilities.electromorphosis", cause, pokemon.getNickname());
    }
}
