/*
 * Identifies the Drowned World dimension with a fixed level key and a check, tolerant of null, of
 * whether a level has that key.
 */
package com.pixelmonmod.pixelmon.world.dimension.drowned;

import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;

import javax.annotation.Nullable;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

/**
 * The Drowned World dimension (pixelmon:drowned_world), defined by the mod's data pack.
 */
public class DrownedWorld {

    public static final ResourceKey<Level> WORLD = ResourceKey.m_135785_(Registries.f_256858_, ResourceLocationHelper.of("pixelmon", "drowned_world"));

    /**
     * A null level gives false; any other level's key is matched to WORLD by reference with ==,
     * not with equals.
     */
    public static boolean is(@Nullable Level level) {
        return level != null && level.m_46472_() == WORLD;
    }
}
