/*
 * Builds a requirement that holds other requirements, parsed from a spec cut apart by one of its
 * keys. fits accepts a spec that contains any key anywhere. create splits on the first key found,
 * parses each part through PokemonSpecificationProxy.requirements, and flattens all results into a
 * single list. That list goes to createInstance, and the result is wrapped as a one-element list.
 */
package com.pixelmonmod.api.pokemon.requirement;

import com.google.common.collect.Lists;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.pokemon.PokemonSpecificationProxy;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

public abstract class AbstractRecursivePokemonRequirement implements Requirement<Pokemon, PixelmonEntity, List<Requirement<Pokemon, PixelmonEntity, ?>>>
{
    protected final Set<String> keys;

    protected List<Requirement<Pokemon, PixelmonEntity, ?>> requirements;

    protected AbstractRecursivePokemonRequirement(Set<String> keys)
    {
        this.keys = keys;
    }

    protected AbstractRecursivePokemonRequirement(Set<String> keys, List<Requirement<Pokemon, PixelmonEntity, ?>> requirements)
    {
        this(keys);
        this.requirements = requirements;
    }

    @Override
    public List<String> getAliases()
    {
        return Lists.newArrayList(keys);
    }

    @Override
    public int getPriority()
    {
        return 10;
    }

    @Override
    public boolean shouldContinue()
    {
        return false;
    }

    @Override
    public boolean fits(String spec)
    {
        // This is a plain substring test, so a key also matches inside a longer token. Keys are
        // tried in the set's iteration order.
        for (String key : keys)
            if (spec.contains(key))
                return true;

        return false;
    }

    @Override
    public ParseAttempt<List<Requirement<Pokemon, PixelmonEntity, ?>>> create(String spec)
    {
        for (String key : keys)
            if (spec.contains(key))
            {
                // The key is taken literally (a key such as "||" as a pattern would match the
                // empty string). Trailing empty parts are dropped.
                String[] args = spec.split(Pattern.quote(key));
                // A spec made only of repeats of the key, such as "||" or "||||", leaves no parts
                // after the split.
                if (args.length == 0) return ParseAttempt.error("Cannot find any data");
                List<Requirement<Pokemon, PixelmonEntity, ?>> requirements = Lists.newArrayList();
                for (String arg : args)
                {
                    ParseAttempt<List<Requirement<Pokemon, PixelmonEntity, ?>>> parsedRequirements = PokemonSpecificationProxy.requirements(arg);
                    // Stops at the first part that fails and returns that part's failed attempt
                    // unchanged, so none of the other parts' requirements are kept.
                    if (!parsedRequirements.wasSuccess()) return parsedRequirements;
                    requirements.addAll(parsedRequirements.get());
                }
                // For "a||b" with key "||", the requirements of "a" and "b" are combined in that
                // order into one list, and one instance is created from it.
                return this.createInstance(requirements).map(Collections::singletonList);
            }

        // Reached only when no key occurs in the spec, which is also the case where fits returns
        // false.
        return ParseAttempt.error("Cannot find any data");
    }

    @Override
    public List<Requirement<Pokemon, PixelmonEntity, ?>> getValue()
    {
        return requirements;
    }
}
