package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** The Pokémon is carried by a Sky Drop user: it cannot move until it is dropped. */
public class SkyDropped extends SkyDropBase {

    public SkyDropped() {
        super(StatusType.SkyDropped);
    }

    @Override
    public boolean canAttackThisTurn(PixelmonWrapper user, Attack attack) {
        return false;
    }
}
