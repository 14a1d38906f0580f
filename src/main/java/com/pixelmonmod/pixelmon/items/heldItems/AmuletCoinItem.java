package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/** Amulet Coin, Luck Incense: doubles the prize money of the battle. */
public class AmuletCoinItem extends HeldItem {

    public AmuletCoinItem(EnumHeldItems type) {
        super(type, new Item.Properties().m_41497_(Rarity.RARE));
    }
}
