package com.pixelmonmod.pixelmon.api.pokemon.ribbon;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.pixelmonmod.pixelmon.api.pokemon.ribbon.type.RibbonTypeReader;
import com.pixelmonmod.pixelmon.api.pokemon.ribbon.type.impl.DeveloperRibbonTypeReader;
import com.pixelmonmod.pixelmon.api.pokemon.ribbon.type.impl.SimpleRibbonTypeReader;

import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Contains the ribbon type readers, keyed by their lower-case id. More can be added with
 * {@link #register(RibbonTypeReader)}.
 */
public class RibbonTypeRegistry {

    private static final Map<String, RibbonTypeReader> REGISTERED_DESERLIAZERS = Maps.newHashMap();

    private RibbonTypeRegistry() {
        throw new UnsupportedOperationException("Static registry class");
    }

    /**
     * Registers a new ribbon type reader into Pixelmon.
     *
     * @param reader The new reader to register
     */
    public static void register(RibbonTypeReader reader) {
        // Lower-casing with Locale.ROOT keeps ids case-insensitive whatever the default locale is.
        // A second reader with the same id replaces the first.
        REGISTERED_DESERLIAZERS.put(reader.id().toLowerCase(Locale.ROOT), reader);
    }

    /**
     * Grabs a ribbon type reader.
     *
     * @param id The ID of the reader
     * @return The reader with that id
     */
    public static RibbonTypeReader get(String id) {
        // Returns null when no reader has this id. A null id throws before the lookup.
        return REGISTERED_DESERLIAZERS.get(id.toLowerCase(Locale.ROOT));
    }

    /**
     * Removes a ribbon type reader from Pixelmon.
     *
     * @param id The ID of the type
     */
    public static void unregister(String id) {
        REGISTERED_DESERLIAZERS.remove(id.toLowerCase(Locale.ROOT));
    }

    /**
     * Utility method to return all the registered deserializers.
     *
     * @return The list of all deserializers
     */
    public static List<RibbonTypeReader> getRegisteredReaders() {
        // Returns a new list, so changing it does not touch the registry. Its order follows the
        // HashMap and is not fixed.
        return Lists.newArrayList(REGISTERED_DESERLIAZERS.values());
    }

    public static void bootstrap() {
        register(new SimpleRibbonTypeReader());
        register(new DeveloperRibbonTypeReader());
    }

}
