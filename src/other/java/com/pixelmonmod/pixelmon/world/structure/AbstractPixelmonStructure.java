/*
 * Base for codec-built structures that adds one abstract test each subclass must supply: whether
 * it fits a given biome category and name.
 */
package com.pixelmonmod.pixelmon.world.structure;

import com.mojang.serialization.Codec;

import net.minecraft.world.biome.Biome;
import net.minecraft.world.gen.feature.IFeatureConfig;
import net.minecraft.world.gen.feature.structure.Structure;

public abstract class AbstractPixelmonStructure<C extends IFeatureConfig> extends Structure<C> {
	
	public AbstractPixelmonStructure(Codec<C> codec) {
		super(codec);
	}

	public abstract boolean isSuitable(Biome.Category biomeCategory, String name);
}
