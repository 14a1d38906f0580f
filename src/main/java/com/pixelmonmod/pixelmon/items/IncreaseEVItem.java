package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.pokemon.stats.EVStore;
import com.pixelmonmod.pixelmon.comm.EnumUpdateType;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Vitamins (10 EVs in one stat) and feathers (1 EV), used on a Pokémon out of battle.
 */
public class IncreaseEVItem extends PixelmonItem {

    public static final int VITAMIN_AMOUNT = 10;
    public static final int FEATHER_AMOUNT = 1;

    public final BattleStatsType type;
    public final boolean isFeather;

    public IncreaseEVItem(BattleStatsType type, boolean isFeather) {
        super(new Item.Properties());
        this.type = type;
        this.isFeather = isFeather;
    }

    public int getAmount() {
        // Feathers give 1 EV, vitamins 10.
        return this.isFeather ? FEATHER_AMOUNT : VITAMIN_AMOUNT;
    }

    /**
     * Adds the EVs; false when the stat (or the total) is already at its cap.
     */
    public boolean adjustEVs(PixelmonEntity pixelmon, ItemStack stack) {
        Pokemon pokemon = pixelmon.getPokemon();
        EVStore evs = pokemon.getEVs();
        int before = evs.getStat(this.type);
        // The stat is read again afterwards to see whether it actually moved.
        evs.addStat(this.type, this.getAmount());
        // Any increase counts, even one smaller than the full amount. Only an unchanged stat
        // fails, and then stats are neither recomputed nor marked dirty.
        if (evs.getStat(this.type) == before) {
            return false;
        }
        pokemon.updateStats();
        // Marked dirty only after the stats were recomputed from the new EVs.
        pokemon.markDirty(EnumUpdateType.Stats);
        return true;
    }
}
