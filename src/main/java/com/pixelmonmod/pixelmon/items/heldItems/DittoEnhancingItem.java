/*
 * Restricts the species-based stat multiplier of its parent to Ditto and turns it off once the
 * Ditto has transformed. The constructor fixes the species list, and canAffect adds the
 * Transformed check on top of the parent's species match that modifyStats consults.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.battles.status.Transformed;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;

/** Quick Powder, Metal Powder: multiplies some stats of an untransformed Ditto. */
public class DittoEnhancingItem extends StatEnhancingItems {

    public DittoEnhancingItem(EnumHeldItems type, BattleStatsType[] stats, float multiplier) {
        // getValueUnsafe runs only when canAffect calls the supplier, not at construction.
        super(type, stats, multiplier, PixelmonSpecies.DITTO::getValueUnsafe);
    }

    @Override
    protected boolean canAffect(PixelmonWrapper pw) {
        // Both checks must pass, so a Ditto with the Transformed status gets no boost even where
        // the species check passes.
        return super.canAffect(pw) && !pw.hasStatus(StatusType.Transformed);
    }
}
