/*
 * Base for requirements whose value is a double. create checks that the spec begins with the key
 * and a colon, then parses the text after it as a double. It hands the result to the subclass's
 * createInstance and wraps the single requirement in a list. A value that fails to parse falls
 * back to the default given at construction.
 */
package com.pixelmonmod.api.pokemon.requirement;

import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.util.helpers.NumberHelper;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.Collections;
import java.util.List;
import java.util.Set;

public abstract class AbstractDoublePokemonRequirement extends AbstractPokemonRequirement<Double> {

    /**
     * Stays 0.0 when the two-argument constructor is used; only the three-argument constructor
     * sets it.
     */
    protected double value;
    protected double defaultValue;

    protected AbstractDoublePokemonRequirement(Set<String> keys, double defaultValue) {
        super(keys);
        this.defaultValue = defaultValue;
    }

    protected AbstractDoublePokemonRequirement(Set<String> keys, double defaultValue, double value) {
        this(keys, defaultValue);
        this.value = value;
    }

    @Override
    public ParseAttempt<List<Requirement<Pokemon, PixelmonEntity, ?>>> create(String key, String spec) {
        if (!spec.startsWith(key + ":")) {
            return ParseAttempt.error("No key found!");
        }

        String[] args = spec.split(key + ":");

        double parsedValue = args.length > 0 ? parseDouble(args[1]) : defaultValue;

        return createInstance(parsedValue).map(Collections::singletonList);
    }

    private double parseDouble(String s) {
        // When NumberHelper yields no number, defaultValue is used, so a spec such as key:abc
        // builds a requirement holding the default instead of failing.
        return NumberHelper.parseDouble(s).orElse(defaultValue);
    }

    @Override
    public Double getValue() {
        return value;
    }
}
