package com.pixelmonmod.pixelmon.items;

import net.minecraft.world.item.Item;

/**
 * Oricorio's nectars; the name is the style (form) it changes Oricorio into.
 */
public class NectarItem extends PixelmonItem {

    private final String form;

    /**
     * Properties come from the caller, unlike most items here, which build their own.
     */
    public NectarItem(String form, Item.Properties properties) {
        super(properties);
        this.form = form;
    }

    public String getForm() {
        return this.form;
    }
}
