/*
 * Zeroes the chance of chance-based effects aimed at the holder when it is the target of a move.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.EffectBase;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.StatsEffect;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.EntryHazard;

import java.util.List;

public class ShieldDust extends AbstractAbility {
    @Override
    public void modifyMoveEffectChanceTarget(PixelmonWrapper user, PixelmonWrapper target, List<EffectBase> effects) {
        for (EffectBase effect : effects) {
            // An effect is kept when it is not chance-based, when it is a StatsEffect whose isUser
            // field is true, when it is an EntryHazard, or when isUser() reports it as acting on
            // the user. Every other chance-based effect gets chance 0.
            if (effect.isChance() && (!(effect instanceof StatsEffect) || !((StatsEffect) effect).isUser) && !(effect instanceof EntryHazard) && !effect.isUser()) {
                effect.changeChance(0);
            }
        }
    }

    @Override
    public boolean canBeIgnored() {
        return true;
    }
}
