/*
 * Declares two entries of the "pixelmon:data_provider_type" registry as static fields that Forge's
 * ObjectHolder injection fills in, one typed for Pokemon and one for PixelmonEntity.
 */
package com.pixelmonmod.pixelmon.api.registries;

import com.pixelmonmod.pixelmon.api.npc.interaction.provider.DataProviderType;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import net.minecraftforge.registries.ObjectHolder;

public class PixelmonDataProviders {

    private PixelmonDataProviders() {
        throw new UnsupportedOperationException("This class cannot be instantiated");
    }

    /**
     * Reads as null until Forge injects the entry named by value.
     */
    @ObjectHolder(registryName = "pixelmon:data_provider_type", value = "pixelmon:context_pokemon")
    public static final DataProviderType<?, Pokemon> CONTEXT_POKEMON = null;

    @ObjectHolder(registryName = "pixelmon:data_provider_type", value = "pixelmon:context_pokemon_entity")
    public static final DataProviderType<?, PixelmonEntity> CONTEXT_POKEMON_ENTITY = null;
}
