/*
 * Block item for PixelmonBlocks.hidden_cube, built with Properties.m_41487_(16) and no behaviour
 * of its own.
 */
package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.api.registries.PixelmonBlocks;

import net.minecraft.world.item.BlockItem;

public class HiddenCubeItem extends BlockItem {

	public HiddenCubeItem() {
		super(PixelmonBlocks.hidden_cube, new Properties().m_41487_(16));
	}
}
