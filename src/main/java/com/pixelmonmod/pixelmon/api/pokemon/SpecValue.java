package com.pixelmonmod.pixelmon.api.pokemon;

import java.util.List;

/**
 * A named value that can be written in a Pokémon spec under one of its keys.
 */
public abstract class SpecValue<T> {

    public final String key;
    /**
     * Unlike key, value is public and may be reassigned after construction.
     */
    public T value;

    protected SpecValue(String key, T value) {
        this.key = key;
        this.value = value;
    }

    public abstract List<String> getKeys();

    public abstract SpecValue<T> instantiate();
}
