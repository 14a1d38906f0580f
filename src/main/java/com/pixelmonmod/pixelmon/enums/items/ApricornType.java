package com.pixelmonmod.pixelmon.enums.items;

import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;

import java.util.Locale;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The apricorn colours, with the tree that grows each and how long it takes to ripen.
 */
public enum ApricornType {
    BLACK,
    WHITE,
    PINK,
    GREEN,
    BLUE,
    YELLOW,
    RED;

    /**
     * Every colour returns this same growth time of 5; the unit is up to the callers.
     */
    private static final int GROWTH_TIME = 5;

    private final ResourceLocation apricornLocation;
    private final ResourceLocation saplingBlockLocation;
    private final ResourceLocation featureLocation;

    ApricornType() {
        // Locale.ROOT keeps the ids lower case under any default locale; BLACK gives
        // pixelmon:black_apricorn, pixelmon:apricorn_plant_black and
        // pixelmon:trees/apricorn/black_apricorn_tree.
        String name = this.name().toLowerCase(Locale.ROOT);
        this.apricornLocation = ResourceLocationHelper.of("pixelmon:" + name + "_apricorn");
        this.saplingBlockLocation = ResourceLocationHelper.of("pixelmon:apricorn_plant_" + name);
        this.featureLocation = ResourceLocationHelper.of("pixelmon", "trees/apricorn/" + name + "_apricorn_tree");
    }

    public int getGrowthTime() {
        return GROWTH_TIME;
    }

    public ResourceKey<ConfiguredFeature<?, ?>> getFeature() {
        // A new key is built on each call from the configured feature registry and the stored id.
        return ResourceKey.m_135785_(Registries.f_256911_, this.featureLocation);
    }

    /**
     * The getters below look the id up in the Forge registry on every call, so they depend on the
     * registries already being filled.
     */
    public Item apricorn() {
        return ForgeRegistries.ITEMS.getValue(this.apricornLocation);
    }

    public Block saplingBlock() {
        return ForgeRegistries.BLOCKS.getValue(this.saplingBlockLocation);
    }
}
