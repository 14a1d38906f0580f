/*
 * String requirement, keyed by "form" or "f", that matches and sets the Pokemon's form by name. It
 * reports priority 2. Both matching and applying first strip "none" from the value when it ends at
 * a word boundary, so "none" stands for the form named by the empty string.
 */
package com.pixelmonmod.api.statue.requirement.impl;

import com.google.common.collect.Sets;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.api.statue.requirement.AbstractStringStatueRequirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.entities.pixelmon.StatueEntity;

import java.util.Set;

public class FormRequirement extends AbstractStringStatueRequirement {

    private static final Set<String> KEYS = Sets.newHashSet("form", "f");
    private static final String DEFAULT_VALUE = "none";

    public FormRequirement() {
        super(KEYS, DEFAULT_VALUE);
    }

    public FormRequirement(String value) {
        super(KEYS, DEFAULT_VALUE, value);
    }

    @Override
    public int getPriority() {
        // Overrides the base priority with 2 for this requirement.
        return 2;
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, StatueEntity, String>> createInstance(String value) {
        return ParseAttempt.success(new FormRequirement(value));
    }

    @Override
    public boolean isDataMatch(Pokemon pixelmon) {
        // The regex removes "none" wherever a word boundary follows it. So "none" becomes "",
        // "alolan" stays unchanged, and "nonex" keeps its text because a letter follows.
        return pixelmon.getForm().isForm(value.replaceAll(DEFAULT_VALUE + "\\b", ""));
    }

    @Override
    public void applyData(Pokemon pixelmon) {
        // Uses the same stripping as matching, so applying "none" sets the form named by the empty
        // string.
        pixelmon.setForm(value.replaceAll(DEFAULT_VALUE + "\\b", ""));
    }
}
