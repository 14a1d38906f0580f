/*
 * Requires a count of move uses, taken from the Pokémon's extra stats cast to MoveUsesStats, to
 * reach a stored threshold. The move name and count are exposed through getters, and both appear
 * in the description.
 */
package com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.conditions;

import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.stats.extraStats.MoveUsesStats;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import net.minecraft.network.chat.MutableComponent;

public class MoveUsesCondition extends EvoCondition {
    private String move;
    /**
     * The constructor leaves uses at 0 and move null.
     */
    private int uses;

    public MoveUsesCondition() {
        super("moveUses");
    }

    @Override
    public boolean passes(PixelmonEntity pixelmon) {
        // The cast expects the extra stats to be MoveUsesStats, and null extra stats fail the
        // check; for example, 5 recorded uses pass a threshold of 5.
        MoveUsesStats moveUsesStats = (MoveUsesStats)pixelmon.getPokemon().getExtraStats();
        return moveUsesStats != null && moveUsesStats.getMoveUses() >= this.uses;
    }

    @Override
    public boolean passes(Pokemon pokemon) {
        MoveUsesStats moveUsesStats = (MoveUsesStats)pokemon.getExtraStats();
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
        return PixelmonCommandUtils.format("pixelmon.evolution.conditions.moveuses", move, uses);
    }
}
