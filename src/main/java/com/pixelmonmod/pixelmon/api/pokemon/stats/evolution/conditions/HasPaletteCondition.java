/*
 * Passes when a Pokémon's current palette matches any name in a stored list, and describes the
 * condition by joining those names with the "or" delimiter. Names are lowercased when the
 * condition is built. Both passes overloads scan the list in order and stop at the first match.
 */
package com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.conditions;

import com.google.common.collect.ImmutableList;
import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.util.helpers.TextHelper;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

/**
 * An evolution condition that checks if the Pokemon's current palette is in a list of possible Palette Location Strings
 */
public class HasPaletteCondition extends EvoCondition {

    /**
     * Names are lowercased with Locale.ROOT, so the stored names do not depend on the default
     * locale's casing rules.
     */
    private final List<String> possiblePalettes = new ArrayList<>();

    public HasPaletteCondition() {
        super("hasPalette");
    }

    public HasPaletteCondition(ArrayList<String> palettes) {
        this();

        // Iterates an immutable snapshot of the argument, and ImmutableList.copyOf throws on null
        // elements, so a null palette name fails here at construction.
        ImmutableList.copyOf(palettes).forEach(palette -> possiblePalettes.add(palette.toLowerCase(Locale.ROOT)));
    }

    @Override
    public boolean passes(PixelmonEntity pixelmon) {
        // An empty list never matches, so the condition then fails.
        for (String palette : this.possiblePalettes) {
            if (pixelmon.getPalette().is(palette)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean passes(Pokemon pokemon) {
        for (String palette : this.possiblePalettes) {
            if (pokemon.getPalette().is(palette)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public MutableComponent getDescription() {
        // With no palettes, the translated sentence is skipped and m_237113_ is called with an
        // empty string instead.
        if (!possiblePalettes.isEmpty()) {
            MutableComponent forms = TextHelper.joinStrings(possiblePalettes, TextHelper.OR_DELIMITER);
            return PixelmonCommandUtils.format("pixelmon.evolution.conditions.hasPalette", forms);
        } else {
            return Component.m_237113_("");
        }
    }
}
