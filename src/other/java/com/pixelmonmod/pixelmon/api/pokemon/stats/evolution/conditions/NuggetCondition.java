/*
 * Evolution condition that passes once a Pokémon whose extra stats are MeltanStats has been fed at
 * least a set number of nuggets; its description uses the ores-smelted translation key.
 */
package com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.conditions;

import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.api.pokemon.stats.ExtraStats;
import com.pixelmonmod.pixelmon.api.pokemon.stats.extraStats.MeltanStats;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import net.minecraft.network.chat.MutableComponent;

public class NuggetCondition extends EvoCondition {

    public int nuggets;

    public NuggetCondition() {
        super("nuggets");
    }

    public NuggetCondition(int nuggets){
        this();
        this.nuggets = nuggets;
    }

    @Override
    public boolean passes(PixelmonEntity pixelmon) {
        ExtraStats extraStats = pixelmon.getPokemon().getExtraStats();
        // The instanceof check makes null or any other ExtraStats type fail instead of throwing; a
        // threshold of 10 passes once nuggetsFed reaches 10.
        return extraStats instanceof MeltanStats && ((MeltanStats)extraStats).nuggetsFed >= this.nuggets;
    }

    @Override
    public MutableComponent getDescription() {
        return PixelmonCommandUtils.format("pixelmon.evolution.conditions.oressmelted", this.nuggets);
    }
}
