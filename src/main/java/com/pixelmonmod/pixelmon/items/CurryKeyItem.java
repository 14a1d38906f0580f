package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.enums.EnumCurryKey;

import net.minecraft.world.item.Item;

/**
 * A curry ingredient; the key decides which curry the cooking pot makes.
 */
public class CurryKeyItem extends PixelmonItem {

    /**
     * The cooking pot matches on this to choose the curry; CurryDishItem uses the same enum.
     */
    private final EnumCurryKey key;

    public CurryKeyItem(EnumCurryKey key) {
        super(new Item.Properties());
        this.key = key;
    }

    public EnumCurryKey getKey() {
        return this.key;
    }
}
