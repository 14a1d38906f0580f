/*
 * Wraps a whole nested StatueSpecification and inverts its result, so a spec part such as "!x" or
 * "not:x" matches exactly when x does not. fits detects either form, create strips the prefix from
 * the first such space-separated token and parses the remainder through StatueSpecificationProxy,
 * and createInstance builds the inverted requirement. Matching delegates to the nested spec for
 * both the Pokémon data and the statue entity; applying does nothing.
 */
package com.pixelmonmod.api.statue.requirement.impl;

import com.google.common.collect.Lists;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.api.statue.StatueSpecification;
import com.pixelmonmod.api.statue.StatueSpecificationProxy;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.entities.pixelmon.StatueEntity;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Represents logical not.
 */
public class LogicalNOTRequirement implements Requirement<Pokemon, StatueEntity, StatueSpecification> {

    private static final List<String> KEYS = Lists.newArrayList("!", "not");
    /**
     * Nested spec whose result is negated; only the one-argument constructor sets it, so the
     * no-argument instance serves for parsing.
     */
    private StatueSpecification spec;

    public LogicalNOTRequirement(StatueSpecification spec) {
        this.spec = spec;
    }

    public LogicalNOTRequirement() {

    }

    @Override
    public List<String> getAliases() {
        return KEYS;
    }

    @Override
    public int getPriority() {
        // Uses the largest int as its priority, the same value SpeciesRequirement returns.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean fits(String spec) {
        // simple !text
        for (String s : spec.split(" ")) {
            if (s.startsWith("!")) {
                return true;
            }
        }
        // consider a NOT:SPEC
        for (String key : KEYS) {
            // Example: "not:shiny" contains "not:"; any token starting with "!" was already
            // accepted by the loop above.
            if (spec.contains(key + ":")) {
                return true;
            }
        }
        return false;
    }

    @Override
    public ParseAttempt<List<Requirement<Pokemon, StatueEntity, ?>>> create(String spec) {
        String[] ss = spec.split(" ");
        for (String subSpec : ss) {
            // Only the first token that starts with "!" or "not:" in any case is parsed; the
            // remaining tokens are ignored here.
            if (subSpec.startsWith("!") || subSpec.toLowerCase(Locale.ROOT).startsWith("not:")) {
                if (subSpec.equals("!") || subSpec.equalsIgnoreCase("not:")) {
                    return ParseAttempt.error("The logical NOT must be followed by a valid spec");
                }
                ParseAttempt<StatueSpecification> parseAttempt = StatueSpecificationProxy.create(getSubSpec(subSpec));
                if (!parseAttempt.wasSuccess()) {
                    return ParseAttempt.error("Invalid spec was provided to the logical NOT: " + parseAttempt.getError() + " (" + getSubSpec(subSpec) + ")");
                }
                return createInstance(parseAttempt.get()).map(Collections::singletonList);
            }
        }
        return null;
    }

    protected String getSubSpec(String value) {
        if (value.startsWith("!")) {
            return value.substring(1);
        }
        // Input without "!" reaches here only after the "not:" check, so dropping four characters
        // removes exactly that prefix, e.g. "NOT:shiny" gives "shiny".
        return value.substring(4);
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, StatueEntity, StatueSpecification>> createInstance(
        StatueSpecification value) {
        return ParseAttempt.success(new LogicalNOTRequirement(value));
    }

    @Override
    public boolean isDataMatch(Pokemon pokemon) {
        return !spec.matches(pokemon);
    }

    @Override
    public boolean isMinecraftMatch(StatueEntity statue) {
        return !spec.matches(statue);
    }

    @Override
    public void applyData(Pokemon pokemon) {
        // A NOT cannot be applied
    }

    @Override
    public void applyMinecraft(StatueEntity statue) {

    }

    @Override
    public StatueSpecification getValue() {
        return spec;
    }

}
