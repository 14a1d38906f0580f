/*
 * Applies self-damage after Chloroblast or Mind Blown. It returns failed if the move already
 * failed and notarget if the target has fainted, so no recoil is taken in either case. Otherwise a
 * living user loses half its max HP, rounded up, before the base effect runs.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.MagicGuard;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.RockHead;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class MindBlown extends SpecialAttackBase
{

    @Override
    public AttackResult applyEffectDuring(PixelmonWrapper user, PixelmonWrapper target)
    {
        if (user.attack.moveResult.result == AttackResult.failed)
        {
            return AttackResult.failed;
        }

        if (target.isFainted())
        {
            return AttackResult.notarget;
        }

        if (user.isAlive())
        {
            // Chloroblast recoil is blocked by Magic Guard or Rock Head, while the Mind Blown
            // recoil below is blocked by Magic Guard only.
            if (user.attack.isAttack(AttackRegistry.CHLOROBLAST) && !(user.getBattleAbility() instanceof MagicGuard)
                    && !(user.getBattleAbility() instanceof RockHead))
            {
                // Recoil of half the user's max HP
                user.doBattleDamage(user, (float) Math.ceil(user.getMaxHealth() / 2.0), DamageTypeEnum.SELF);
            }
            if (user.attack.isAttack(AttackRegistry.MIND_BLOWN) && !(user.getBattleAbility() instanceof MagicGuard))
            {
                // A max HP of 101 gives 101 / 2.0 = 50.5, rounded up to 51 damage.
                user.doBattleDamage(user, (float) Math.ceil(user.getMaxHealth() / 2.0), DamageTypeEnum.SELF);
            }
        }

        return super.applyEffectDuring(user, target);
    }

    @Override
    public boolean cantMiss(PixelmonWrapper user) {
        return false;
    }

}
