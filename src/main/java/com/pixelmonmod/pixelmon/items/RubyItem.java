package com.pixelmonmod.pixelmon.items;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * A ruby; combined with the lake guardians' rubies it summons their encounters.
 */
public class RubyItem extends PixelmonItem {

    public RubyItem() {
        super(new Item.Properties().m_41497_(Rarity.RARE));
    }
}
