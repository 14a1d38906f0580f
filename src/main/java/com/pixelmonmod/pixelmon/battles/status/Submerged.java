package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** The Pokémon is under water (Dive) for the charging turn of its move: most moves cannot reach it. */
public class Submerged extends StatusBase {

    public Submerged() {
        super(StatusType.Submerged);
    }

    @Override
    public boolean stopsIncomingAttack(PixelmonWrapper pokemon, PixelmonWrapper user) {
        // The holder's own moves are never stopped, and neither is a user with no chosen attack.
        // Surf and Whirlpool get through.
        return user != pokemon && user.attack != null && !user.attack.isAttack(AttackRegistry.SURF, AttackRegistry.WHIRLPOOL);
    }

    @Override
    public void stopsIncomingAttackMessage(PixelmonWrapper pokemon, PixelmonWrapper user) {
        user.bc.sendToAll("pixelmon.battletext.missedattack", pokemon.getNickname());
    }
}
