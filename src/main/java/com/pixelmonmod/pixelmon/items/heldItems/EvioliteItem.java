/*
 * Multiplies the holder's Defense and Special Defense by 1.5 through the parent stat-boost logic,
 * but only for holders that can still evolve.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;

public class EvioliteItem extends StatEnhancingItems {

    public EvioliteItem() {
        super(EnumHeldItems.eviolite, new BattleStatsType[]{BattleStatsType.DEFENSE, BattleStatsType.SPECIAL_DEFENSE}, 1.5f);
    }

    @Override
    protected boolean canAffect(PixelmonWrapper pokemon) {
        // A form whose evolution list is empty is not affected.
        return !pokemon.pokemon.getForm().getEvolutions().isEmpty();
    }
}
