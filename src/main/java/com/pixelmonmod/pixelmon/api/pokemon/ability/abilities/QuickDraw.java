/*
 * Once per turn, rolls a 30% chance to give this Pokémon a priority bonus of 0.2, a fraction of
 * one step, so it moves ahead of others at the same priority. The result is kept in fields, so
 * every priority query in that turn returns the same value.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.tools.MutableBoolean;

/**
 * 30% chance of moving first within its priority bracket. Check once per turn
 */
public class QuickDraw extends AbstractAbility {

    /**
     * Holds this turn's bonus, either 0 or 0.2.
     */
    protected float priorityModifier = 0;
    protected boolean checkedThisTurn = false;

    @Override
    public void applyStartOfTurnEffect(PixelmonWrapper pw) {
        // Without this reset, the roll would happen only once for the ability's whole life.
        this.checkedThisTurn = false;
        this.priorityModifier = 0F;
    }

    @Override
    public float modifyPriority(PixelmonWrapper pokemon, float priority, MutableBoolean fractional) {
        if (!this.checkedThisTurn) {
            // The flag is set before the roll, so a failed roll or a fainted Pokémon still uses up
            // this turn's check.
            this.checkedThisTurn = true;
            if (pokemon.bc.getRandomChance(30) && pokemon.isAlive()) {
                pokemon.bc.sendToAll("pixelmon.abilities.quickdraw", pokemon.getNickname());
                this.priorityModifier = 0.2F;
            }
        }
        // Marks the priority as fractional only while a bonus applies.
        fractional.setValue(this.priorityModifier != 0F);
        return priority + this.priorityModifier;
    }
}
