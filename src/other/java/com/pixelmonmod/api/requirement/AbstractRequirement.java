/*
 * Base for requirements keyed by aliases. A spec is split on spaces, and a token matches when it
 * starts with "key:" or equals the key ignoring case. The first matching token and its key are
 * passed to the subclass's create(key, spec).
 */
package com.pixelmonmod.api.requirement;

import com.google.common.collect.Lists;
import com.pixelmonmod.api.parsing.ParseAttempt;

import java.util.List;
import java.util.Set;

public abstract class AbstractRequirement<A, B, C> implements Requirement<A, B, C> {
    protected final Set<String> keys;

    protected AbstractRequirement(Set<String> keys) {
        this.keys = keys;
    }

    @Override
    public List<String> getAliases() {
        return Lists.newArrayList(this.keys);
    }

    @Override
    public boolean fits(String spec) {
        for (String subSpec : spec.split(" ")) {
            for (String key : this.keys) {
                // Example with key "shiny": "Shiny" and "shiny:true" fit, but "Shiny:true" does
                // not, because the prefix test is case-sensitive.
                if (subSpec.startsWith(key + ":") || subSpec.equalsIgnoreCase(key)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public ParseAttempt<List<Requirement<A, B, ?>>> create(String spec) {
        for (String subSpec : spec.split(" ")) {
            for (String key : this.keys) {
                if (subSpec.startsWith(key + ":") || subSpec.equalsIgnoreCase(key)) {
                    // Tokens are scanned left to right, and the first match wins, so any later
                    // tokens are ignored.
                    return create(key, subSpec);
                }
            }
        }
        return ParseAttempt.error("No matches found");
    }

    /**
     * Receives only the matching token, not the whole spec.
     */
    protected abstract ParseAttempt<List<Requirement<A, B, ?>>> create(String key, String spec);
}
