/*
 * When another Pokémon gives the holder a burn, paralysis, poison or bad poison, hands the same
 * status back to that Pokémon and announces it.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Burn;
import com.pixelmonmod.pixelmon.battles.status.Paralysis;
import com.pixelmonmod.pixelmon.battles.status.Poison;
import com.pixelmonmod.pixelmon.battles.status.PoisonBadly;
import com.pixelmonmod.pixelmon.battles.status.StatusBase;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

/** A burn, paralysis or poison given by another Pokémon is passed back to it. */
public class Synchronize extends AbstractAbility {

    @Override
    public void onStatusAdded(StatusBase status, PixelmonWrapper pokemon, PixelmonWrapper user) {
        // Statuses with no source, self-inflicted statuses and any other kind of status are
        // ignored.
        if (user == null || user == pokemon || !status.isStatus(StatusType.Burn, StatusType.Paralysis, StatusType.Poison, StatusType.PoisonBadly)) {
            return;
        }
        // A new status object of the matching kind is built rather than reusing the holder's;
        // anything that is not Burn, Paralysis or Poison at this point must be PoisonBadly.
        StatusBase copy = status.isStatus(StatusType.Burn) ? new Burn() : status.isStatus(StatusType.Paralysis) ? new Paralysis() : status.isStatus(StatusType.Poison) ? new Poison() : new PoisonBadly();
        // The source must have no primary status yet, and the message is sent only when addStatus
        // succeeds.
        if (!user.hasPrimaryStatus() && user.addStatus(copy, pokemon)) {
            pokemon.bc.sendToAll("pixelmon.abilities.synchronize", pokemon.getNickname(), user.getNickname());
        }
    }
}
