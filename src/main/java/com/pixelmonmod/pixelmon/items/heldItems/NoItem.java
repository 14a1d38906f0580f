package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;

/**
 * The held item of a Pokémon that holds nothing (or nothing with a battle effect).
 */
public class NoItem extends HeldItem {

    /**
     * One shared instance. The class overrides nothing, so it keeps HeldItem's default behaviour.
     */
    public static final NoItem noItem = new NoItem();

    public NoItem() {
        super(EnumHeldItems.other, new Item.Properties());
    }
}
