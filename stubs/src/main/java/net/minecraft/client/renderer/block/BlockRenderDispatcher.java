// Stand-in for Minecraft's client BlockRenderDispatcher: plain (finds block models; drawing does nothing).
package net.minecraft.client.renderer.block;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.world.level.block.state.BlockState;

public class BlockRenderDispatcher {
    private final BlockModelShaper blockModelShaper;

    public BlockRenderDispatcher(ModelManager modelManager) {
        // Builds its own shaper from the model manager; Minecraft's constructor is given a
        // BlockModelShaper.
        this.blockModelShaper = new BlockModelShaper(modelManager);
    }

    public BlockModelShaper m_110907_() {
        return this.blockModelShaper;
    }

    public BakedModel m_110910_(BlockState state) {
        return this.blockModelShaper.m_110893_(state);
    }
}
