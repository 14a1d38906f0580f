package com.pixelmonmod.pixelmon.enums;

import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.ForgeRegistries;

import java.util.Locale;

/**
 * The bikes, each with the colour it comes in. The item is pixelmon:&lt;name&gt;_bike (mach_bike,
 * acro_bike).
 */
public enum EnumBike {
    Mach(DyeColor.RED),
    Acro(DyeColor.YELLOW);

    public final DyeColor defaultColor;

    EnumBike(DyeColor defaultColor) {
        this.defaultColor = defaultColor;
    }

    public String getItemId() {
        // Built from the constant's name, so renaming Mach or Acro changes both the item id and
        // the translation key.
        return this.name().toLowerCase(Locale.ROOT) + "_bike";
    }

    /**
     * @return the bike's item, or null before items are registered
     */
    public Item getItem() {
        return ForgeRegistries.ITEMS.getValue(ResourceLocationHelper.pixelmon(this.getItemId()));
    }

    public String getTranslationKey() {
        return "item.pixelmon." + this.getItemId();
    }

    public Component getTranslatedName() {
        return Component.m_237115_(this.getTranslationKey());
    }
}
