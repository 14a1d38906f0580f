/*
 * Base for requirements that combine others. A spec containing one of the keys is split around it,
 * and each piece is parsed again through SpecificationFactory for the given specification class.
 * The results are collected and passed to createInstance as one requirement. It reports priority
 * 10, above the interface default of 1, and returns false from shouldContinue.
 */
package com.pixelmonmod.api.requirement;

import com.google.common.collect.Lists;
import com.pixelmonmod.api.Specification;
import com.pixelmonmod.api.SpecificationFactory;
import com.pixelmonmod.api.parsing.ParseAttempt;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

public abstract class AbstractRecursiveRequirement<A, B> implements Requirement<A, B, List<Requirement<A, B, ?>>> {
    private final Set<String> keys;
    private final Class<? extends Specification<A, B>> clazz;
    /**
     * Stays null when built with the two-argument constructor, so getValue then returns null.
     */
    protected List<Requirement<A, B, ?>> requirements;

    protected AbstractRecursiveRequirement(Class<? extends Specification<A, B>> clazz, Set<String> keys) {
        this.clazz = clazz;
        this.keys = keys;
    }

    protected AbstractRecursiveRequirement(Class<? extends Specification<A, B>> clazz, Set<String> keys, List<Requirement<A, B, ?>> requirements) {
        this(clazz, keys);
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
        for (String key : this.keys) {
            // Key is matched as a case-sensitive substring anywhere in spec. Example: key "or"
            // also fits "color".
            if (spec.contains(key)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public ParseAttempt<List<Requirement<A, B, ?>>> create(String spec) {
        // Only the first key found in the set's iteration order is used for splitting.
        for (String key : this.keys) {
            if (spec.contains(key)) {
                // The key is taken literally, not as a pattern. Example: "a or b" split on "or"
                // gives "a " and " b".
                String[] args = spec.split(Pattern.quote(key));
                // Length is 0 only when the spec holds nothing but copies of the key, for example
                // "oror", because split drops trailing empty pieces.
                if (args.length == 0) return ParseAttempt.error("Cannot find any data");
                List<Requirement<A, B, ?>> requirements = Lists.newArrayList();
                for (String arg : args) {
                    ParseAttempt<List<Requirement<A, B, ?>>> parsedRequirements = SpecificationFactory.requirements(this.clazz, arg);
                    // The first failed piece is returned as is, and requirements parsed before it
                    // are dropped.
                    if (!parsedRequirements.wasSuccess()) return parsedRequirements;
                    requirements.addAll(parsedRequirements.get());
                }
                // All pieces become one combined requirement, wrapped in a single-element list.
                return this.createInstance(requirements).map(Collections::singletonList);
            }
        }
        return ParseAttempt.error("Cannot find any data");
    }

    @Override
    public List<Requirement<A, B, ?>> getValue() {
        return this.requirements;
    }
}
