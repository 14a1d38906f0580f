/*
 * Passes when a Pokémon's MeltanStats record shows at least a stored number of nuggets fed. Extra
 * stats of any other type fail the instanceof check instead of throwing.
 */
package com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.conditions;

import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.stats.ExtraStats;
import com.pixelmonmod.pixelmon.api.pokemon.stats.extraStats.MeltanStats;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import net.minecraft.network.chat.MutableComponent;

public class NuggetCondition extends EvoCondition {

    /**
     * The threshold, 0 by default; for example, a value of 10 passes once nuggetsFed reaches 10.
     */
    public int nuggets;

    public NuggetCondition() {
        super("nuggets");
    }

    public NuggetCondition(int nuggets) {
        this();
        this.nuggets = nuggets;
    }

    @Override
    public boolean passes(PixelmonEntity pixelmon) {
        ExtraStats extraStats = pixelmon.getPokemon().getExtraStats();
        return extraStats instanceof MeltanStats && ((MeltanStats)extraStats).nuggetsFed >= this.nuggets;
    }

    @Override
    public boolean passes(Pokemon pokemon) {
        ExtraStats extraStats = pokemon.getExtraStats();
        return extraStats instanceof MeltanStats && ((MeltanStats)extraStats).nuggetsFed >= this.nuggets;
    }

    @Override
    public MutableComponent getDescription() {
        // The description uses the oressmelted translation key, with the nugget count as its
        // argument.
        return PixelmonCommandUtils.format("pixelmon.evolution.conditions.oressmelted", nuggets);
    }
}
