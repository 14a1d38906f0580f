/*
 * Item with the rare rarity and no repair, and no other behaviour.
 */
package com.pixelmonmod.pixelmon.items;

import net.minecraft.world.item.Rarity;

public class ValuableItem extends PixelmonItem {
    public ValuableItem() {
        super(new Properties().m_41497_(Rarity.RARE).setNoRepair());
    }
}
