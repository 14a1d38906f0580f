// Stand-in for Minecraft's client BakedQuad: plain (vertex data, tint, face and sprite of one quad).
package net.minecraft.client.renderer.block.model;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;

public class BakedQuad {
    protected final int[] f_111292_;
    protected final int f_111293_;
    protected final Direction f_111294_;
    protected final TextureAtlasSprite f_111295_;
    private final boolean shade;

    public BakedQuad(int[] vertices, int tintIndex, Direction direction, TextureAtlasSprite sprite, boolean shade) {
        this.f_111292_ = vertices;
        this.f_111293_ = tintIndex;
        this.f_111294_ = direction;
        this.f_111295_ = sprite;
        this.shade = shade;
    }

    /**
     * Only the sprite is readable here; Minecraft also exposes vertices, tint, face and shade.
     */
    public TextureAtlasSprite m_173410_() {
        return this.f_111295_;
    }
}
