package com.pixelmonmod.pixelmon.enums.items;

import com.pixelmonmod.api.registry.RegistryValue;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import net.minecraft.world.item.Item;

import javax.annotation.Nullable;

/**
 * The fossils, with the generation they come from and the Pokémon revived from them. The
 * generation 8 fossils revive nothing on their own; two of them are combined.
 */
public enum EnumFossils {
    HELIX(1, PixelmonSpecies.OMANYTE),
    DOME(1, PixelmonSpecies.KABUTO),
    OLD_AMBER(1, PixelmonSpecies.AERODACTYL),
    ROOT(3, PixelmonSpecies.LILEEP),
    CLAW(3, PixelmonSpecies.ANORITH),
    SKULL(4, PixelmonSpecies.CRANIDOS),
    ARMOR(4, PixelmonSpecies.SHIELDON),
    COVER(5, PixelmonSpecies.TIRTOUGA),
    PLUME(5, PixelmonSpecies.ARCHEN),
    JAW(6, PixelmonSpecies.TYRUNT),
    SAIL(6, PixelmonSpecies.AMAURA),
    /**
     * The generation 8 entries pass null, so getPokemon returns null for them without touching any
     * registry.
     */
    BIRD(8, null),
    FISH(8, null),
    DRAKE(8, null),
    DINO(8, null);

    private final int generation;
    @Nullable
    private final RegistryValue<Species> pokemon;

    /**
     * Species are kept as registry values and resolved only in getPokemon, so building the
     * constants needs no species to be loaded.
     */
    EnumFossils(int generation, @Nullable RegistryValue<Species> pokemon) {
        this.generation = generation;
        this.pokemon = pokemon;
    }

    /**
     * @return the clean fossil item of this fossil
     */
    public Item getItem() {
        return PixelmonItems.getCleanFromEnum(this).m_41720_();
    }

    public int getGeneration() {
        return this.generation;
    }

    /**
     * @return the species revived from this fossil, or null for the generation 8 fossils and for
     * a species that is not loaded
     */
    @Nullable
    public Species getPokemon() {
        return this.pokemon == null ? null : this.pokemon.getValueUnsafe();
    }
}
