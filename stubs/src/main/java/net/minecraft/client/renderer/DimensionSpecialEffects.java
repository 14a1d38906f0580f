// Stand-in for Minecraft's client DimensionSpecialEffects: plain (sky and fog settings of a dimension, by id).
package net.minecraft.client.renderer;

import javax.annotation.Nullable;

import it.unimi.dsi.fastutil.objects.Object2ObjectArrayMap;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;

/**
 * Stores the constructor values but never reads them; m_5927_ returns the fog colour unchanged
 * whatever the brightness, and m_5781_ always gives false.
 */
public abstract class DimensionSpecialEffects {
    public static final Object2ObjectArrayMap<ResourceLocation, DimensionSpecialEffects> f_108857_ = new Object2ObjectArrayMap<>();
    private final float cloudLevel;
    private final boolean hasGround;
    private final SkyType skyType;
    private final boolean forceBrightLightmap;
    private final boolean constantAmbientLight;

    public DimensionSpecialEffects(float cloudLevel, boolean hasGround, SkyType skyType, boolean forceBrightLightmap, boolean constantAmbientLight) {
        this.cloudLevel = cloudLevel;
        this.hasGround = hasGround;
        this.skyType = skyType;
        this.forceBrightLightmap = forceBrightLightmap;
        this.constantAmbientLight = constantAmbientLight;
    }

    public Vec3 m_5927_(Vec3 fogColor, float brightness) {
        return fogColor;
    }

    public boolean m_5781_(int x, int y) {
        return false;
    }

    public static enum SkyType {
        NONE,
        NORMAL,
        END;
    }
}
