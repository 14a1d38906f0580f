package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.enums.heldItems.EnumTypeEnhancingItems;

/** The Legend Plate: Arceus with it takes the type that suits it best (its Judgment too); no power boost. */
public class LegendPlateItem extends TypeEnhancingItems {

    public LegendPlateItem() {
        // A null type matches no move, so the inherited 1.2x boost never applies.
        super(EnumTypeEnhancingItems.plate, null);
    }
}
