/*
 * Team screen built on AuroraVeil that lasts five turns, or eight with Light Clay. applyEffect
 * puts one instance on the user's team, and it fails if the user already holds it.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;

public class Resonance extends AuroraVeil {

    public Resonance() {
        this(null, 5);
    }

    public Resonance(int effectTurns) {
        this(null, effectTurns);
    }

    public Resonance(PixelmonWrapper originalUser, int effectTurns) {
        super(originalUser, effectTurns);
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        // Only the first target pass, or a simulated battle, acts, so a move with several targets
        // sets up the screen once.
        if (user.targetIndex == 0 || user.bc.simulateMode) {
            // A second use while the screen is active fails and marks the move's result as failed.
            if (user.hasStatus(this.type)) {
                user.bc.sendToAll(this.langFail, user.getNickname());
                user.attack.moveResult.result = AttackResult.failed;
            } else {
                int turns = 5;
                if (user.getUsableHeldItem().getHeldItemType() == EnumHeldItems.lightClay) {
                    turns = 8;
                }
                // getNewInstance makes a fresh instance with no user; it is cast back from Screen
                // so withUser can attach the caster before it is added.
                user.addTeamStatus(((Resonance)this.getNewInstance(turns)).withUser(user), user);
                user.bc.sendToAll(this.langStart, user.getNickname());
            }
        }
    }

    @Override
    protected Screen getNewInstance(int effectTurns) {
        return new Resonance(null, effectTurns);
    }
}
