/*
 * Evolution condition that passes when the health a Pokémon has lost, its maximum minus its
 * current health, is at least a set amount. Both passes overloads do the same subtraction; the
 * entity overload first gets the entity's Pokémon.
 */
package com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.conditions;

import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import net.minecraft.network.chat.MutableComponent;

/**
 * Require a certain amount of health lost for this Pokémon.
 */
public class AbsenceOfHealthCondition extends EvoCondition {

    /**
     * Minimum lost health needed. It defaults to 0, which any Pokémon whose health is not above
     * its maximum meets.
     */
    private int health;

    public AbsenceOfHealthCondition() {
        super("healthAbsence");
    }

    @Override
    public boolean passes(PixelmonEntity pixelmon) {
        Pokemon pokemon = pixelmon.getPokemon();
        // With max 40 and current 25, absence is 15, so a threshold of 15 or less passes and 16
        // fails.
        int absence = pokemon.getMaxHealth() - pokemon.getHealth();
        return absence >= this.health;
    }

    @Override
    public boolean passes(Pokemon pokemon) {
        int absence = pokemon.getMaxHealth() - pokemon.getHealth();
        return absence >= this.health;
    }

    @Override
    public MutableComponent getDescription() {
        return PixelmonCommandUtils.format("pixelmon.evolution.conditions.absencehealth", this.health);
    }

    public int getHealth()  {
        return this.health;
    }
}
