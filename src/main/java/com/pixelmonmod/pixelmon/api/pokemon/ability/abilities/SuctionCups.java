/*
 * Blocks forced switches caused by another Pokémon and announces this, and can be ignored.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class SuctionCups extends AbstractAbility {
    @Override
    public boolean stopsForcedSwitches(PixelmonWrapper user, PixelmonWrapper cause) {
        // When the holder caused the switch itself, false is returned and no message is sent.
        if (user != cause) {
            user.bc.sendToAll("pixelmon.abilities.suctioncups", user.getNickname());
            return true;
        }
        return false;
    }

    @Override
    public boolean canBeIgnored() {
        return true;
    }
}
