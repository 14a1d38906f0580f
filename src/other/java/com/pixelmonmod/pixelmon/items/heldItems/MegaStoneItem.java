/*
 * Held item carrying the name of the mega form it stands for. Every instance shares the megaStone
 * held item type and differs only in megaForm.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;

public class MegaStoneItem extends HeldItem {
    private final String megaForm;

    public MegaStoneItem(String megaForm) {
        super(EnumHeldItems.megaStone, new Item.Properties());

        this.megaForm = megaForm;
    }

    public String getMegaForm() { return this.megaForm; }
}
