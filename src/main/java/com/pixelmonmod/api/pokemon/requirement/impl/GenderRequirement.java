/*
 * Requirement keyed "gender" or "g" that must carry a value. create maps the text to a Gender and
 * builds a new instance holding it. Matching compares that gender exactly. Applying sets it only
 * when the form allows it or there is no form.
 */
package com.pixelmonmod.api.pokemon.requirement.impl;

import com.google.common.collect.Sets;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.pokemon.requirement.AbstractPokemonRequirement;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.species.gender.Gender;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Matches and sets the gender, written "gender:male", "gender:female" or "gender:none" (also "m",
 * "f" and "genderless"). A gender the form cannot have is not applied.
 */
public class GenderRequirement extends AbstractPokemonRequirement<Gender> {

    private static final Set<String> KEYS = Sets.newHashSet("gender", "g");

    /**
     * Null in the keys-only instance that create is called on.
     */
    private Gender gender;

    public GenderRequirement() {
        super(KEYS);
    }

    public GenderRequirement(Gender gender) {
        this();
        this.gender = gender;
    }

    @Override
    public ParseAttempt<List<Requirement<Pokemon, PixelmonEntity, ?>>> create(String key, String spec) {
        // Unlike the boolean and integer requirements, a bare "gender" is not accepted and gives
        // "No key found!".
        if (!spec.startsWith(key + ":")) {
            return ParseAttempt.error("No key found!");
        }
        String[] args = spec.split(key + ":");
        // "gender:" leaves fewer than two parts after the split.
        if (args.length < 2) {
            return ParseAttempt.error("No gender given");
        }
        Gender parsed;
        // Matched after lowercasing, so "g:F" gives FEMALE. Any text outside the six listed words
        // is an error naming it.
        switch (args[1].toLowerCase(Locale.ROOT)) {
            case "male":
            case "m":
                parsed = Gender.MALE;
                break;
            case "female":
            case "f":
                parsed = Gender.FEMALE;
                break;
            case "none":
            case "genderless":
                parsed = Gender.NONE;
                break;
            default:
                return ParseAttempt.error("Invalid gender: " + args[1]);
        }
        return this.createInstance(parsed).map(Collections::singletonList);
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, Gender>> createInstance(Gender value) {
        return ParseAttempt.success(new GenderRequirement(value));
    }

    @Override
    public boolean isDataMatch(Pokemon pixelmon) {
        return pixelmon.getGender() == this.gender;
    }

    @Override
    public void applyData(Pokemon pixelmon) {
        // With no form the gender is set anyway. Otherwise, for example, "gender:female" on a form
        // that cannot be female leaves the gender unchanged, and the spec still does not match
        // afterwards.
        if (pixelmon.getForm() == null || pixelmon.getForm().getPossibleGenders().contains(this.gender)) {
            pixelmon.setGender(this.gender);
        }
    }

    @Override
    public Gender getValue() {
        return this.gender;
    }
}
