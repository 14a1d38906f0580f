package com.pixelmonmod.pixelmon.battles.api.rules.clauses.tiers;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.battles.api.rules.clauses.BattleClause;

/**
 * A clause that allows only some Pokémon (by competitive tier).
 */
public abstract class Tier extends BattleClause {

    /**
     * Ties the clause to one tier id; the id is passed straight to BattleClause.
     */
    public Tier(String id) {
        super(id);
    }

    /** Whether the Pokémon belongs to this tier. */
    public abstract boolean isPokemonInTier(Pokemon pokemon);

    /**
     * A single Pokémon passes this clause only when isPokemonInTier accepts it, so a subclass
     * decides membership and nothing else.
     */
    @Override
    public boolean validateSingle(Pokemon pokemon) {
        return this.isPokemonInTier(pokemon);
    }
}
