/*
 * Declares a single accessor that returns a texture as a ResourceLocation.
 */
package com.pixelmonmod.pixelmon.blocks.tileentity;

import net.minecraft.resources.ResourceLocation;

public interface ISpecialTexture {
    ResourceLocation getTexture();
}
