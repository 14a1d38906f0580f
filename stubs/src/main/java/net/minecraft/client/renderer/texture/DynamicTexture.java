// Stand-in for Minecraft's client DynamicTexture: plain (holds an in-memory image; nothing is uploaded).
package net.minecraft.client.renderer.texture;

import javax.annotation.Nullable;

import com.mojang.blaze3d.platform.NativeImage;

public class DynamicTexture extends AbstractTexture {
    @Nullable
    private NativeImage pixels;

    /**
     * Uploads nothing, unlike Minecraft.
     */
    public DynamicTexture(NativeImage pixels) {
        this.pixels = pixels;
    }

    public DynamicTexture(int width, int height, boolean useCalloc) {
        this.pixels = new NativeImage(width, height, useCalloc);
    }
}
