/*
 * When the mochi has a stat, it takes the vitamin path of IncreaseEVItem. Otherwise it sets every
 * EV of the Pokémon to zero and recomputes its stats.
 */
package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.pokemon.stats.EVStore;
import com.pixelmonmod.pixelmon.comm.EnumUpdateType;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import javax.annotation.Nullable;

import net.minecraft.world.item.ItemStack;

/**
 * A mochi adds 10 EVs to its stat; the Fresh-Start Mochi (no stat) clears every EV.
 */
public class MochiItem extends IncreaseEVItem {

    /**
     * A null stat makes this the clearing variant. isFeather is false, so a mochi with a stat adds
     * the vitamin amount of 10.
     */
    public MochiItem(@Nullable BattleStatsType type) {
        super(type, false);
    }

    @Override
    public boolean adjustEVs(PixelmonEntity pixelmon, ItemStack stack) {
        if (this.type != null) {
            return super.adjustEVs(pixelmon, stack);
        }
        Pokemon pokemon = pixelmon.getPokemon();
        EVStore evs = pokemon.getEVs();
        // With nothing to clear, it reports no effect and leaves the Pokémon untouched.
        if (evs.getTotal() == 0) {
            return false;
        }
        for (BattleStatsType stat : BattleStatsType.EV_IV_STATS) {
            evs.setStat(stat, 0);
        }
        // Stats are recalculated and marked dirty only after every EV is zero, as the parent does
        // after adding.
        pokemon.updateStats();
        pokemon.markDirty(EnumUpdateType.Stats);
        return true;
    }
}
