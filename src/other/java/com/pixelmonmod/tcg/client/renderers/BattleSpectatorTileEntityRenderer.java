/*
 * Draws a battle spectator block through the generic Pixelmon tile entity renderer, and picks its
 * texture on every call from the player index the spectator belongs to.
 */
package com.pixelmonmod.tcg.client.renderers;

import com.mojang.blaze3d.vertex.PoseStack;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.client.models.blocks.GenericSmdModel;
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
		// The texture path given to the base class names the same file as RED_TEXTURE. The model
		// resource and the false and 180 arguments are passed straight through unchanged.
		super("tcg", dispatcher, "battlespectator/texture_red.png", new GenericSmdModel(ResourceLocationHelper.of("pixelmon", "textures/pokemon/000_missingno/all/base/none/missingno.bmd"), false), 180);
	}
	
	@Override
	public void render(BattleSpectatorOwnedTileEntity te, BlockState state, double x, double y, double z, float partialTicks, PoseStack matrix, MultiBufferSource buffer, int combinedLight, int combinedOverlay) {
		// Player index 0 gets red and any other index gets light blue. Both branches set a
		// texture, so one spectator's choice never carries over to the next one drawn.
		if (te.getPlayerIndex() == 0) {
			super.setTexture(RED_TEXTURE);
		} else {
			super.setTexture(LIGHT_BLUE_TEXTURE);
		}
		super.render(te, state, x, y, z, partialTicks, matrix, buffer, combinedLight, combinedOverlay);
	}
}
