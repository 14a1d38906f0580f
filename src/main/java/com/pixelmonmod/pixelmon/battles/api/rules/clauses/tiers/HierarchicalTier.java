package com.pixelmonmod.pixelmon.battles.api.rules.clauses.tiers;

import com.google.common.collect.Sets;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;

import java.util.Set;

/**
 * A tier that also allows every Pokémon of the tiers it builds on... a Pokémon is in the tier if it
 * was put in it (by species name) or, for an open tier, is in none of the tiers above.
 */
public class HierarchicalTier extends Tier {

    /**
     * When open, Pokémon listed in none of the parent tiers also belong to this tier.
     */
    private final boolean open;
    private final Tier[] parents;
    private final Set<String> species = Sets.newHashSet();

    public HierarchicalTier(String id, boolean open, Tier... parents) {
        super(id);
        this.open = open;
        // The array is kept as passed, and getParents returns that same array.
        this.parents = parents;
    }

    public HierarchicalTier addSpecies(String... names) {
        for (String name : names) {
            // Names are stored lower-cased with the default locale, the same way the lookup below
            // lowers them.
            this.species.add(name.toLowerCase());
        }
        return this;
    }

    public Tier[] getParents() {
        return this.parents;
    }

    @Override
    public boolean isPokemonInTier(Pokemon pokemon) {
        String name = pokemon.getSpecies().getName().toLowerCase();
        if (this.species.contains(name)) {
            return true;
        }
        if (!this.open) {
            return false;
        }
        // Only direct parents that are HierarchicalTiers are checked, and only their own species
        // lists, not their parents'.
        for (Tier parent : this.parents) {
            if (parent instanceof HierarchicalTier hierarchical && hierarchical.species.contains(name)) {
                return false;
            }
        }
        return true;
    }
}
