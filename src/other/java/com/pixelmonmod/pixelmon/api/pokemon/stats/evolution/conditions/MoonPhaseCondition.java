/*
 * Evolution condition that passes when the phase number from the entity's f_19853_.m_46941_()
 * equals a stored int; the default constructor leaves that int at 0.
 */
package com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.conditions;

import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import net.minecraft.network.chat.MutableComponent;

public class MoonPhaseCondition extends EvoCondition {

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
        // A null entity fails here rather than throwing.
        if (pixelmon != null) {
            int currentMoonPhase = pixelmon.f_19853_.m_46941_();
            // Only exact equality counts: a required phase of 3 passes on phase 3 and on no other.
            return this.moonPhase == currentMoonPhase;
        }
        return false;
    }

    public int getMoonPhaseRequired() {
        return this.moonPhase;
    }

    @Override
    public MutableComponent getDescription() {
        return PixelmonCommandUtils.format("pixelmon.evolution.conditions.moonPhase", this.moonPhase);
    }
}
