/*
 * Filters Pokémon for the PC screen against an optional PokemonSpecification and maps each result
 * to a colour: white on a pass and gray on a fail. A box passes when any Pokémon in it passes.
 */
package com.pixelmonmod.pixelmon.client.gui.pc;

import com.pixelmonmod.api.pokemon.PokemonSpecification;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PCBox;

import java.awt.Color;
import java.util.HashSet;
import java.util.Set;

import javax.annotation.Nullable;

public class PCFilter {
    protected final Color successColor = Color.WHITE;
    protected final Color failureColor = Color.GRAY;
    protected final Color boxSuccessColor = Color.WHITE;
    protected final Color boxFailureColor = Color.GRAY;

    protected final Set<Integer> boxesWithPasses = new HashSet<>();
    protected PokemonSpecification spec;
    protected PokemonScreen ps;

    public PCFilter(PokemonScreen ps) {
        this(ps, null);
    }

    public PCFilter(PokemonScreen ps, @Nullable PokemonSpecification spec) {
        this.ps = ps;
        this.setSpec(spec);
    }

    /**
     * Passing null removes the filter.
     */
    public void setSpec(PokemonSpecification spec) {
        this.spec = spec;
    }

    public boolean test(Pokemon pokemon) {
        // A null Pokémon fails even without a spec, so empty slots get the failure colour.
        if (pokemon == null) return false;
        // A null spec is accepted by the constructor and lets every Pokémon pass.
        return spec == null || spec.matches(pokemon);
    }

    public Color getColor(Pokemon pokemon) {
        return this.test(pokemon) ? successColor : failureColor;
    }

    public boolean testBox(int boxIndex) {
        PCBox box = ps.storage.getBox(boxIndex);
        // Stops at the first passing Pokémon; a box with none fails.
        for (Pokemon p : box.getAll()) {
            if (p != null && this.test(p)) {
                return true;
            }
        }
        return false;
    }

    public Color getBoxColor(int boxIndex) {
        return testBox(boxIndex) ? boxSuccessColor : boxFailureColor;
    }
}
