/*
 * Mega stone held item that stores a mega form name, fixed at construction. Every instance shares
 * the megaStone type and epic rarity, so this string is what tells stones apart.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class MegaStoneItem extends HeldItem {

    private final String megaForm;

    public MegaStoneItem(String megaForm) {
        super(EnumHeldItems.megaStone, new Item.Properties().m_41497_(Rarity.EPIC));
        this.megaForm = megaForm;
    }

    public String getMegaForm() {
        return megaForm;
    }
}
