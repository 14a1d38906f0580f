package com.pixelmonmod.pixelmon.enums.heldItems;

/**
 * The held items that strengthen moves of one type.
 */
public enum EnumTypeEnhancingItems {
    blackBelt,
    blackGlasses,
    charcoal,
    dragonFang,
    fairyWand,
    hardStone,
    magnet,
    miracleSeed,
    mysticWater,
    neverMeltIce,
    /**
     * A single entry for every plate, while EnumPlate lists each plate separately.
     */
    plate,
    poisonBarb,
    sharpBeak,
    silkScarf,
    silverPowder,
    softSand,
    spellTag,
    twistedSpoon
}
