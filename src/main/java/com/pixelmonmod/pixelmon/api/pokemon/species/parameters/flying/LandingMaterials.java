/*
 * Decides, per block state, whether a flying creature may land on it, each constant holding its
 * own fixed test.
 */
package com.pixelmonmod.pixelmon.api.pokemon.species.parameters.flying;

import java.util.function.Predicate;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public enum LandingMaterials {
	/**
	 * NONE rejects every block state.
	 */
	NONE(material -> false),
	LEAVES(material -> material.m_204336_(BlockTags.f_13035_)),
	GRASS(material -> material.m_60713_(Blocks.f_50034_)),
	/**
	 * Passes when either the LEAVES tag test or the GRASS block test passes.
	 */
	LEAVES_AND_GRASS(material -> {
		return material.m_204336_(BlockTags.f_13035_)
				|| material.m_60713_(Blocks.f_50034_);
	});

	private final Predicate<BlockState> test;

	LandingMaterials(Predicate<BlockState> test) {
		this.test = test;
	}

	/**
	 * Delegates to the predicate chosen by the constant.
	 */
	public boolean willLand(BlockState material) {
		return this.test.test(material);
	}
}
