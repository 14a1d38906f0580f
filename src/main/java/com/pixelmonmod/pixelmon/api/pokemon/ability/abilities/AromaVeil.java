/*
 * Blocks six statuses on the holder and on its teammates through one shared check, and announces
 * each block.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Disable;
import com.pixelmonmod.pixelmon.battles.status.Infatuated;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

/** The holder and its allies are protected from Taunt, Torment, Encore, Disable, Heal Block and infatuation. */
public class AromaVeil extends AbstractAbility {

    /**
     * This single list serves both permission hooks, so adding a status here covers the holder and
     * its teammates at once.
     */
    private static boolean blocks(StatusType status) {
        return status == StatusType.Taunt || status == StatusType.Torment || status == StatusType.Encore || status == StatusType.Disable
                || status == StatusType.HealBlock || status == StatusType.Infatuated;
    }

    @Override
    public boolean allowsStatus(StatusType status, PixelmonWrapper pokemon, PixelmonWrapper user) {
        // Any status outside the list, such as Sleep, is allowed.
        return !blocks(status);
    }

    @Override
    public boolean allowsStatusTeammate(StatusType status, PixelmonWrapper pokemon, PixelmonWrapper target, PixelmonWrapper user) {
        // Same rule for a teammate; the target argument is not checked.
        return !blocks(status);
    }

    @Override
    public void allowsStatusMessage(StatusType status, PixelmonWrapper pokemon, PixelmonWrapper user) {
        pokemon.bc.sendToAll("pixelmon.abilities.aromaveil", pokemon.getNickname());
    }
}
