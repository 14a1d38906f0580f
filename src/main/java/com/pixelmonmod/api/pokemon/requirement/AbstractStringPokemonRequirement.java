package com.pixelmonmod.api.pokemon.requirement;

import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.Collections;
import java.util.List;
import java.util.Set;

/*
keys: the keys to use for this requirement, e.g. "name" for a name requirement
defaultValue: the value to use when the spec has no value after "key:"
value: the value held by this requirement
 */
public abstract class AbstractStringPokemonRequirement extends AbstractPokemonRequirement<String>
{
    protected String value;
    protected String defaultValue;

    protected AbstractStringPokemonRequirement(Set<String> keys, String defaultValue)
    {
        super(keys);
        this.defaultValue = defaultValue;
    }

    protected AbstractStringPokemonRequirement(Set<String> keys, String defaultValue, String value)
    {
        this(keys, defaultValue);
        this.value = value;
    }

    @Override
    public ParseAttempt<List<Requirement<Pokemon, PixelmonEntity, ?>>> create(String key, String spec)
    {
        // The key must start the spec; a key found later in the string is rejected.
        if (!spec.startsWith(key + ":"))
            return ParseAttempt.error("No key found!"); // no key found
        // Split uses a regular expression and drops trailing empty strings, so "key:" splits to
        // [""] and "key:a:b" splits to ["", "a:b"].
        String[] args = spec.split(key + ":");
        // When the value is empty after the key, the array has length 1 and args[1] throws instead
        // of using the default; the default is used only for a zero-length array.
        String value = args.length > 0
                ? args[1] // value specified
                : defaultValue; // no value specified, use default
        return createInstance(value).map(Collections::singletonList);
    }

    @Override
    public String getValue()
    {
        return value;
    }
}
