package com.pixelmonmod.pixelmon.world.dimension.client;

import net.minecraft.client.renderer.DimensionSpecialEffects;
import net.minecraft.world.phys.Vec3;

/**
 * Sky and fog of the Drowned World: low clouds over a normal sky; its fog distances are set per
 * biome by DrownedWorldClientListener.
 */
public class DrownedWorldDimensionEffects extends DimensionSpecialEffects {

    public DrownedWorldDimensionEffects() {
        // Cloud level 128 with a normal sky; the lightmap is not forced bright and the ambient
        // light is not constant.
        super(128.0F, true, DimensionSpecialEffects.SkyType.NORMAL, false, false);
    }

    @Override
    public Vec3 m_5927_(Vec3 fogColor, float brightness) {
        return fogColor;
    }

    @Override
    public boolean m_5781_(int x, int y) {
        return false;
    }
}
