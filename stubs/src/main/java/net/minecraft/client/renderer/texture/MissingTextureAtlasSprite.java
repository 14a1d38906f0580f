// Stand-in for Minecraft's client MissingTextureAtlasSprite: plain (the placeholder texture and its location).
package net.minecraft.client.renderer.texture;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;

public final class MissingTextureAtlasSprite {
    private static final ResourceLocation MISSING_TEXTURE_LOCATION = new ResourceLocation("missingno");
    @Nullable
    private static DynamicTexture missingTexture;

    public static DynamicTexture m_118080_() {
        if (missingTexture == null) {
            // Left blank, unlike Minecraft's checkerboard.
            missingTexture = new DynamicTexture(16, 16, false);
        }
        return missingTexture;
    }
}
