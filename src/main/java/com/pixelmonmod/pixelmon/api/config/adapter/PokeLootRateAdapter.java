/*
 * Config serializer for PokeLootRate. Reading trims the raw value and matches it to a constant
 * name ignoring case, and writing gives back the plain name.
 */
package com.pixelmonmod.pixelmon.api.config.adapter;

import com.pixelmonmod.pixelmon.api.config.PokeLootRate;

import info.pixelmon.repack.org.spongepowered.serialize.ScalarSerializer;
import info.pixelmon.repack.org.spongepowered.serialize.SerializationException;

import java.lang.reflect.Type;
import java.util.function.Predicate;

/**
 * Reads a PokeLootRate from its name in any letter case and writes it as its name.
 */
public class PokeLootRateAdapter extends ScalarSerializer<PokeLootRate> {

    public PokeLootRateAdapter() {
        super(PokeLootRate.class);
    }

    @Override
    public PokeLootRate deserialize(Type type, Object o) throws SerializationException {
        for (PokeLootRate rate : PokeLootRate.values()) {
            // For example, " extreme " trims to "extreme" and matches EXTREME. A non-string scalar
            // is compared by its toString text.
            if (rate.name().equalsIgnoreCase(o.toString().trim())) {
                return rate;
            }
        }
        // If no name matches, loading fails with an error naming the bad value instead of choosing
        // a default.
        throw new SerializationException(type, "Invalid PokéLoot rate: " + o);
    }

    @Override
    public Object serialize(PokeLootRate rate, Predicate<Class<?>> predicate) {
        return rate.name();
    }
}
