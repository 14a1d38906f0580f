/*
 * Draws single-target Electric moves from others onto the holder through redirectsAttack.
 * allowsIncomingAttack then absorbs them, raising Special Attack one stage instead of letting them
 * hit.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Draws in single-target Electric moves; they raise its Special Attack instead of hurting it. */
public class LightningRod extends AbstractAbility {

    @Override
    public boolean allowsIncomingAttack(PixelmonWrapper pokemon, PixelmonWrapper user, Attack attack) {
        // Non-Electric moves, the holder's own moves, and moves with zero type effectiveness
        // against it pass through untouched.
        if (attack.getType() != Element.ELECTRIC || user == pokemon || attack.getTypeEffectiveness(user, pokemon) == 0) {
            return true;
        }
        // When modifyStat reports the raise did not happen, a no-effect message is shown instead.
        if (!pokemon.getBattleStats().modifyStat(1, BattleStatsType.SPECIAL_ATTACK, pokemon, false)) {
            pokemon.bc.sendToAll("pixelmon.battletext.noeffect", pokemon.getNickname());
        }
        // The move is absorbed even if the boost failed.
        return false;
    }

    @Override
    public boolean redirectsAttack(PixelmonWrapper pokemon, PixelmonWrapper user, Attack attack) {
        // Spread moves and self-targeting moves are not redirected, and an attacker whose ability
        // prevents redirection keeps its chosen target.
        return attack.getType() == Element.ELECTRIC && user != pokemon && !attack.getMove().getTargetingInfo().hitsAll && !attack.getMove().getTargetingInfo().onlyHitsSelf()
                && !user.getBattleAbility().preventsRedirection(user, attack);
    }
}
