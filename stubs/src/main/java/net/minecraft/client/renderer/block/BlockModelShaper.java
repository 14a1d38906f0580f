// Stand-in for Minecraft's client BlockModelShaper: plain (the model of each block state; a registered block without one gets a blank placeholder with its sprite name).
package net.minecraft.client.renderer.block;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.SimpleBakedModel;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.world.level.block.state.BlockState;

public class BlockModelShaper {
    private final Map<BlockState, BakedModel> modelByStateCache = new HashMap<>();
    private final ModelManager modelManager;

    public BlockModelShaper(ModelManager modelManager) {
        this.modelManager = modelManager;
    }

    public BakedModel m_110893_(BlockState state) {
        // A state without a model gets a placeholder built once and cached, where Minecraft gives
        // the missing model.
        return this.modelByStateCache.computeIfAbsent(state, this::placeholder);
    }

    /** A blank model for a block no model was loaded for: one quad (drawing nothing) with the block's own sprite "<ns>:block/<path>". */
    private BakedModel placeholder(BlockState state) {
        Optional<ResourceKey<Block>> key = BuiltInRegistries.f_256975_.m_7854_(state.m_60734_());
        if (key.isEmpty()) {
            return this.modelManager.m_119409_();
        }
        ResourceLocation id = key.get().m_135782_();
        TextureAtlasSprite sprite = this.modelManager.m_119428_(TextureAtlas.f_118259_).m_118316_(new ResourceLocation(id.m_135827_(), "block/" + id.m_135815_()));
        return new SimpleBakedModel.Builder(false, false, false, ItemTransforms.f_111786_, ItemOverrides.f_111734_)
                .m_119526_(new BakedQuad(new int[32], -1, Direction.UP, sprite, true))
                .m_119528_(sprite)
                .m_119533_();
    }
}
