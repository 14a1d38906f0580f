// Stand-in for Minecraft's client ModelManager: plain (baked models and atlases by location; unknown ones give the missing model).
package net.minecraft.client.resources.model;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.resources.ResourceLocation;

public class ModelManager implements AutoCloseable {
    private final Map<ResourceLocation, BakedModel> bakedRegistry = new HashMap<>();
    private final Map<ResourceLocation, TextureAtlas> atlases = new HashMap<>();
    private BakedModel missingModel;

    public BakedModel getModel(ResourceLocation modelLocation) {
        return this.bakedRegistry.getOrDefault(modelLocation, this.m_119409_());
    }

    public BakedModel m_119409_() {
        if (this.missingModel == null) {
            TextureAtlas atlas = this.m_119428_(TextureAtlas.f_118259_);
            // Unlike Minecraft's missing model, this one has no quads, only a particle sprite, so
            // it draws as empty.
            this.missingModel = new SimpleBakedModel.Builder(false, false, false, ItemTransforms.f_111786_, ItemOverrides.f_111734_).m_119528_(atlas.m_118316_(new ResourceLocation("missingno"))).m_119533_();
        }
        return this.missingModel;
    }

    public Map<ResourceLocation, BakedModel> getModels() {
        return this.bakedRegistry;
    }

    public TextureAtlas m_119428_(ResourceLocation location) {
        return this.atlases.computeIfAbsent(location, TextureAtlas::new);
    }

    @Override
    public void close() {
    }
}
