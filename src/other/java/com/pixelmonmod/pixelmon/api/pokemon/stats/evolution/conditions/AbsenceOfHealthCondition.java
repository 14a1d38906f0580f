/*
 * Evolution condition that passes once a Pokémon has lost at least a set amount of health; that
 * threshold is a single int shared by passes, its getter and getDescription, which feeds it to a
 * translation key.
 */
package com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.conditions;

import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import net.minecraft.network.chat.MutableComponent;

public class AbsenceOfHealthCondition extends EvoCondition {

    private int health;

    public AbsenceOfHealthCondition() {
        super("healthAbsence");
    }

    @Override
    public boolean passes(PixelmonEntity pixelmon) {
        Pokemon pokemon = pixelmon.getPokemon();
        // Missing health is max minus current, e.g. max 50 and current 30 give 20, which passes
        // for a threshold of 20 or less and fails for 21.
        int absence = pokemon.getMaxHealth() - pokemon.getHealth();
        return absence >= this.health;

    }

    @Override
    public MutableComponent getDescription() {
        return PixelmonCommandUtils.format("pixelmon.evolution.conditions.absencehealth", this.health);
    }

    public int getHealth() {
        return this.health;
    }
}
