/*
 * Draws an essence jar as two block models taken from the same jar block. The contents model is
 * tinted with the jar's colour and squashed in height by how full the jar is. The shell is then
 * drawn untinted over it. EssenceJarBEWLR uses the no-argument constructor, which passes a null
 * context.
 */
package com.pixelmonmod.tcg.client.renderers;

import com.mojang.blaze3d.vertex.PoseStack;
import com.pixelmonmod.pixelmon.api.util.helpers.QuaternionHelper;
import com.pixelmonmod.pixelmon.client.render.PixelmonRendering;
import com.pixelmonmod.pixelmon.client.render.tileEntities.TileEntityRenderer;
import com.pixelmonmod.tcg.api.accessors.TCGBlocks;
import com.pixelmonmod.tcg.block.EssenceJarBlock;
import com.pixelmonmod.tcg.tileentity.EssenceJarTileEntity;

import java.awt.Color;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraftforge.client.model.data.ModelData;

public class EssenceJarTileEntityRenderer extends TileEntityRenderer<EssenceJarTileEntity> {
    public EssenceJarTileEntityRenderer(BlockEntityRendererProvider.Context dispatcher) {
        super(dispatcher);
    }

    public EssenceJarTileEntityRenderer() {
        super(null);
    }

    @Override
    public void render(EssenceJarTileEntity jar, BlockState state, double x, double y, double z, float partialTicks, PoseStack mat, MultiBufferSource buffer, int combinedLight, int combinedOverlay) {
        // The passed state is only checked for null. The models below come from the jar block's
        // default state with CONTENTS set, so no other property of state changes what is drawn.
        if (state == null) return;
        BlockRenderDispatcher brd = Minecraft.m_91087_().m_91289_();

        // CONTENTS false gives the outer shell and true gives the inner contents. Both states,
        // models and render types are looked up again on every call.
        BlockState outerState = (BlockState) TCGBlocks.essence_jar.m_49966_().m_61124_((Property) EssenceJarBlock.CONTENTS, false);
        BlockState innerState = (BlockState) TCGBlocks.essence_jar.m_49966_().m_61124_((Property) EssenceJarBlock.CONTENTS, true);
        BakedModel outer = brd.m_110910_(outerState);
        BakedModel inner = brd.m_110910_(innerState);
        RenderType outerRender = ItemBlockRenderTypes.m_109284_(outerState, false);
        RenderType innerRender = ItemBlockRenderTypes.m_109284_(innerState, false);

        Color color = jar.getColor();
        // getRGBColorComponents with null returns a new array of red, green and blue in the range
        // 0 to 1. These values become the tint of the contents model.
        float[] rgba = color.getRGBColorComponents(null);
        float r = rgba[0];
        float g = rgba[1];
        float b = rgba[2];
        // A full jar reaches 0.93 of the model's height. For example, a fill of 0.5 gives 0.465.
        float scale = (float) jar.getFillPercentDirect() * 0.93f;

        mat.m_85836_();

        mat.m_252781_(QuaternionHelper.fromOld(180.0F, 0.0F, 0.0F, true));
        mat.m_85837_(-0.5D, 0.0D, -0.5f);

        // Contents are skipped below this threshold, which covers fills under about 0.0097 (0.009
        // / 0.93). An empty jar therefore draws only the shell.
        if (scale >= 0.009) {
            // Scale the contents vertically around the jar's base
            mat.m_85836_();
            mat.m_252880_(0, 0.0625f, 0);
            mat.m_85841_(1, scale, 1);
            mat.m_252880_(0, -0.0625f, 0);
            PixelmonRendering.renderBlockModel(
                    mat.m_85850_(), buffer.m_6299_(RenderType.m_110466_()),
                    innerState, inner, r, g, b, combinedLight, combinedOverlay, ModelData.EMPTY, innerRender);
            mat.m_85849_();
        }

        // The shell is drawn after the contents with a tint of 1, 1, 1, so it keeps its own
        // colours. Both models write into the same buffer obtained from RenderType.m_110466_().
        PixelmonRendering.renderBlockModel(
                mat.m_85850_(), buffer.m_6299_(RenderType.m_110466_()),
                outerState, outer, 1, 1, 1, combinedLight, combinedOverlay, ModelData.EMPTY, outerRender);


        mat.m_85849_();
    }
}
