/*
 * Combines several statue requirements under one separator key. A key found anywhere in the spec
 * makes it fit. create splits the spec at the first key found (in the set's iteration order) and
 * parses each part through StatueSpecificationProxy. The results are merged, and the subclass's
 * createInstance wraps them as one requirement.
 */
package com.pixelmonmod.api.statue.requirement;

import com.google.common.collect.Lists;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.api.statue.StatueSpecificationProxy;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.entities.pixelmon.StatueEntity;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * A statue requirement that splits the whole spec at its key and parses each part as a spec of
 * its own (logical and/or).
 */
public abstract class AbstractRecursiveStatueRequirement implements Requirement<Pokemon, StatueEntity, List<Requirement<Pokemon, StatueEntity, ?>>> {

    protected final Set<String> keys;
    /**
     * Set only by the two-argument constructor and null otherwise; getValue returns it unchanged.
     */
    protected List<Requirement<Pokemon, StatueEntity, ?>> requirements;

    protected AbstractRecursiveStatueRequirement(Set<String> keys) {
        this.keys = keys;
    }

    protected AbstractRecursiveStatueRequirement(Set<String> keys, List<Requirement<Pokemon, StatueEntity, ?>> requirements) {
        this(keys);
        this.requirements = requirements;
    }

    @Override
    public List<String> getAliases() {
        return Lists.newArrayList(this.keys);
    }

    @Override
    public int getPriority() {
        return 10;
    }

    @Override
    public boolean shouldContinue() {
        return false;
    }

    @Override
    public boolean fits(String spec) {
        // Plain substring test, so the key can sit inside a longer word and still fit.
        for (String key : this.keys) {
            if (spec.contains(key)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public ParseAttempt<List<Requirement<Pokemon, StatueEntity, ?>>> create(String spec) {
        for (String key : this.keys) {
            if (spec.contains(key)) {
                // Quoting matches the key literally, so a key such as "|" splits "a|b" into ["a",
                // "b"] rather than acting as a regex alternation.
                String[] args = spec.split(Pattern.quote(key));
                // split drops trailing empty strings, so a spec made only of the key, such as "|",
                // yields length 0.
                if (args.length == 0) {
                    return ParseAttempt.error("Cannot find any data");
                }
                List<Requirement<Pokemon, StatueEntity, ?>> parsed = Lists.newArrayList();
                for (String arg : args) {
                    ParseAttempt<List<Requirement<Pokemon, StatueEntity, ?>>> attempt = StatueSpecificationProxy.requirements(arg);
                    if (!attempt.wasSuccess()) {
                        // The first part that fails stops the loop, and its error is returned
                        // unchanged.
                        return attempt;
                    }
                    parsed.addAll(attempt.get());
                }
                // Every part's requirements go into one flat list, which becomes a single combined
                // requirement.
                return this.createInstance(parsed).map(Collections::singletonList);
            }
        }
        return ParseAttempt.error("Cannot find any data");
    }

    @Override
    public List<Requirement<Pokemon, StatueEntity, ?>> getValue() {
        return this.requirements;
    }
}
