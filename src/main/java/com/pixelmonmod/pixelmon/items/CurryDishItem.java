package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.enums.EnumCurryKey;

import net.minecraft.world.item.Item;

/**
 * A cooked curry; fed to a Pokémon it heals it and raises its friendship.
 */
public class CurryDishItem extends PixelmonItem {

    /**
     * Which curry this dish is; it uses the same enum as CurryKeyItem's key.
     */
    private final EnumCurryKey key;

    public CurryDishItem(EnumCurryKey key) {
        super(new Item.Properties().m_41487_(1));
        this.key = key;
    }

    public EnumCurryKey getKey() {
        return this.key;
    }
}
