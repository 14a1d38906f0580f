package com.pixelmonmod.pixelmon.enums;

import com.pixelmonmod.pixelmon.api.pokemon.growth.Growth;
import com.pixelmonmod.pixelmon.api.registries.PixelmonGrowths;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;

/**
 * The growth sizes as sent to clients with an entity, with the render scale of each.
 */
public enum EnumGrowth {
    ExtraExtraSmall(0.5F, PixelmonGrowths.EXTRA_EXTRA_SMALL),
    ExtraSmall(0.65F, PixelmonGrowths.EXTRA_SMALL),
    Small(0.8F, PixelmonGrowths.SMALL),
    Ordinary(1.0F, PixelmonGrowths.ORDINARY),
    Large(1.2F, PixelmonGrowths.LARGE),
    ExtraLarge(1.4F, PixelmonGrowths.EXTRA_LARGE),
    ExtraExtraLarge(1.6F, PixelmonGrowths.EXTRA_EXTRA_LARGE);

    public final float scaleValue;
    private final ResourceKey<Growth> key;

    EnumGrowth(float scaleValue, ResourceKey<Growth> key) {
        this.scaleValue = scaleValue;
        this.key = key;
    }

    /**
     * @return the size matching a registered growth, or Ordinary for any other growth
     */
    public static EnumGrowth of(Holder<Growth> growth) {
        // The first constant whose key the holder matches wins. Any other growth renders at
        // Ordinary's scale of 1.0.
        for (EnumGrowth value : values()) {
            if (growth.m_203565_(value.key)) {
                return value;
            }
        }
        return Ordinary;
    }
}
