/*
 * Passes when the m_46941_ value of a level equals a stored moon phase number. The entity overload
 * reads the entity's own f_19853_, and the Pokemon overload reads the owner player's. The required
 * number is exposed through a getter and shown in the description.
 */
package com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.conditions;

import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import net.minecraft.network.chat.MutableComponent;

public class MoonPhaseCondition extends EvoCondition {
    /**
     * Compared by exact equality, so each value matches a single phase; it defaults to 0.
     */
    private int moonPhase;

    public MoonPhaseCondition() {
        super("moonPhase");
    }

    public MoonPhaseCondition(int moonPhase) {
        this();
        this.moonPhase = moonPhase;
    }

    @Override
    public boolean passes(PixelmonEntity pixelmon) {
        if (pixelmon != null) {
            int currentMoonPhase = pixelmon.f_19853_.m_46941_();
            return this.moonPhase == currentMoonPhase;
        } else {
            return false;
        }
    }

    @Override
    public boolean passes(Pokemon pokemon) {
        // With no owner player there is nothing to read the phase from, so the check fails.
        if (pokemon.getOwnerPlayer() != null) {
            int currentMoonPhase = pokemon.getOwnerPlayer().f_19853_.m_46941_();
            return this.moonPhase == currentMoonPhase;
        } else {
            return false;
        }
    }

    public int getMoonPhaseRequired() {
        return this.moonPhase;
    }

    @Override
    public MutableComponent getDescription() {
        return PixelmonCommandUtils.format("pixelmon.evolution.conditions.moonPhase", moonPhase);
    }
}
