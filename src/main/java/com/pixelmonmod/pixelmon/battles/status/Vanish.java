package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** The Pokémon is vanished (Shadow Force, Phantom Force) for the charging turn of its move: most moves cannot reach it. */
public class Vanish extends StatusBase {

    public Vanish() {
        super(StatusType.Vanish);
    }

    @Override
    public boolean stopsIncomingAttack(PixelmonWrapper pokemon, PixelmonWrapper user) {
        // Every move from another Pokémon is stopped. Only the holder itself, or a user with no
        // attack, gets through.
        return user != pokemon && user.attack != null;
    }

    @Override
    public void stopsIncomingAttackMessage(PixelmonWrapper pokemon, PixelmonWrapper user) {
        user.bc.sendToAll("pixelmon.battletext.missedattack", pokemon.getNickname());
    }
}
