/*
 * Evolution condition that needs the Pokémon's extra stats to report at least a required number of
 * move uses. It holds a move name and a count, exposes both through getters, and shows the count
 * in its description.
 */
package com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.conditions;

import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.api.pokemon.stats.extraStats.MoveUsesStats;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import net.minecraft.network.chat.MutableComponent;

public class MoveUsesCondition extends EvoCondition {

    private String move;
    private int uses;

    public MoveUsesCondition() {
        super("moveUses");
    }

    @Override
    public boolean passes(PixelmonEntity pixelmon) {
        // The cast expects MoveUsesStats, so another ExtraStats type throws ClassCastException
        // while null fails; a threshold of 20 passes at exactly 20 recorded uses.
        MoveUsesStats moveUsesStats = (MoveUsesStats) pixelmon.getPokemon().getExtraStats();
        return moveUsesStats != null && moveUsesStats.getMoveUses() >= this.uses;
    }

    public String getMoveRequired() {
        return this.move;
    }

    public int getMoveUsesRequired() {
        return this.uses;
    }

    @Override
    public MutableComponent getDescription() {
        return PixelmonCommandUtils.format("pixelmon.evolution.conditions.moveuses", this.uses);
    }
}
