package com.pixelmonmod.pixelmon.items;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * Key items that work while they are in the inventory (charms, the Key Stone, the Wishing Star).
 */
public class KeyItem extends PixelmonItem {

    public final EnumKeyItem type;

    /**
     * Every key item type shares the same properties; only the type field tells them apart.
     */
    public KeyItem(EnumKeyItem type) {
        super(new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE));
        this.type = type;
    }

    public EnumKeyItem getType() {
        return this.type;
    }

    public enum EnumKeyItem {
        KeyStone,
        WishingStar,
        OvalCharm,
        ShinyCharm,
        ExpCharm,
        CatchingCharm,
        MarkCharm
    }
}
