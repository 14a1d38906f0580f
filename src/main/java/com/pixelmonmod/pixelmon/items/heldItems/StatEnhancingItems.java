/*
 * Multiplies chosen battle stats of a holder whose species is in the item's list. The constructor
 * stores the stats, the factor and the species suppliers. modifyStats asks canAffect, which
 * subclasses may narrow, and then scales each listed stat entry in place.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import java.util.function.Supplier;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/** Multiplies some stats of the species it is made for (Thick Club, Light Ball...). */
public class StatEnhancingItems extends HeldItem {

    /**
     * The stat entries to scale; a stat listed twice is scaled twice.
     */
    public final BattleStatsType[] stats;
    public final float multiplier;
    /**
     * Suppliers are resolved on every canAffect call, so species are looked up at battle time.
     */
    public final Supplier<Species>[] species;

    @SafeVarargs
    public StatEnhancingItems(EnumHeldItems type, BattleStatsType[] stats, float multiplier, Supplier<Species>... species) {
        super(type, new Item.Properties().m_41497_(Rarity.RARE));
        this.stats = stats;
        this.multiplier = multiplier;
        this.species = species;
    }

    /** Whether the item works for pw. */
    protected boolean canAffect(PixelmonWrapper pw) {
        // An empty species list makes canAffect false, so the item does nothing.
        for (Supplier<Species> supplier : this.species) {
            if (pw.getSpecies().is(supplier.get())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int[] modifyStats(PixelmonWrapper user, int[] stats) {
        if (this.canAffect(user)) {
            for (BattleStatsType stat : this.stats) {
                // The compound assignment converts back to int by truncating. With multiplier 2.0,
                // an Attack of 101 becomes 202; with 1.5, it becomes 151.
                stats[stat.getStatIndex()] *= this.multiplier;
            }
        }
        return stats;
    }
}
