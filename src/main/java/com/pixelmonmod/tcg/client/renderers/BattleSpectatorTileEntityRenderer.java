/*
 * Draws the battle spectator block through Pixelmon's generic tile-entity renderer, re-picking one
 * of two textures on every render call from the tile entity's player index before handing off to
 * the parent draw.
 */
package com.pixelmonmod.tcg.client.renderers;

import com.mojang.blaze3d.vertex.PoseStack;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.client.render.tileEntities.RenderTileEntityGeneric;
import com.pixelmonmod.tcg.tileentity.BattleSpectatorOwnedTileEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockState;

public class BattleSpectatorTileEntityRenderer extends RenderTileEntityGeneric<BattleSpectatorTileEntityRenderer, BattleSpectatorOwnedTileEntity> {

    private static final ResourceLocation RED_TEXTURE = ResourceLocationHelper.of("tcg", "textures/block/battlespectator/texture_red.png");
    private static final ResourceLocation LIGHT_BLUE_TEXTURE = ResourceLocationHelper.of("tcg", "textures/block/battlespectator/texture_light_blue.png");

    public BattleSpectatorTileEntityRenderer(BlockEntityRendererProvider.Context dispatcher) {
        super(dispatcher, "", null, 180);
    }

    @Override
    public void render(BattleSpectatorOwnedTileEntity te, BlockState state, double x, double y, double z, float partialTicks, PoseStack matrix, MultiBufferSource buffer, int combinedLight, int combinedOverlay) {
        // Index 0 gets the red texture; every other index, including any value above 1, falls
        // through to light blue.
        if (te.getPlayerIndex() == 0) {
            super.setTexture(RED_TEXTURE);
        } else {
            super.setTexture(LIGHT_BLUE_TEXTURE);
        }
        // The texture is stored on this renderer rather than per tile entity, so it has to be set
        // before each parent render or the previous block's colour would carry over.
        super.render(te, state, x, y, z, partialTicks, matrix, buffer, combinedLight, combinedOverlay);
    }
}
