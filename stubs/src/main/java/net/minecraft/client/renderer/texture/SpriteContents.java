// Stand-in for Minecraft's client SpriteContents: plain (a sprite's name and size).
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

/**
 * Holds no image or animation frames, unlike Minecraft's sprite contents.
 */
public class SpriteContents {
    private final ResourceLocation name;
    private final int width;
    private final int height;

    public SpriteContents(ResourceLocation name, int width, int height) {
        this.name = name;
        this.width = width;
        this.height = height;
    }

    public ResourceLocation m_246162_() {
        return this.name;
    }

    public int m_246492_() {
        return this.width;
    }

    public int m_245330_() {
        return this.height;
    }
}
