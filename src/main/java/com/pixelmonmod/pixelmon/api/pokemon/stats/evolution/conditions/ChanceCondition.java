/*
 * Evolution condition that passes at random with a fixed probability. Neither overload looks at
 * the Pokémon; both make the same random roll.
 */
package com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.conditions;

import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.util.helpers.NumberHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import net.minecraft.network.chat.MutableComponent;

public class ChanceCondition extends EvoCondition {
    /**
     * Probability as a fraction, where 0.5 means half the checks pass. getDescription multiplies
     * it by 100 for display.
     */
    public float chance = 0.5f;

    public ChanceCondition() {
        super("chance");
    }

    public ChanceCondition(float chance) {
        this();
        this.chance = chance;
    }

    @Override
    public boolean passes(PixelmonEntity pixelmon) {
        // A fresh roll is made on every call, so repeated checks of the same Pokémon can give
        // different results.
        return RandomHelper.getRandomChance(this.chance);
    }

    @Override
    public boolean passes(Pokemon pokemon) {
        return RandomHelper.getRandomChance(this.chance);
    }

    @Override
    public MutableComponent getDescription() {
        // A chance of 0.25 becomes 25 here before formatting, shown as that percentage.
        String percentage = NumberHelper.formatPercentage(100 * this.chance);
        return PixelmonCommandUtils.format("pixelmon.evolution.conditions.chance", percentage);
    }
}
