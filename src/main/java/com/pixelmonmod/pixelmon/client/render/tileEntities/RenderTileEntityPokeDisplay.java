/*
 * Draws the entity held by a poke display block. The entity is placed at the block's centre on x
 * and z and turned to match the block's facing and whether the display is upside down. The pose is
 * restored after drawing, so nothing carries over to other renderers.
 */
package com.pixelmonmod.pixelmon.client.render.tileEntities;

import com.mojang.blaze3d.vertex.PoseStack;
import com.pixelmonmod.pixelmon.api.util.helpers.QuaternionHelper;
import com.pixelmonmod.pixelmon.blocks.decorative.PokeDisplayBlock;
import com.pixelmonmod.pixelmon.blocks.tileentity.PokeDisplayTileEntity;
import com.pixelmonmod.pixelmon.client.render.PixelmonRendering;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.world.level.block.state.BlockState;

public class RenderTileEntityPokeDisplay extends TileEntityRenderer<PokeDisplayTileEntity> {
    public RenderTileEntityPokeDisplay(BlockEntityRendererProvider.Context dispatcher) {
        super(dispatcher);
        this.doProcessing = false;
        this.flip = false;
    }

    @Override
    public void render(PokeDisplayTileEntity te, BlockState state, double x, double y, double z, float partialTicks, PoseStack matrix, MultiBufferSource buffer, int combinedLight, int combinedOverlay) {
        // Nothing is drawn unless the state's block is a PokeDisplayBlock and the buffer is a
        // BufferSource, because renderEntity takes that type through the cast below.
        if(state.m_60734_() instanceof PokeDisplayBlock && buffer instanceof MultiBufferSource.BufferSource) {
            matrix.m_85836_();
            // Centred on x and z. An upside-down display starts at y 1, the top face, instead of y
            // 0.
            matrix.m_252880_(0.5f, state.m_61143_(PokeDisplayBlock.UPSIDE_DOWN) ? 1 : 0, 0.5f);
            matrix.m_252781_(state.m_61143_(PokeDisplayBlock.FACING).m_253075_());
            // The second argument's sign follows UPSIDE_DOWN: 1 when it is set and -1 otherwise.
            matrix.m_252781_(QuaternionHelper.fromEuler(90, state.m_61143_(PokeDisplayBlock.UPSIDE_DOWN) ? 1 : -1,0,0));
            PixelmonRendering.renderEntity(matrix, (MultiBufferSource.BufferSource) buffer, te.getStoredEntity(), combinedLight, false, partialTicks);
            matrix.m_85849_();
        }
    }
}
