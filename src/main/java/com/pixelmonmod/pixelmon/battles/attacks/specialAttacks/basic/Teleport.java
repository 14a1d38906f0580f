package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** In a trainer battle the user switches out; in a wild battle it flees. */
public class Teleport extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        // With reserve Pokémon, outside simulation, the user switches; otherwise a new Flee
        // decides the result.
        if (user.getParticipant().hasMorePokemonReserve() && !user.bc.simulateMode) {
            SwitchOut.handleSwitch(user);
            return AttackResult.succeeded;
        }
        return new Flee().applyEffectStart(user, target);
    }
}
