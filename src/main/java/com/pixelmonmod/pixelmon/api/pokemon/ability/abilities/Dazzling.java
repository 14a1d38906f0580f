/*
 * Protects the holder's allies from priority moves. The teammate hook asks the static
 * shouldBlockAttack whether the incoming move qualifies. If it does, the hook announces the block
 * and refuses the attack.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class Dazzling extends AbstractAbility {

    public Dazzling() {
        super();
    }

    @Override
    public boolean allowsIncomingAttackTeammate(PixelmonWrapper pokemon, PixelmonWrapper target, PixelmonWrapper user, Attack attack) {
        // An attacker whose ability bypasses the holder's gets through before any priority test.
        if (AbilityRegistry.ignoreAbility(user, pokemon))
            return true;
        if (shouldBlockAttack(user, target, attack)) {
            // The message names the Z-Move when the user has one set, otherwise the base move.
            if (user.zMove != null)
                pokemon.bc.sendToAll("pixelmon.abilities.dazzling", user.getNickname(), user.zMove.getLocalizedName());
            else
                pokemon.bc.sendToAll("pixelmon.abilities.dazzling", user.getNickname(), attack.getMove().getTranslatedName());
            return false;
        }
        return true;
    }

    public static boolean shouldBlockAttack(PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        // The cast truncates, so a fractional priority such as 0.5 becomes 0 and is not blocked.
        // Only 1 or more counts.
        if ((int) user.priority > 0) {
            // Field moves are blocked only when flagged individual, and moves hitting all adjacent
            // foes never are. Any other move is blocked only when its target is not the user's
            // ally.
            if (attack.getMove().getFlags().field)
                return attack.getMove().getFlags().individual;
            else if (attack.getMove().targetsAllAdjacentFoes())
                return false;
            else
                return !user.isAlly(target);
        }
        return false;
    }

    @Override
    public boolean canBeIgnored() {
        return true;
    }

}
