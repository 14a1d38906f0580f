/*
 * Requirement that a Pokemon's form belongs to a named egg group, with "undiscovered" as the
 * default value. Parsing the name is left to AbstractStringPokemonRequirement. Matching resolves
 * the stored name through EggGroupRegistry on every call and checks the form's egg groups;
 * applying changes nothing.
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
    private static final String DEFAULT_VALUE = "undiscovered";

    public EggGroupRequirement() {
        super(KEYS, DEFAULT_VALUE);
    }

    public EggGroupRequirement(String value) {
        super(KEYS, DEFAULT_VALUE, value);
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, String>> createInstance(String value) {
        return ParseAttempt.success(new EggGroupRequirement(value));
    }

    @Override
    public boolean isDataMatch(Pokemon pixelmon) {
        EggGroup eggGroup = EggGroupRegistry.getEggGroup(this.value).orElse(null);
        // A name the registry does not know makes every Pokemon fail to match, rather than raising
        // an error.
        if (eggGroup == null) {
            return false;
        }

        return pixelmon.getForm().getEggGroups().contains(eggGroup);
    }

    @Override
    public void applyData(Pokemon pixelmon) {
        // No-op
    }
}
