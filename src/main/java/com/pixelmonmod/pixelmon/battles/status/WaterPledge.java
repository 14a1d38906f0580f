/*
 * Doubles the chance of each chance-based effect a move applies for the holder of this pledge
 * status. It skips effects with no chance roll, and it skips Flinch when the user's battle ability
 * is Serene Grace.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.battles.attacks.EffectBase;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.List;

/**
 * Status for Water Pledge. Will increase effect chance to apply status effect by
 * 2x.
 */
public class WaterPledge extends PledgeBase
{
    public WaterPledge()
    {
        super(StatusType.WaterPledge);
    }

    @Override
    public void modifyMoveEffectChanceUser(PixelmonWrapper pw, PixelmonWrapper target, List<EffectBase> effectsToApply)
    {
        for (EffectBase effectToApply : effectsToApply)
        {
            // Effects that always apply have no chance to scale, so they are left alone.
            if (!effectToApply.isChance()) continue;
            // With Serene Grace, Flinch is excluded from the doubling.
            if (effectToApply instanceof Flinch && pw.getBattleAbility().isAbility(AbilityRegistry.SERENE_GRACE)) continue;

            effectToApply.changeChance(2.0F);
        }
    }
}
