// Stand-in for Minecraft's client ItemBlockRenderTypes: plain (the render layer chosen for each block, kept in a map).
package net.minecraft.client.renderer;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Layers come only from setRenderLayer, defaulting to solid; m_109284_ keeps translucent and turns
 * everything else into one atlas cutout type.
 */
public class ItemBlockRenderTypes {
    private static final Map<Block, RenderType> TYPE_BY_BLOCK = new HashMap<>();

    public static void setRenderLayer(Block block, RenderType type) {
        TYPE_BY_BLOCK.put(block, type);
    }

    public static RenderType m_109282_(BlockState state) {
        return TYPE_BY_BLOCK.getOrDefault(state.m_60734_(), RenderType.m_110451_());
    }

    public static RenderType m_109284_(BlockState state, boolean cull) {
        RenderType type = m_109282_(state);
        return type == RenderType.m_110466_() ? RenderType.m_110466_() : RenderType.m_110452_(net.minecraft.client.renderer.texture.TextureAtlas.f_118259_);
    }

    public static RenderType m_109279_(ItemStack stack, boolean cull) {
        return RenderType.m_110452_(net.minecraft.client.renderer.texture.TextureAtlas.f_118259_);
    }
}
