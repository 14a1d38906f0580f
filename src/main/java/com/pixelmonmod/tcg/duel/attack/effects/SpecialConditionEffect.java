/*
 * Attack effect that gives the defending Pokémon a special condition after damage, either always
 * or only when a coin flip comes up heads.
 */
package com.pixelmonmod.tcg.duel.attack.effects;

import com.pixelmonmod.tcg.duel.state.GameServerState;
import com.pixelmonmod.tcg.duel.state.PlayerServerState;
import com.pixelmonmod.tcg.duel.state.PokemonCardState;
import com.pixelmonmod.tcg.duel.state.SpecialCondition;

/**
 * Leaves the defending Pokémon in a special condition, or only when a coin flip is heads.
 */
public class SpecialConditionEffect extends BaseAttackEffect {
    private final SpecialCondition condition;
    private final boolean onHeads;

    public SpecialConditionEffect(SpecialCondition condition, boolean onHeads) {
        this.condition = condition;
        this.onHeads = onHeads;
    }

    public SpecialCondition getCondition() {
        return this.condition;
    }

    public boolean isOnHeads() {
        return this.onHeads;
    }

    @Override
    public void afterDamage(GameServerState game, PlayerServerState player, PokemonCardState attacker, PokemonCardState defender) {
        // A knocked-out defender gets nothing. Because of short-circuiting, the coin is only
        // flipped when onHeads is set, and the flip is made for the attacking player.
        if (!defender.isKnockedOut() && (!this.onHeads || game.flipCoin(player))) {
            defender.addCondition(this.condition);
        }
    }
}
