/*
 * Converts a PokemonSpecification to and from one scalar config value: reading parses the value's
 * text form through PokemonSpecificationProxy, and writing stores the specification's toString
 * output.
 */
package com.pixelmonmod.pixelmon.api.config.adapter;

import com.pixelmonmod.api.pokemon.PokemonSpecification;
import com.pixelmonmod.api.pokemon.PokemonSpecificationProxy;

import info.pixelmon.repack.org.spongepowered.serialize.ScalarSerializer;
import info.pixelmon.repack.org.spongepowered.serialize.SerializationException;

import java.lang.reflect.Type;
import java.util.function.Predicate;

public class PokemonSpecificationAdapter extends ScalarSerializer<PokemonSpecification> {

    public PokemonSpecificationAdapter() {
        super(PokemonSpecification.class);
    }

    @Override
    public PokemonSpecification deserialize(Type type, Object o) throws SerializationException {
        // The raw value is turned into text first, so any scalar type is parsed; a null value
        // fails here with a NullPointerException.
        return PokemonSpecificationProxy.create(o.toString()).get();
    }

    @Override
    public Object serialize(PokemonSpecification pokemonSpecification, Predicate<Class<?>> predicate) {
        return pokemonSpecification.toString();
    }
}
