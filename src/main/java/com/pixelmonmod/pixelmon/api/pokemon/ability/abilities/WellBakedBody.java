/*
 * Blocks incoming Fire-type moves, raises the holder's Defense by two stages and announces it;
 * moves of any other type are allowed through.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class WellBakedBody extends AbstractAbility {

    @Override
    public boolean allowsIncomingAttack(PixelmonWrapper pokemon, PixelmonWrapper user, Attack attack) {
        if (attack.getType() == Element.FIRE) {
            pokemon.getBattleStats().modifyStat(2, BattleStatsType.DEFENSE);
            user.bc.sendToAll("pixelmon.abilities.wellbakedbody", pokemon.getNickname());
            // Returning false cancels the attack after the boost and the message have been
            // applied.
            return false;
        }
        return true;
    }

    @Override
    public boolean canBeIgnored() {
        // True lets ability-ignoring effects bypass the block.
        return true;
    }
}
