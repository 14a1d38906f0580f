/*
 * Answers questions about a Pokemon's forms and palettes, and builds its display name from form,
 * palette and species or nickname parts.
 */
package com.pixelmonmod.pixelmon.api.util.helpers;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.species.Stats;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.PaletteProperties;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public class PokemonHelper {

    /**
     * True if the species has any form that is neither default nor temporary, or if the Pokemon's
     * gender properties have any palette other than "none" and "shiny". This checks every form of
     * the species, not only the current one.
     */
    public static boolean hasPermanentFormsOrPalettes(Pokemon pokemon) {
        if (!pokemon.getSpecies().getForms(PokemonHelper::isFormPermanent).isEmpty()) {
            return true;
        } else {
            return !pokemon.getGenderProperties().getPalettes(PokemonHelper::isSpecialPalette).isEmpty();
        }
    }

    public static boolean isFormPermanent(Stats form) {
        return !form.isDefault() && !form.isTemporary();
    }

    public static boolean isSpecialPalette(PaletteProperties palette) {
        return !palette.is("none") && !palette.is("shiny");
    }

    public static MutableComponent getFullName(Pokemon pokemon) {
        return getFullName(pokemon, false);
    }

    /**
     * Parts are appended in the order form, palette, name, each prefix followed by a space, giving
     * "<form> <palette> <name>". When the form is the default, the parts go onto a fresh empty
     * component; otherwise they are appended onto the form's translated name.
     */
    public static MutableComponent getFullName(Pokemon pokemon, boolean useNickname) {
        MutableComponent pokeTitle = Component.m_237119_();
        if (!pokemon.isDefaultForm()) {
            pokeTitle = pokemon.getForm().getTranslatedName().m_7220_(Component.m_237113_(" "));
        }
        if (!pokemon.isDefaultPalette()) {
            pokeTitle.m_7220_(pokemon.getPalette().getTranslatedName()).m_7220_(Component.m_237113_(" "));
        }
        if (useNickname) {
            pokeTitle.m_7220_(pokemon.getNickname());
        } else {
            pokeTitle.m_7220_(pokemon.getTranslatedName());
        }
        return pokeTitle;
    }

}
