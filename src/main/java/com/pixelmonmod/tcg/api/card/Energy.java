package com.pixelmonmod.tcg.api.card;

import com.pixelmonmod.tcg.client.gui.TCGResources;

import java.util.Locale;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/**
 * The energy types of cards, attack costs, weaknesses and resistances. The colours are the ones
 * card faces and tooltips are tinted with.
 */
public enum Energy {
    /**
     * Colours are 0xRRGGBB with no alpha byte.
     */
    GRASS(0x3F9B34, TCGResources.ENERGY_GRASS),
    FIRE(0xE0412B, TCGResources.ENERGY_FIRE),
    WATER(0x3B8FD9, TCGResources.ENERGY_WATER),
    LIGHTNING(0xF2D33A, TCGResources.ENERGY_LIGHTNING),
    PSYCHIC(0x8E4DA8, TCGResources.ENERGY_PSYCHIC),
    FIGHTING(0xB5632E, TCGResources.ENERGY_FIGHTING),
    DARKNESS(0x2E3A40, TCGResources.ENERGY_DARKNESS),
    METAL(0x9AA3A8, TCGResources.ENERGY_METAL),
    DRAGON(0xB89A3A, TCGResources.ENERGY_DRAGON),
    FAIRY(0xE07FB8, TCGResources.ENERGY_FAIRY),
    COLORLESS(0xE6E6E6, TCGResources.ENERGY_COLORLESS),
    RAINBOW(0xFFFFFF, TCGResources.ENERGY_RAINBOW);

    private final int color;
    private final ResourceLocation icon;

    Energy(int color, ResourceLocation icon) {
        this.color = color;
        this.icon = icon;
    }

    public int getColor() {
        return this.color;
    }

    public ResourceLocation getIcon() {
        return this.icon;
    }

    public String getUnlocalizedName() {
        // For example, GRASS gives "energy.grass".
        return "energy." + this.name().toLowerCase(Locale.ROOT);
    }

    /**
     * Returns the Component itself, not a string, so it is translated where it is shown.
     */
    public Component getLocalizedName() {
        return Component.m_237115_(this.getUnlocalizedName());
    }

    /**
     * Whether one attached energy of this type pays a cost of the given type: colorless costs
     * take any energy, and rainbow energy pays any cost.
     */
    public boolean pays(Energy cost) {
        // For example, FIRE pays FIRE and COLORLESS costs but not WATER. RAINBOW pays every cost.
        // COLORLESS energy pays only COLORLESS costs.
        return cost == COLORLESS || this == RAINBOW || this == cost;
    }
}
