package com.pixelmonmod.pixelmon.api.pokemon.ribbon.type;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ribbon.Ribbon;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.PaletteProperties;
import com.pixelmonmod.pixelmon.api.util.ITranslatable;
import com.pixelmonmod.pixelmon.api.util.ResourceWithFallback;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;

/**
 * Defines a ribbon's type. This handles all the behaviour of ribbons i.e. how they look, what text is associated with them and what palette they apply to the Pokemon
 */
public interface RibbonType extends ITranslatable {

    // id of the ribbon type
    String id();

    /**
     * Gets this ribbon type's icon
     *
     * @param pokemon the pokemon that has the ribbon
     * @param ribbon the ribbon in the pokemon
     * @return this ribbon's icon
     */
    @Nonnull
    ResourceWithFallback getIcon(Pokemon pokemon, Ribbon ribbon);

    /**
     * Gets this ribbon type's name prefix. If a prefix isn't needed return {@code null}
     *
     * @param pokemon the Pokémon the ribbon is on
     * @param ribbon the ribbon in the pokemon
     * @return this ribbon's prefix or {@code null} if no prefix is needed
     */
    @Nullable
    Component getNamePrefix(Pokemon pokemon, Ribbon ribbon);

    /**
     * Gets this ribbon type's name suffix. If a suffix isn't needed return {@code null}
     *
     * @param pokemon the Pokémon the ribbon is on
     * @param ribbon  the ribbon in the pokemon
     * @return this ribbon's suffix or {@code null} if no suffix is needed
     */
    @Nullable
    Component getNameSuffix(Pokemon pokemon, Ribbon ribbon);

    /**
     * Gets this ribbon type's description.
     *
     * @return this ribbon's description
     */
    Component getDescription();

    /**
     * Gets this ribbon type's palette override
     *
     * @param pokemon the Pokémon the ribbon is on
     * @param ribbon the ribbon in the pokemon
     * @return this ribbon's palette override or {@code null} if no override is needed
     */
    @Nullable
    PaletteProperties getPaletteOverride(Pokemon pokemon, Ribbon ribbon);

    /**
     * Called on each tick of the pixelmon entity that has the ribbon. Does nothing by default
     *
     * @param pixelmon the pixelmon entity that has the ribbon
     * @param ribbon   the ribbon in the pokemon
     */
    default void onTick(PixelmonEntity pixelmon, Ribbon ribbon) {
    }

}
