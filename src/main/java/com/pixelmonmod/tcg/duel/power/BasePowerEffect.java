package com.pixelmonmod.tcg.duel.power;

import com.pixelmonmod.tcg.duel.state.GameServerState;
import com.pixelmonmod.tcg.duel.state.PlayerServerState;
import com.pixelmonmod.tcg.duel.state.PokemonCardState;

/**
 * The effect of a Pokémon Power. A passive one (a BODY) is always in effect; any other is used by
 * its owner during their turn. Effects are registered in PowerEffects under their code.
 */
public abstract class BasePowerEffect {
    private final String code;
    private final boolean passive;

    protected BasePowerEffect(String code, boolean passive) {
        this.code = code;
        this.passive = passive;
    }

    public String getCode() {
        return this.code;
    }

    public boolean isPassive() {
        return this.passive;
    }

    /**
     * Uses the power of the Pokémon. Returns false, changing nothing, when it cannot be used now.
     */
    public boolean use(GameServerState game, PlayerServerState player, PokemonCardState pokemon) {
        // By default nothing can be used. Passive powers, always in effect, keep this and are
        // never used directly.
        return false;
    }
}
