/*
 * Draws the same rock model as ModelIcyRock with the mossy rock texture instead. The parent
 * constructor builds the shared rock renderer that both methods here draw.
 */
package com.pixelmonmod.pixelmon.client.models;

import com.pixelmonmod.pixelmon.blocks.decorative.BlockContainerPlus;
import com.pixelmonmod.pixelmon.blocks.decorative.TileEntityDecorativeBase;
import com.pixelmonmod.pixelmon.client.render.RenderResources;

import net.minecraft.client.Minecraft;

public class ModelMossyRock extends ModelIcyRock
{

	@Override
	public void renderInvBlock(BlockContainerPlus block, int meta, float scale)
	{
		Minecraft.func_71410_x().field_71446_o.func_110577_a(RenderResources.mossrocktex);
		this.rock.func_78785_a(scale);
	}

	@Override
	public void renderTileEntity(TileEntityDecorativeBase tileEnt, float scale)
	{
		Minecraft.func_71410_x().field_71446_o.func_110577_a(RenderResources.mossrocktex);
		// This path also uses the fixed 0.0625 rather than the passed scale, matching the parent's
		// placed-block size.
		this.rock.func_78785_a(0.0625f);
	}

}
