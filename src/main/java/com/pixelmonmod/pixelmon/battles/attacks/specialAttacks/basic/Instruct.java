/*
 * Makes the target repeat its last move at once. The target must have a last move and must not be
 * Dynamaxed. It must still hold that move with PP left, and the move must not be on the excluded
 * list. The last move is then run again through useTempAttack. Any check that fails falls through
 * to the shared failure message.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class Instruct extends SpecialAttackBase
{
    @Override
    public AttackResult applyEffectDuring(PixelmonWrapper user, PixelmonWrapper target)
    {
        if (target.lastAttack != null && !target.isDynamax())
        {
            // Instruct only works if the Pokémon's last move is in their current moveset
            if (target.getMoveset().hasAttack(target.lastAttack) && target.getMoveset().get(target.getMoveset().indexOf(target.lastAttack)).pp > 0)
            {
                if (!target.lastAttack.isAttack(
                        AttackRegistry.ASSIST,
                        AttackRegistry.BEAK_BLAST,
                        AttackRegistry.BIDE,
                        AttackRegistry.CELEBRATE,
                        AttackRegistry.COPYCAT,
                        AttackRegistry.DYNAMAX_CANNON,
                        AttackRegistry.FOCUS_PUNCH,
                        AttackRegistry.ICE_BALL,
                        AttackRegistry.INSTRUCT,
                        AttackRegistry.KINGS_SHIELD,
                        AttackRegistry.ME_FIRST,
                        AttackRegistry.METRONOME,
                        AttackRegistry.MIMIC,
                        AttackRegistry.MIRROR_MOVE,
                        AttackRegistry.NATURE_POWER,
                        AttackRegistry.OUTRAGE,
                        AttackRegistry.PETAL_DANCE,
                        AttackRegistry.ROLLOUT,
                        AttackRegistry.SHELL_TRAP,
                        AttackRegistry.SKETCH,
                        AttackRegistry.SLEEP_TALK,
                        AttackRegistry.THRASH,
                        AttackRegistry.TRANSFORM))
                {
                    // When the target cannot act this turn the move is not repeated, yet Instruct
                    // still returns proceed and sends no failure message.
                    if (target.canAttackThisTurn(target.lastAttack))
                    {
                        // The repeat reuses lastTargets, so it is aimed at whatever the target
                        // aimed at last time rather than at new targets.
                        target.useTempAttack(target.lastAttack, target.lastTargets, true);
                    }
                    return AttackResult.proceed;
                }
            }
        }

        user.bc.sendToAll("pixelmon.effect.effectfailed");
        return AttackResult.failed;
    }
}
