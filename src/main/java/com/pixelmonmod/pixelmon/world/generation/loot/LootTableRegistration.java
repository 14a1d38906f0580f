/*
 * Gives each loot table the mod uses a fixed id. Each id is built once, when the class loads, from
 * the pixelmon namespace and a path. A path here and the path of its data file must change
 * together.
 */
package com.pixelmonmod.pixelmon.world.generation.loot;

import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;

import net.minecraft.resources.ResourceLocation;

/**
 * Ids of the mod's loot tables (data/pixelmon/loot_tables/...).
 */
public class LootTableRegistration {

    /**
     * Three pokestop tables, one for each tier.
     */
    public static final ResourceLocation COMMON_POKESTOP = ResourceLocationHelper.of("pixelmon", "pokestop/common");
    public static final ResourceLocation RARE_POKESTOP = ResourceLocationHelper.of("pixelmon", "pokestop/rare");
    public static final ResourceLocation LEGENDARY_POKESTOP = ResourceLocationHelper.of("pixelmon", "pokestop/legendary");
    /**
     * The only id here that sits under the chests folder.
     */
    public static final ResourceLocation ULTRA_CRATER_GEYSER = ResourceLocationHelper.of("pixelmon", "chests/ultraspace/crater_geyser");
    /**
     * One chest table for each ball: poke, ultra, master and beast.
     */
    public static final ResourceLocation POKE_CHEST = ResourceLocationHelper.of("pixelmon", "pokechest/poke_ball");
    public static final ResourceLocation ULTRA_CHEST = ResourceLocationHelper.of("pixelmon", "pokechest/ultra_ball");
    public static final ResourceLocation MASTER_CHEST = ResourceLocationHelper.of("pixelmon", "pokechest/master_ball");
    public static final ResourceLocation BEAST_CHEST = ResourceLocationHelper.of("pixelmon", "pokechest/beast_ball");
}
