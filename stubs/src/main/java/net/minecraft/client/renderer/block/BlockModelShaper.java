// Stand-in for Minecraft's client BlockModelShaper: plain (the model of each block state; unknown ones give the missing model).
package net.minecraft.client.renderer.block;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.world.level.block.state.BlockState;

public class BlockModelShaper {
    private final Map<BlockState, BakedModel> modelByStateCache = new HashMap<>();
    private final ModelManager modelManager;

    public BlockModelShaper(ModelManager modelManager) {
        this.modelManager = modelManager;
    }

    public BakedModel m_110893_(BlockState state) {
        BakedModel model = this.modelByStateCache.get(state);
        return model == null ? this.modelManager.m_119409_() : model;
    }
}
