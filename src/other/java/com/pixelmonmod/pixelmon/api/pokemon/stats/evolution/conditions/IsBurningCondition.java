/*
 * Evolution condition with no parameters whose result is the entity's m_6060_() flag, described by
 * a fixed translation key that takes no arguments.
 */
package com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.conditions;

import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import net.minecraft.network.chat.MutableComponent;

public class IsBurningCondition extends EvoCondition {

    public IsBurningCondition() {
        super("isBurning");
    }

    @Override
    public boolean passes(PixelmonEntity pixelmon) {
        // The flag is read from the live entity, so the result depends on the entity's state at
        // the moment passes is called.
        return pixelmon.m_6060_();
    }

    @Override
    public MutableComponent getDescription() {
        return PixelmonCommandUtils.format("pixelmon.evolution.conditions.isburning");
    }
}
