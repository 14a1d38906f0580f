package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.controller.participants.PlayerParticipant;

/** G-Max Gold Rush: coins are scattered, the user's level times the battle config's multiplier, for a player to pick up at the end of the battle. */
public class GoldRush extends SpecialAttackBase {

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        // When the config turns the move off, no coins are added and no message is sent.
        if (PixelmonConfigProxy.getBattle().isAllowGMaxGoldRush()) {
            // Coins go only to a player in a battle that is not simulated, though the message is
            // still sent.
            if (!user.bc.simulateMode && user.getParticipant() instanceof PlayerParticipant player) {
                // Level times the config multiplier, cut to an int: level 50 at 2.5 gives 125.
                player.payDay += (int) (user.getPokemonLevelNum() * PixelmonConfigProxy.getBattle().getgMaxGoldRushMultiplier());
            }
            user.bc.sendToAll("pixelmon.effect.payday");
        }
    }
}
