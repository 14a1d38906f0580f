/*
 * Compares a Pokémon's shiny flag with a required value, so the condition can demand either shiny
 * or non-shiny.
 */
package com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.conditions;

import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import net.minecraft.network.chat.MutableComponent;

public class ShinyCondition extends EvoCondition {

    /**
     * Required flag; false makes the condition pass only for non-shiny Pokémon.
     */
    public boolean shiny;

    public ShinyCondition(boolean shiny) {
        super("shiny");
        this.shiny = shiny;
    }

    @Override
    public boolean passes(PixelmonEntity pixelmon) {
        return pixelmon.getPokemon().isShiny() == shiny;
    }

    @Override
    public boolean passes(Pokemon pokemon) {
        return pokemon.isShiny() == shiny;
    }

    @Override
    public MutableComponent getDescription() {
        // The description key is chosen by the required flag, not by any Pokémon's state.
        if (this.shiny) {
            return PixelmonCommandUtils.format("pixelmon.evolution.conditions.shiny.yes");
        } else {
            return PixelmonCommandUtils.format("pixelmon.evolution.conditions.shiny.no");
        }
    }

}
