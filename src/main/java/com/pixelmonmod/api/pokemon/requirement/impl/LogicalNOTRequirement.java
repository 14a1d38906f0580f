/*
 * Implements a negation: a word in the spec that starts with "!" or "not:" is parsed as a nested
 * Pokemon specification, and the resulting requirement matches only what that nested spec does not
 * match. The no-arg instance serves as the parser through fits and create, which build new
 * instances holding the parsed spec. isDataMatch and isMinecraftMatch invert that spec's result,
 * while applying leaves the Pokemon unchanged.
 */
package com.pixelmonmod.api.pokemon.requirement.impl;

import com.google.common.collect.Lists;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.pokemon.PokemonSpecification;
import com.pixelmonmod.api.pokemon.PokemonSpecificationProxy;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class LogicalNOTRequirement
        implements Requirement<Pokemon, PixelmonEntity, PokemonSpecification> {

    /**
     * Shared, mutable list returned directly by getAliases; "!" is also checked as a word prefix
     * in fits.
     */
    private static final List<String> KEYS = Lists.newArrayList("!", "not");

    /**
     * The nested spec whose match result is inverted; it stays null on the no-arg parser instance.
     */
    private PokemonSpecification spec;

    public LogicalNOTRequirement(PokemonSpecification spec) {
        this.spec = spec;
    }

    public LogicalNOTRequirement() {}

    @Override
    public List<String> getAliases() {
        return KEYS;
    }

    @Override
    public int getPriority() {
        // Reports the largest int value as this requirement's priority.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean fits(String spec) {
        // Any space-separated word starting with "!" qualifies, so "pikachu !shiny" fits here,
        // while "level:5 not:shiny" fits through the case-sensitive "not:" substring test below.
        for (String s : spec.split(" ")) {
            if (s.startsWith("!")) return true;
        }
        for (String key : KEYS) {
            if (spec.contains(key + ":")) return true;
        }
        return false;
    }

    @Override
    public ParseAttempt<List<Requirement<Pokemon, PixelmonEntity, ?>>> create(String spec) {
        String[] ss = spec.split(" ");
        // Only the first word starting with "!" or, in any case, "not:" is used; later negated
        // words in the same spec are ignored.
        for (String subSpec : ss) {
            if (subSpec.startsWith("!") || subSpec.toLowerCase(Locale.ROOT).startsWith("not:")) {
                // A bare prefix has nothing after it to negate.
                if (subSpec.equals("!") || subSpec.equalsIgnoreCase("not:")) {
                    return ParseAttempt.error("The logical NOT must be followed by a valid spec");
                }
                // The nested spec is a single word because the spec was split on spaces, so
                // "!shiny" negates "shiny" alone.
                ParseAttempt<PokemonSpecification> parseAttempt = PokemonSpecificationProxy.create(getSubSpec(subSpec));
                if (!parseAttempt.wasSuccess()) {
                    return ParseAttempt.error(
                            "Invalid spec was provided to the logical NOT: " + parseAttempt
                                    .getError() + " (" + getSubSpec(subSpec) + ")");
                }
                return createInstance(parseAttempt.get()).map(Collections::singletonList);
            }
        }
        // Returns null rather than an error when no word starts with a prefix, as with "xnot:1",
        // which passes fits through its substring test.
        return null;
    }

    /**
     * Strips one character for "!" and otherwise four for "not:" in any case: "!shiny" and
     * "NOT:shiny" both give "shiny".
     */
    protected String getSubSpec(String value) {
        if (value.startsWith("!")) {
            return value.substring(1);
        }
        return value.substring(4);
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, PokemonSpecification>> createInstance(
            PokemonSpecification value) {
        return ParseAttempt.success(new LogicalNOTRequirement(value));
    }

    @Override
    public boolean isDataMatch(Pokemon pokemon) {
        return !spec.matches(pokemon);
    }

    @Override
    public boolean isMinecraftMatch(PixelmonEntity pixelmonEntity) {
        return !spec.matches(pixelmonEntity);
    }

    /**
     * Does nothing, so applying a spec never changes a value because of a negation.
     */
    @Override
    public void applyData(Pokemon pokemon) {

    }

    @Override
    public void applyMinecraft(PixelmonEntity pixelmonEntity) {

    }

    @Override
    public PokemonSpecification getValue() {
        return spec;
    }
}
