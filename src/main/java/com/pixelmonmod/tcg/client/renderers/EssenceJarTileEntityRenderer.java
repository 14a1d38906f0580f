/*
 * Draws an essence jar as two copies of the same block model, an inner contents model and an outer
 * jar model, chosen by the CONTENTS block-state property. The contents are tinted with the jar's
 * colour and stretched vertically by its fill fraction. The jar shell is drawn afterwards at full
 * white. Both draws share one pushed pose for orientation, and the contents get a nested pose so
 * their scaling does not affect the shell.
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
import net.minecraftforge.client.model.data.ModelData;

public class EssenceJarTileEntityRenderer extends TileEntityRenderer<EssenceJarTileEntity> {

    public EssenceJarTileEntityRenderer(BlockEntityRendererProvider.Context dispatcher) {
        super(dispatcher);
    }

    public EssenceJarTileEntityRenderer() {
        super(null);
    }

    @Override
    public void render(EssenceJarTileEntity jar, BlockState state, double x, double y, double z, float partialTicks, PoseStack matrix, MultiBufferSource buffer, int combinedLight, int combinedOverlay) {
        // Without a block state there is nothing to place the models against, so the whole draw is
        // skipped.
        if (state == null) {
           return;
        }
        BlockRenderDispatcher blockRenderer = Minecraft.m_91087_().m_91289_();
        // Both states come from the block's default state and differ only in CONTENTS, so the same
        // block supplies the shell (false) and the fill (true) models.
        BlockState blockstateOuter = TCGBlocks.essence_jar.m_49966_().m_61124_(EssenceJarBlock.CONTENTS, false);
        BlockState blockstateInner = TCGBlocks.essence_jar.m_49966_().m_61124_(EssenceJarBlock.CONTENTS, true);
        BakedModel modelOuter = blockRenderer.m_110910_(blockstateOuter);
        BakedModel modelInner = blockRenderer.m_110910_(blockstateInner);
        RenderType blockRendertypeOuter = ItemBlockRenderTypes.m_109284_(blockstateOuter, false);
        RenderType blockRendertypeInner = ItemBlockRenderTypes.m_109284_(blockstateInner, false);
        Color color = jar.getColor();
        // Passing null makes Color allocate a new three-element array of red, green and blue in
        // the 0 to 1 range, which is used as the vertex tint.
        float[] colors = color.getRGBColorComponents(null);
        float red = colors[0];
        float green = colors[1];
        float blue = colors[2];
        // For example, a fill of 0.5 gives 0.465, and a full jar gives 0.93 rather than 1.
        float levelPixels = (float) jar.getFillPercentDirect() * 0.93F; // kept a bit below the full jar height
        matrix.m_85836_();
        matrix.m_252781_(QuaternionHelper.fromOld(180F, 0.0F, 0.0F, true));
        matrix.m_85837_(-0.5D, 0.0D, -0.5D);
        // Levels below 0.009, such as an empty jar at 0, skip the contents entirely.
        if (levelPixels >= 0.009) { // don't draw the contents if the level is too low
            matrix.m_85836_();
            // Moving up 1/16, scaling Y, then moving back pins the scale pivot at one pixel above
            // the block base. The fill therefore grows upward from the jar's floor instead of from
            // the block bottom.
            matrix.m_252880_(0F, 0.0625F, 0F);
            matrix.m_85841_(1F, levelPixels, 1F);
            matrix.m_252880_(0F, -0.0625F, 0F);
            PixelmonRendering.renderBlockModel(matrix.m_85850_(), buffer.m_6299_(RenderType.m_110457_()), blockstateInner, modelInner, red, green, blue, combinedLight, combinedOverlay, ModelData.EMPTY, blockRendertypeInner);
            matrix.m_85849_();
        }
        // This is drawn after the inner pose is popped, so the shell keeps its normal height
        // whatever the fill level.
        PixelmonRendering.renderBlockModel(matrix.m_85850_(), buffer.m_6299_(RenderType.m_110457_()), blockstateOuter, modelOuter, 1.0F, 1.0F, 1.0F, combinedLight, combinedOverlay, ModelData.EMPTY, blockRendertypeOuter);
        // This matches the push before the rotation and leaves the caller's pose stack unchanged.
        matrix.m_85849_();
    }
}
