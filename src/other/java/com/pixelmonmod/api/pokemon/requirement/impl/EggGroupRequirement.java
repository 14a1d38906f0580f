/*
 * Checks whether a Pokémon's form belongs to a named egg group, with "water_one" as the
 * no-argument value. The name is resolved through EggGroupRegistry on each match. Applying does
 * nothing, so this requirement only filters.
 */
package com.pixelmonmod.api.pokemon.requirement.impl;

import com.google.common.collect.Sets;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.pokemon.requirement.AbstractStringPokemonRequirement;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.egg.EggGroup;
import com.pixelmonmod.pixelmon.api.registries.EggGroupRegistry;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.Set;

public class EggGroupRequirement extends AbstractStringPokemonRequirement {

    private static final Set<String> KEYS = Sets.newHashSet("egggroup", "egg_group");

    /**
     * Passes "water_one" to the two-argument base constructor.
     */
    public EggGroupRequirement() {
        super(KEYS, "water_one");
    }

    public EggGroupRequirement(String value) {
        super(KEYS, value);
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, String>> createInstance(String value) {
        return ParseAttempt.success(new EggGroupRequirement(value));
    }

    @Override
    public boolean isDataMatch(Pokemon pixelmon) {
        // The name is looked up on every call, and an unknown name makes the requirement fail for
        // every Pokémon.
        EggGroup eggGroup = EggGroupRegistry.getEggGroup(this.value).orElse(null);
        if (eggGroup == null) {
            return false;
        }
        // Membership is judged against the egg groups of the Pokémon's current form.
        return pixelmon.getForm().getEggGroups().contains(eggGroup);
    }

    /**
     * Applying changes nothing, so this requirement never alters a Pokémon.
     */
    @Override
    public void applyData(Pokemon pixelmon) {

    }
}
