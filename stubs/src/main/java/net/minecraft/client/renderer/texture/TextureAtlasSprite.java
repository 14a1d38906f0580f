// Stand-in for Minecraft's client TextureAtlasSprite: plain (a sprite's place in its atlas: UV range and contents).
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

public class TextureAtlasSprite {
    private final ResourceLocation atlasLocation;
    private final SpriteContents contents;
    final int x;
    final int y;
    private final float u0;
    private final float u1;
    private final float v0;
    private final float v1;

    protected TextureAtlasSprite(ResourceLocation atlasLocation, SpriteContents contents, int atlasWidth, int atlasHeight, int x, int y) {
        this.atlasLocation = atlasLocation;
        this.contents = contents;
        this.x = x;
        this.y = y;
        this.u0 = (float) x / (float) atlasWidth;
        this.u1 = (float) (x + contents.m_246492_()) / (float) atlasWidth;
        this.v0 = (float) y / (float) atlasHeight;
        this.v1 = (float) (y + contents.m_245330_()) / (float) atlasHeight;
    }

    public SpriteContents m_245424_() {
        return this.contents;
    }
}
