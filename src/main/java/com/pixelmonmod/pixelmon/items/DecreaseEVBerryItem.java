/*
 * A berry item registered under the berryEVReducing held-item type. Each instance lowers the EVs
 * of one fixed stat through decreaseEVs.
 */
package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.comm.EnumUpdateType;
import com.pixelmonmod.pixelmon.enums.BerryType;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.heldItems.BerryItem;

import net.minecraft.world.item.Item;

/**
 * Pomeg and the other EV-lowering berries: 10 fewer EVs in one stat and some friendship.
 */
public class DecreaseEVBerryItem extends BerryItem {

    public static final int EV_DECREASE = 10;

    public final BattleStatsType stat;

    public DecreaseEVBerryItem(Item.Properties properties, BattleStatsType stat, BerryType berry) {
        super(properties, EnumHeldItems.berryEVReducing, berry);
        this.stat = stat;
    }

    /**
     * False when the Pokémon has no EVs in the stat.
     */
    public boolean decreaseEVs(Pokemon pokemon) {
        int before = pokemon.getEVs().getStat(this.stat);
        if (before <= 0) {
            return false;
        }
        // The result is clamped at zero: 4 EVs become max(0, 4 - 10) = 0, and 25 EVs become 15.
        pokemon.getEVs().setStat(this.stat, Math.max(0, before - EV_DECREASE));
        // Friendship rises by 10 only when EVs were actually lowered, since the zero case returned
        // above.
        pokemon.increaseFriendship(10);
        // Stats are recomputed after the EV change, then stats and friendship are marked dirty
        // together.
        pokemon.updateStats();
        pokemon.markDirty(EnumUpdateType.Stats, EnumUpdateType.Friendship);
        return true;
    }
}
