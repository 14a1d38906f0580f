package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** The Pokémon is underground (Dig) for the charging turn of its move: most moves cannot reach it. */
public class UnderGround extends StatusBase {

    public UnderGround() {
        super(StatusType.UnderGround);
    }

    @Override
    public boolean stopsIncomingAttack(PixelmonWrapper pokemon, PixelmonWrapper user) {
        // The holder's own moves, and a user with no attack, are never stopped. Earthquake,
        // Magnitude and Fissure still reach it.
        return user != pokemon && user.attack != null && !user.attack.isAttack(AttackRegistry.EARTHQUAKE, AttackRegistry.MAGNITUDE, AttackRegistry.FISSURE);
    }

    @Override
    public void stopsIncomingAttackMessage(PixelmonWrapper pokemon, PixelmonWrapper user) {
        user.bc.sendToAll("pixelmon.battletext.missedattack", pokemon.getNickname());
    }
}
