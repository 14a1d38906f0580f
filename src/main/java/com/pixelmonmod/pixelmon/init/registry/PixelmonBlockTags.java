/*
 * Holds block tag keys under the pixelmon namespace. They fall into spawning location types,
 * temple blocks, ultra space stone variants, and blocks tagged for rock smashing and digging. Each
 * key only names a tag; the blocks that belong to it come from data pack tag files with the
 * matching path. That means membership can change without touching this class.
 */
package com.pixelmonmod.pixelmon.init.registry;

import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;

import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public class PixelmonBlockTags {
	/**
	 * A path with a slash nests the tag in a folder, so this key reads the tag file at
	 * spawning/land under the pixelmon namespace.
	 */
	public static final TagKey<Block> LOCATION_TYPE_LAND_BLOCKS = BlockTags.create(ResourceLocationHelper.of("pixelmon", "spawning/land"));
	public static final TagKey<Block> LOCATION_TYPE_WATER_BLOCKS = BlockTags.create(ResourceLocationHelper.of("pixelmon", "spawning/water"));
	public static final TagKey<Block> LOCATION_TYPE_AIR_BLOCKS =  BlockTags.create(ResourceLocationHelper.of("pixelmon", "spawning/air"));
	public static final TagKey<Block> LOCATION_TYPE_LAVA_BLOCKS = BlockTags.create(ResourceLocationHelper.of("pixelmon", "spawning/lava"));
	public static final TagKey<Block> LOCATION_TYPE_SEES_SKY_EXCEPTION_BLOCKS = BlockTags.create(ResourceLocationHelper.of("pixelmon", "spawning/sees_sky_exception"));
	public static final TagKey<Block> LOCATION_TYPE_TREE_TOP_BLOCKS = BlockTags.create(ResourceLocationHelper.of("pixelmon", "spawning/tree_top"));
	public static final TagKey<Block> LOCATION_TYPE_STRUCTURE_BLOCKS = BlockTags.create(ResourceLocationHelper.of("pixelmon", "spawning/structure"));
	public static final TagKey<Block> LOCATION_TYPE_BEACH_BLOCKS = BlockTags.create(ResourceLocationHelper.of("pixelmon", "spawning/beach"));
	public static final TagKey<Block> LOCATION_TYPE_HIGH_GRASS_BLOCKS = BlockTags.create(ResourceLocationHelper.of("pixelmon", "spawning/high_grass"));

	/**
	 * Standalone tag outside the spawning folder; its members come entirely from its data pack
	 * file.
	 */
	public static final TagKey<Block> TEMPLE_BLOCKS = BlockTags.create(ResourceLocationHelper.of("pixelmon", "temple_blocks"));

	public static final TagKey<Block> ULTRA_SPACE_STONE_BLOCKS = BlockTags.create(ResourceLocationHelper.of("pixelmon", "ultra_space_stone_blocks"));
	public static final TagKey<Block> ULTRA_SPACE_COBBLESTONE_BLOCKS = BlockTags.create(ResourceLocationHelper.of("pixelmon", "ultra_space_cobblestone_blocks"));
	public static final TagKey<Block> ULTRA_DESERT_SANDSTONE_BLOCKS = BlockTags.create(ResourceLocationHelper.of("pixelmon", "ultra_desert_sandstone_blocks"));

	public static final TagKey<Block> ROCK_SMASHABLE_BLOCKS = BlockTags.create(ResourceLocationHelper.of("pixelmon", "rock_smashable_blocks"));
	public static final TagKey<Block> DIGGABLE_BLOCKS = BlockTags.create(ResourceLocationHelper.of("pixelmon", "diggable_blocks"));

	/**
	 * Calling this empty method forces the class to load, which creates all the tag keys before
	 * anything else reads them.
	 */
	public static void bootstrap() {

	}
}
