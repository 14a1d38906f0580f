// Stand-in for Minecraft's client TextureAtlas: plain (sprites by name; an unknown name gets a 16x16 placeholder sprite).
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class TextureAtlas extends AbstractTexture {
    public static final ResourceLocation f_118259_ = new ResourceLocation("textures/atlas/blocks.png");
    private final ResourceLocation location;
    private final Map<ResourceLocation, TextureAtlasSprite> texturesByName = new HashMap<>();

    public TextureAtlas(ResourceLocation location) {
        this.location = location;
    }

    public TextureAtlasSprite m_118316_(ResourceLocation name) {
        // Invents unknown sprites; Minecraft returns the missing sprite.
        return this.texturesByName.computeIfAbsent(name, key -> new TextureAtlasSprite(this.location, new SpriteContents(key, 16, 16), 16, 16, 0, 0));
    }
}
