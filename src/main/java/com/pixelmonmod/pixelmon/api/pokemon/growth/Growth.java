/*
 * A size class for Pokémon: a comparator range paired with a sprite, read from data through CODEC.
 * Its range test and random roll use the mean and standard deviation of the Pokémon's current
 * form. As a result, one Growth covers different absolute sizes for different forms.
 */
package com.pixelmonmod.pixelmon.api.pokemon.growth;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.growth.comparator.GrowthComparator;
import com.pixelmonmod.pixelmon.api.util.ResourceWithFallback;
import com.pixelmonmod.pixelmon.api.util.helpers.RegistryHelper;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

import net.minecraft.Util;
import net.minecraft.network.chat.Component;

public record Growth(GrowthComparator range, ResourceWithFallback sprite) {

    public static final Codec<Growth> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            GrowthComparator.CODEC.fieldOf("range").forGetter(Growth::range),
            ResourceWithFallback.CODEC.fieldOf("sprite").forGetter(Growth::sprite)
    ).apply(instance, Growth::new));

    public Component getName() {
        // The translation key is built from "growth" and this instance's key in GROWTH_REGISTRY.
        return Component.m_237115_(Util.m_137492_("growth", RegistryHelper.getKey(PixelmonRegistry.GROWTH_REGISTRY, this)));
    }

    public boolean inRange(Pokemon pokemon) {
        // Compares the Pokémon's stored size against the range, scaled by its form's distribution.
        double size = pokemon.getSize();
        GrowthData growthData = pokemon.getForm().getGrowthData();
        return this.range.inRange(growthData.mean(), growthData.standardDeviation(), size);
    }

    /**
     * Draws a size from this range using the form's distribution. It only returns the value and
     * does not store it on the Pokémon.
     */
    public double random(Pokemon pokemon) {
        return this.range.random(pokemon.getForm().getGrowthData().mean(), pokemon.getForm().getGrowthData().standardDeviation());
    }
}
