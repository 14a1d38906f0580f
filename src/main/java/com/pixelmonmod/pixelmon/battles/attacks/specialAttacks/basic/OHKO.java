/*
 * Splits a one-hit knockout across several hooks. applyEffectStart rejects immune targets and sets
 * the move's accuracy and power. modifyDamage replaces the computed damage with the target's full
 * HP, and applyEffect announces the knockout only if the target fainted.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Knocks the target out in one hit; fails against higher-level targets; accuracy is 30 + the level difference (20 for Sheer Cold from non-Ice users). */
public class OHKO extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        // Fails against a higher-level or Dynamaxed target, and against an Ice-type target when
        // the move is Sheer Cold.
        if (target.getPokemonLevelNum() > user.getPokemonLevelNum() || target.isDynamax()
                || user.attack.isAttack(AttackRegistry.SHEER_COLD) && target.hasType(Element.ICE)) {
            user.bc.sendToAll("pixelmon.battletext.unaffected", target.getNickname());
            return AttackResult.failed;
        }
        int base = user.attack.isAttack(AttackRegistry.SHEER_COLD) && !user.hasType(Element.ICE) ? 20 : 30;
        // A level 60 user against a level 50 target with base 30 gets accuracy 40; Sheer Cold from
        // a non-Ice user would get 30.
        user.attack.setMoveAccuracy(base + user.getPokemonLevelNum() - target.getPokemonLevelNum());
        if (user.attack.getMove().getBasePower() <= 0) {
            // A base power of zero or less is overridden to 1; the actual damage comes from
            // modifyDamage.
            user.attack.setOverridePower(1);
        }
        return AttackResult.proceed;
    }

    @Override
    public int modifyDamage(int damage, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        return target.getHealth();
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        if (target.isFainted()) {
            user.bc.sendToAll("pixelmon.effect.ohko");
        }
    }
}
