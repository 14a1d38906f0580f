/*
 * Blocks status-category moves aimed at the holder and announces the activation. Damaging moves
 * pass unchecked.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.battles.AttackCategory;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class GoodAsGold extends AbstractAbility {

    @Override
    public boolean allowsIncomingAttack(PixelmonWrapper pokemon, PixelmonWrapper user, Attack attack) {
        if (attack.getAttackCategory() == AttackCategory.STATUS) {
            // Three cases get through before the block, checked in this order: self-targeted
            // moves, field moves not flagged individual, and attackers whose ability bypasses the
            // holder's.
            if (user == pokemon) return true;
            if (attack.getMove().getFlags().field && !attack.getMove().getFlags().individual)
                return true;
            if (AbilityRegistry.ignoreAbility(user, pokemon)) return true;
            sendActivatedMessage(pokemon);
            return false;
        }
        return true;
    }

    @Override
    public boolean canPerish() {
        return false;
    }

    @Override
    public boolean canBeIgnored() {
        return true;
    }
}
