/*
 * Refuses primary statuses and Yawn to the holder while the weather is sunny.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.battles.status.Sunny;

/** The holder cannot get a primary status in harsh sunlight. */
public class LeafGuard extends AbstractAbility {

    @Override
    public boolean allowsStatus(StatusType status, PixelmonWrapper pokemon, PixelmonWrapper user) {
        // Returns true (allowed) for non-primary statuses other than Yawn, outside a battle, or
        // when the weather is not Sunny. So a burn in rain is allowed, while Yawn or poison in sun
        // is refused.
        return !(status.isPrimaryStatus() || status == StatusType.Yawn) || pokemon.bc == null || !(pokemon.bc.globalStatusController.getWeather() instanceof Sunny);
    }

    @Override
    public void allowsStatusMessage(StatusType status, PixelmonWrapper pokemon, PixelmonWrapper user) {
        pokemon.bc.sendToAll("pixelmon.abilities.leafguard", pokemon.getNickname());
    }
}
