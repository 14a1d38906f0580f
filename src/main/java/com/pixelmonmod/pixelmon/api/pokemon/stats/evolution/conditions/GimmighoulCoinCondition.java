/*
 * Requires a Pokémon to have been given at least a stored number of coins, read from the
 * coinsGiven counter of its GimmighoulStats extra stats. Each overload returns false up front when
 * its null check fails: a null entity or m_269323_ result, or a null owner player. The required
 * amount is exposed through a getter and shown in the description.
 */
package com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.conditions;

import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.stats.ExtraStats;
import com.pixelmonmod.pixelmon.api.pokemon.stats.extraStats.GimmighoulStats;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import net.minecraft.network.chat.MutableComponent;

public class GimmighoulCoinCondition extends EvoCondition {
    /**
     * The required coin count, which the no-argument constructor leaves at 0, so any
     * GimmighoulStats passes.
     */
    private int amount;

    public GimmighoulCoinCondition() {
        super("gimmighoulCoins");
    }

    public GimmighoulCoinCondition(int amount) {
        this();
        this.amount = amount;
    }

    @Override
    public boolean passes(PixelmonEntity pixelmon) {
        if (pixelmon != null && pixelmon.m_269323_() != null) {
            ExtraStats extraStats = pixelmon.getPokemon().getExtraStats();
            // Extra stats of any other type fail the instanceof test instead of throwing; for
            // example, amount 3 passes once coinsGiven reaches 3.
            return extraStats instanceof GimmighoulStats && ((GimmighoulStats)extraStats).coinsGiven >= this.amount;
        } else {
            return false;
        }
    }

    @Override
    public boolean passes(Pokemon pokemon) {
        if (pokemon.getOwnerPlayer() != null) {
            ExtraStats extraStats = pokemon.getExtraStats();
            return extraStats instanceof GimmighoulStats && ((GimmighoulStats)extraStats).coinsGiven >= this.amount;
        } else {
            return false;
        }
    }

    public int getCoinAmountRequired() {
        return this.amount;
    }

    @Override
    public MutableComponent getDescription() {
        return PixelmonCommandUtils.format("pixelmon.evolution.conditions.gimmighoulcoins", amount);
    }
}
