package com.pixelmonmod.tcg.duel.attack.effects;

import com.pixelmonmod.tcg.duel.state.GameServerState;
import com.pixelmonmod.tcg.duel.state.PlayerServerState;
import com.pixelmonmod.tcg.duel.state.PokemonCardState;

/**
 * Something an attack does besides its printed damage, parsed from the attack's effect text.
 */
public abstract class BaseAttackEffect {

    /**
     * The damage the attack does before weakness and resistance; the printed damage unless changed.
     */
    public int modifyDamage(GameServerState game, PlayerServerState player, PokemonCardState attacker, PokemonCardState defender, int damage) {
        // The default keeps the damage as given, so effects that only act afterwards need not
        // override this.
        return damage;
    }

    /**
     * Runs once the damage is done.
     */
    public void afterDamage(GameServerState game, PlayerServerState player, PokemonCardState attacker, PokemonCardState defender) {
    }
}
