package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Haze resets the stat changes of every Pokémon on the field; a damaging move with it (Clear Smog) only those of the target it damaged. */
public class Haze extends SpecialAttackBase {

    @Override
    public void applyEffectAfterAllTargets(PixelmonWrapper user) {
        // For a damaging move the reset is done per hit in dealtDamage, so the field-wide reset
        // here is skipped.
        if (Attack.dealsDamage(user.attack)) {
            return;
        }
        for (PixelmonWrapper pw : user.bc.getActiveUnfaintedPokemon()) {
            pw.getBattleStats().resetStats();
        }
        user.bc.sendToAll("pixelmon.effect.haze");
    }

    /** Right after the damage (not behind a Substitute), before the target's abilities react to the hit. */
    @Override
    public void dealtDamage(PixelmonWrapper user, PixelmonWrapper target, Attack attack, DamageTypeEnum damageType) {
        // The user is never reset by its own hit, and a target fainted by the hit gets no reset or
        // message.
        if (target != user && target.isAlive()) {
            target.getBattleStats().resetStats();
            user.bc.sendToAll("pixelmon.effect.haze");
        }
    }
}
