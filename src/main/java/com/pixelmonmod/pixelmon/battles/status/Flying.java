package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** The Pokémon is in the air (Fly, Bounce) for the charging turn of its move: most moves cannot reach it. */
public class Flying extends StatusBase {

    public Flying() {
        super(StatusType.Flying);
    }

    @Override
    public boolean stopsIncomingAttack(PixelmonWrapper pokemon, PixelmonWrapper user) {
        // The holder's own move is never stopped, nor a null attack. Only the listed moves can
        // reach a Pokémon in the air.
        return user != pokemon && user.attack != null && !user.attack.isAttack(AttackRegistry.GUST, AttackRegistry.TWISTER, AttackRegistry.THUNDER, AttackRegistry.SKY_UPPERCUT, AttackRegistry.SMACK_DOWN, AttackRegistry.HURRICANE, AttackRegistry.THOUSAND_ARROWS);
    }

    @Override
    public void stopsIncomingAttackMessage(PixelmonWrapper pokemon, PixelmonWrapper user) {
        user.bc.sendToAll("pixelmon.battletext.missedattack", pokemon.getNickname());
    }
}
