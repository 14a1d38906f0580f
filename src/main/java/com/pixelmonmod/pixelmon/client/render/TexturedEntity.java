/*
 * Exposes the texture location an entity uses when drawn.
 */
package com.pixelmonmod.pixelmon.client.render;

import net.minecraft.resources.ResourceLocation;

public interface TexturedEntity {
    public ResourceLocation getTexture();
}
