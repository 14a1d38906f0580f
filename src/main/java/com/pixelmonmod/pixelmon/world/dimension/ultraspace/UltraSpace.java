package com.pixelmonmod.pixelmon.world.dimension.ultraspace;

import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.DimensionSpecialEffects;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * The Ultra Space dimension (pixelmon:ultra_space), defined by the mod's data pack.
 */
public class UltraSpace {

    public static final ResourceKey<Level> WORLD = ResourceKey.m_135785_(Registries.f_256858_, ResourceLocationHelper.of("pixelmon", "ultra_space"));

    public static boolean is(@Nullable Level level) {
        // A null level is never Ultra Space. The == relies on equal keys being the same instance.
        return level != null && level.m_46472_() == WORLD;
    }

    /**
     * Sky and fog of Ultra Space: no clouds, a normal sky and fog everywhere.
     */
    public static class UltraSpaceRenderInfo extends DimensionSpecialEffects {

        public UltraSpaceRenderInfo() {
            // NaN as the cloud level is what gives no clouds; any number would draw them at that
            // height.
            super(Float.NaN, true, DimensionSpecialEffects.SkyType.NORMAL, false, false);
        }

        @Override
        public Vec3 m_5927_(Vec3 fogColor, float brightness) {
            return fogColor;
        }

        @Override
        public boolean m_5781_(int x, int y) {
            // True for every x and y, so no column is free of fog.
            return true;
        }
    }
}
