// Stand-in for Minecraft's client TextureManager: plain (textures registered by location; nothing is uploaded or bound).
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;

public class TextureManager implements AutoCloseable {
    public static final ResourceLocation f_118466_ = new ResourceLocation("");
    private final Map<ResourceLocation, AbstractTexture> byPath = new HashMap<>();

    public void m_118495_(ResourceLocation location, AbstractTexture texture) {
        this.byPath.put(location, texture);
    }

    public AbstractTexture m_118506_(ResourceLocation location) {
        // Creates and keeps a SimpleTexture but, unlike Minecraft, never loads it.
        return this.byPath.computeIfAbsent(location, key -> new SimpleTexture(key));
    }

    public void m_174784_(ResourceLocation location) {
        // Nothing is bound here, unlike Minecraft.
        this.m_118506_(location);
    }

    public AbstractTexture m_174786_(ResourceLocation location, @Nullable AbstractTexture defaultTexture) {
        return this.byPath.getOrDefault(location, defaultTexture);
    }

    @Override
    public void close() {
    }
}
