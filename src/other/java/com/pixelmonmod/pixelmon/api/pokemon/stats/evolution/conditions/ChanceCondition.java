/*
 * Evolution condition that passes at random with a configurable probability, 0.5 unless another is
 * given, and describes itself as a percentage.
 */
package com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.conditions;

import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.api.util.helpers.NumberHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import net.minecraft.network.chat.MutableComponent;

public class ChanceCondition extends EvoCondition {

    public float chance = 0.5f;

    public ChanceCondition() {
        super("chance");
    }

    public ChanceCondition(float chance){
        this();
        this.chance = chance;
    }

    @Override
    public boolean passes(PixelmonEntity pixelmon) {
        // Each call draws afresh, so repeated checks of the same Pokémon can give different
        // answers.
        return RandomHelper.getRandomChance(this.chance);
    }

    @Override
    public MutableComponent getDescription() {
        // The fraction is scaled before formatting, e.g. a chance of 0.25 is formatted from 25.0.
        String percentage = NumberHelper.formatPercentage(this.chance * 100.0f);
        return PixelmonCommandUtils.format("pixelmon.evolution.conditions.chance", percentage);
    }
}
