/*
 * Requires or sets a Pokémon's form by name, and treats the word "none" as the empty form name. It
 * overrides getPriority to return 2.
 */
package com.pixelmonmod.api.pokemon.requirement.impl;

import com.google.common.collect.Sets;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.pokemon.requirement.AbstractStringPokemonRequirement;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.Set;

public class FormRequirement extends AbstractStringPokemonRequirement {

    private static final Set<String> KEYS = Sets.newHashSet("form", "f");

    /**
     * A default of "none", which the "none" removal below turns into the empty form name.
     */
    private static final String DEFAULT_VALUE = "none";

    public FormRequirement() {
        super(KEYS, DEFAULT_VALUE);
    }

    public FormRequirement(String value) {
        super(KEYS, DEFAULT_VALUE, value);
    }

    @Override
    public int getPriority() {
        return 2;
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, String>> createInstance(String value) {
        return ParseAttempt.success(new FormRequirement(value));
    }

    @Override
    public boolean isDataMatch(Pokemon pixelmon) {
        // The regex removes "none" only where a word boundary follows, so "none" becomes "" while
        // "nonex" is left unchanged; "xnone" would become "x", because no boundary is required
        // before it.
        return pixelmon.getForm().isForm(this.value.replaceAll("none\\b", ""));
    }

    @Override
    public void applyData(Pokemon pixelmon) {
        // The same "none" removal as in isDataMatch, so applying and matching use the same form
        // string.
        pixelmon.setForm(this.value.replaceAll("none\\b", ""));
    }
}
