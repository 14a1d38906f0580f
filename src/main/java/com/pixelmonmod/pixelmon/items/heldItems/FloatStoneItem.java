/*
 * Halves the holder's weight with float division, so 100.0 becomes 50.0 with no rounding.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class FloatStoneItem extends HeldItem {


    public FloatStoneItem(){
        super(EnumHeldItems.floatStone, new Item.Properties().m_41497_(Rarity.UNCOMMON));
    }

    @Override
    public float modifyWeight(float initWeight) {
        return initWeight / 2;
    }
}
