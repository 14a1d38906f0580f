/*
 * Maps each constant to a factory class: NORMAL, DUAL and DUAL_TEX pass the resources unchanged to
 * PixelmonSmdFactory, DualModelFactory and DualModelDualTextureFactory.
 */
package com.pixelmonmod.pixelmon.client.models;

import com.pixelmonmod.pixelmon.api.util.ResourceWithFallback;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public enum ModelFactoryFactory {
    NORMAL {
        @Override
        @OnlyIn(Dist.CLIENT)
        public PixelmonSmdFactory get(ResourceWithFallback... resources) {
            return new PixelmonSmdFactory(resources);
        }
    },
    DUAL {
        @Override
        @OnlyIn(Dist.CLIENT)
        public PixelmonSmdFactory get(ResourceWithFallback... resources) {
            return new DualModelFactory(resources);
        }
    },
    /**
     * Needs at least three resources, since DualModelDualTextureFactory reads indexes 0 to 2.
     */
    DUAL_TEX {
        @Override
        @OnlyIn(Dist.CLIENT)
        public PixelmonSmdFactory get(ResourceWithFallback... resources) {
            return new DualModelDualTextureFactory(resources);
        }
    };

    public abstract PixelmonSmdFactory get(ResourceWithFallback... resources);
}
