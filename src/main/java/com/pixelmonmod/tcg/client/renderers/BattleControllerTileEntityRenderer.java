/*
 * Draws the duel board outline for a battle controller block entity. The pose stack is scaled by
 * the entity's own scale and shifted, then wrapped with the buffer in a GuiGraphics and handed to
 * RenderDuel.drawBoardOutline along with the entity's three block coordinates. A static helper
 * reads which way a controller faces from its block state and falls back to NORTH.
 */
package com.pixelmonmod.tcg.client.renderers;

import com.mojang.blaze3d.vertex.PoseStack;
import com.pixelmonmod.pixelmon.blocks.GenericRotatableModelBlock;
import com.pixelmonmod.pixelmon.blocks.MultiBlock;
import com.pixelmonmod.pixelmon.client.render.tileEntities.TileEntityRenderer;
import com.pixelmonmod.tcg.duel.RenderDuel;
import com.pixelmonmod.tcg.tileentity.BattleOwnedTileEntityController;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.Property;

public class BattleControllerTileEntityRenderer extends TileEntityRenderer<BattleOwnedTileEntityController> {
	private ResourceLocation texture;

	public BattleControllerTileEntityRenderer(BlockEntityRendererProvider.Context dispatcher) {
		super(dispatcher);
	}

	@Override
	public boolean m_5932_(BattleOwnedTileEntityController tileEntity) {
		return true;
	}
	
	@Override
	public void render(BattleOwnedTileEntityController tileEntity, BlockState state, double x, double y, double z,
			float partialTicks, PoseStack matrix, MultiBufferSource buffer, int combinedLight, int combinedOverlay) {
		matrix.m_85836_();

		if(tileEntity != null) {
			matrix.m_85841_(tileEntity.getScale(), tileEntity.getScale(), tileEntity.getScale());
		}
		// The z shift is divided by the entity's scale but the x shift is not. With a scale of 2,
		// z moves by -0.25 while x stays at -0.5.
		matrix.m_85837_(-0.5, 0.0D, -0.5/tileEntity.getScale());
		
		// The buffer is cast to MultiBufferSource.BufferSource, so any other MultiBufferSource
		// implementation passed in would throw a ClassCastException here.
		RenderDuel.drawBoardOutline(new GuiGraphics(Minecraft.m_91087_(), matrix, (MultiBufferSource.BufferSource) buffer), tileEntity,
				tileEntity.m_58899_().m_123341_(),
				tileEntity.m_58899_().m_123342_(),
				tileEntity.m_58899_().m_123343_(),
				partialTicks);
		
		matrix.m_85849_();
	}

	public static Direction getFacing(BattleOwnedTileEntityController te) {
		BlockState blockState = te.m_58900_();
		Block block = blockState.m_60734_();
        Direction facing = Direction.NORTH;
		
		
		// Only these two block types have the property read. Every other block keeps the NORTH
		// default, so callers always get a non-null Direction.
		if(block instanceof MultiBlock || block instanceof GenericRotatableModelBlock) {
	        facing = (Direction) blockState.m_61143_((Property) BlockStateProperties.f_61374_);
	    }
		
		return facing;
	}
}
