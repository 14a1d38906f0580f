/*
 * Defines and registers structure features: a start pool of jigsaw pieces for each gym type and
 * for one winter village, then one registered StructureFeature per pool, plus a crater feature
 * with no config. Static fields initialize in textual order, so each pool is built and passed to
 * JigsawPatternRegistry before the gym fields that point at it. Every feature goes through
 * register, which files it under the "pixelmon" namespace and stores the result in its field.
 * Loading the class runs all of this, including each PixelmonStructures get() call.
 */
package com.pixelmonmod.pixelmon.world.structure;

import com.google.common.collect.ImmutableList;
import com.mojang.datafixers.util.Pair;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.world.structure.type.GymConfig;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.registry.WorldGenRegistries;
import net.minecraft.world.gen.feature.IFeatureConfig;
import net.minecraft.world.gen.feature.NoFeatureConfig;
import net.minecraft.world.gen.feature.StructureFeature;
import net.minecraft.world.gen.feature.jigsaw.JigsawPattern;
import net.minecraft.world.gen.feature.jigsaw.JigsawPatternRegistry;
import net.minecraft.world.gen.feature.jigsaw.JigsawPiece;
import net.minecraft.world.gen.feature.structure.Structure;
import net.minecraft.world.gen.feature.structure.VillageConfig;

public class PixelmonStructureFeatures {
	
	/**
	 * Each pool is named by a pixelmon resource location, uses "empty" as its fallback pool and
	 * places its pieces RIGID. The two pieces here weigh 1 each, so out of a total weight of 2
	 * each is picked half the time. The other gyms follow the same shape, except ghost and water.
	 */
	private static final JigsawPattern GRASS_GYM_START =
			JigsawPatternRegistry.func_244094_a(new JigsawPattern(ResourceLocationHelper.of("pixelmon", "gyms/grass/start_pool"), new ResourceLocation("empty"), ImmutableList.of(
					Pair.of(JigsawPiece.func_242859_b("pixelmon:gyms/grass/gym_grass_tc_a"), 1),
					Pair.of(JigsawPiece.func_242859_b("pixelmon:gyms/grass/gym_grass_tc_b"), 1)
			), JigsawPattern.PlacementBehaviour.RIGID));
	private static final JigsawPattern FIRE_GYM_START =
			JigsawPatternRegistry.func_244094_a(new JigsawPattern(ResourceLocationHelper.of("pixelmon", "gyms/fire/start_pool"), new ResourceLocation("empty"), ImmutableList.of(
					Pair.of(JigsawPiece.func_242859_b("pixelmon:gyms/fire/gym_fire_tc_a"), 1),
					Pair.of(JigsawPiece.func_242859_b("pixelmon:gyms/fire/gym_fire_tc_b"), 1)
			), JigsawPattern.PlacementBehaviour.RIGID));
	private static final JigsawPattern GROUND_GYM_START =
			JigsawPatternRegistry.func_244094_a(new JigsawPattern(ResourceLocationHelper.of("pixelmon", "gyms/ground/start_pool"), new ResourceLocation("empty"), ImmutableList.of(
					Pair.of(JigsawPiece.func_242859_b("pixelmon:gyms/ground/gym_ground_tc_a"), 1),
					Pair.of(JigsawPiece.func_242859_b("pixelmon:gyms/ground/gym_ground_tc_b"), 1)
			), JigsawPattern.PlacementBehaviour.RIGID));
	/**
	 * Weights 1 and 2 give a total of 3, so piece b is chosen two times in three and piece a one
	 * time in three.
	 */
	private static final JigsawPattern GHOST_GYM_START =
			JigsawPatternRegistry.func_244094_a(new JigsawPattern(ResourceLocationHelper.of("pixelmon", "gyms/ghost/start_pool"), new ResourceLocation("empty"), ImmutableList.of(
					Pair.of(JigsawPiece.func_242859_b("pixelmon:gyms/ghost/gym_ghost_tc_a"), 1),
					Pair.of(JigsawPiece.func_242859_b("pixelmon:gyms/ghost/gym_ghost_tc_b"), 2)
			), JigsawPattern.PlacementBehaviour.RIGID));
	private static final JigsawPattern FAIRY_GYM_START =
			JigsawPatternRegistry.func_244094_a(new JigsawPattern(ResourceLocationHelper.of("pixelmon", "gyms/fairy/start_pool"), new ResourceLocation("empty"), ImmutableList.of(
					Pair.of(JigsawPiece.func_242859_b("pixelmon:gyms/fairy/gym_fairy_tc_a"), 1),
					Pair.of(JigsawPiece.func_242859_b("pixelmon:gyms/fairy/gym_fairy_tc_b"), 1)
			), JigsawPattern.PlacementBehaviour.RIGID));
	private static final JigsawPattern STEEL_GYM_START =
			JigsawPatternRegistry.func_244094_a(new JigsawPattern(ResourceLocationHelper.of("pixelmon", "gyms/steel/start_pool"), new ResourceLocation("empty"), ImmutableList.of(
					Pair.of(JigsawPiece.func_242859_b("pixelmon:gyms/steel/gym_steel_tc_a"), 1),
					Pair.of(JigsawPiece.func_242859_b("pixelmon:gyms/steel/gym_steel_tc_b"), 1)
			), JigsawPattern.PlacementBehaviour.RIGID));
	private static final JigsawPattern ICE_GYM_START =
			JigsawPatternRegistry.func_244094_a(new JigsawPattern(ResourceLocationHelper.of("pixelmon", "gyms/ice/start_pool"), new ResourceLocation("empty"), ImmutableList.of(
					Pair.of(JigsawPiece.func_242859_b("pixelmon:gyms/ice/gym_ice_tc_a"), 1),
					Pair.of(JigsawPiece.func_242859_b("pixelmon:gyms/ice/gym_ice_tc_b"), 1)
			), JigsawPattern.PlacementBehaviour.RIGID));
	/**
	 * This is the only gym pool with a single piece, built by MovingJigsawPiece.moving rather than
	 * func_242859_b, so that piece is always the one chosen.
	 */
	private static final JigsawPattern WATER_GYM_START =
			JigsawPatternRegistry.func_244094_a(new JigsawPattern(ResourceLocationHelper.of("pixelmon", "gyms/water/start_pool"), new ResourceLocation("empty"), ImmutableList.of(
					Pair.of(MovingJigsawPiece.moving("pixelmon:gyms/water/gym_water_tc", 13), 1)
			), JigsawPattern.PlacementBehaviour.RIGID));
	private static final JigsawPattern DRAGON_GYM_START =
			JigsawPatternRegistry.func_244094_a(new JigsawPattern(ResourceLocationHelper.of("pixelmon", "gyms/dragon/start_pool"), new ResourceLocation("empty"), ImmutableList.of(
					Pair.of(JigsawPiece.func_242859_b("pixelmon:gyms/dragon/gym_dragon_tc_a"), 1),
					Pair.of(JigsawPiece.func_242859_b("pixelmon:gyms/dragon/gym_dragon_tc_b"), 1)
			), JigsawPattern.PlacementBehaviour.RIGID));
	private static final JigsawPattern ELECTRIC_GYM_START =
			JigsawPatternRegistry.func_244094_a(new JigsawPattern(ResourceLocationHelper.of("pixelmon", "gyms/electric/start_pool"), new ResourceLocation("empty"), ImmutableList.of(
					Pair.of(JigsawPiece.func_242859_b("pixelmon:gyms/electric/gym_electric_tc_a"), 1),
					Pair.of(JigsawPiece.func_242859_b("pixelmon:gyms/electric/gym_electric_tc_b"), 1
					)), JigsawPattern.PlacementBehaviour.RIGID));
	
	/**
	 * Public, unlike the gym pools, and built with func_242849_a rather than func_242859_b.
	 * Weights 100, 50 and 150 sum to 300, giving meeting point 1 a one in three chance, point 2
	 * one in six and point 3 one in two.
	 */
	public static final JigsawPattern LANAKILA_VILLAGE_START =
			JigsawPatternRegistry.func_244094_a(
												new JigsawPattern(new ResourceLocation("pixelmon:village/winter/town_centers"),	new ResourceLocation("empty"), ImmutableList.of(
														Pair.of(JigsawPiece.func_242849_a("pixelmon:village/winter/town_centers/winter_meeting_point_1"), 100),
														Pair.of(JigsawPiece.func_242849_a("pixelmon:village/winter/town_centers/winter_meeting_point_2"), 50),
														Pair.of(JigsawPiece.func_242849_a("pixelmon:village/winter/town_centers/winter_meeting_point_3"), 150)
													), JigsawPattern.PlacementBehaviour.RIGID));
	
	/**
	 * Each GymConfig takes a supplier that returns the static pool field when called, plus a
	 * number and a flag. The gyms from fairy onward pass 60 instead of 30. Every gym passes true
	 * for the flag except water.
	 */
	public static StructureFeature<GymConfig, ? extends Structure<GymConfig>> GRASS_GYM = register("grass_gym", PixelmonStructures.GYMS.get().func_236391_a_(new GymConfig(() -> GRASS_GYM_START, 30, true)));
	public static StructureFeature<GymConfig, ? extends Structure<GymConfig>> FIRE_GYM = register("fire_gym", PixelmonStructures.GYMS.get().func_236391_a_(new GymConfig(() -> FIRE_GYM_START, 30, true)));
	public static StructureFeature<GymConfig, ? extends Structure<GymConfig>> GROUND_GYM = register("ground_gym", PixelmonStructures.GYMS.get().func_236391_a_(new GymConfig(() -> GROUND_GYM_START, 30, true)));
	public static StructureFeature<GymConfig, ? extends Structure<GymConfig>> GHOST_GYM = register("ghost_gym", PixelmonStructures.GYMS.get().func_236391_a_(new GymConfig(() -> GHOST_GYM_START, 30, true)));
	public static StructureFeature<GymConfig, ? extends Structure<GymConfig>> FAIRY_GYM = register("fairy_gym", PixelmonStructures.GYMS.get().func_236391_a_(new GymConfig(() -> FAIRY_GYM_START, 60, true)));
	public static StructureFeature<GymConfig, ? extends Structure<GymConfig>> STEEL_GYM = register("steel_gym", PixelmonStructures.GYMS.get().func_236391_a_(new GymConfig(() -> STEEL_GYM_START, 60, true)));
	public static StructureFeature<GymConfig, ? extends Structure<GymConfig>> ICE_GYM = register("ice_gym", PixelmonStructures.GYMS.get().func_236391_a_(new GymConfig(() -> ICE_GYM_START, 60, true)));
	/**
	 * This is the only gym config given false as its last argument.
	 */
	public static StructureFeature<GymConfig, ? extends Structure<GymConfig>> WATER_GYM = register("water_gym", PixelmonStructures.GYMS.get().func_236391_a_(new GymConfig(() -> WATER_GYM_START, 60, false)));
	public static StructureFeature<GymConfig, ? extends Structure<GymConfig>> DRAGON_GYM = register("dragon_gym", PixelmonStructures.GYMS.get().func_236391_a_(new GymConfig(() -> DRAGON_GYM_START, 60, true)));
	public static StructureFeature<GymConfig, ? extends Structure<GymConfig>> ELECTRIC_GYM = register("electric_gym", PixelmonStructures.GYMS.get().func_236391_a_(new GymConfig(() -> ELECTRIC_GYM_START, 60, true)));
	/**
	 * Built on Structure.field_236381_q_ with a VillageConfig rather than on the gym structure
	 * with a GymConfig. The pool supplier and 7 are passed to VillageConfig as given.
	 */
	public static StructureFeature<VillageConfig, ? extends Structure<VillageConfig>> LANAKILA_VILLAGE = register("lanakila_village", Structure.field_236381_q_.func_236391_a_(new VillageConfig(() -> LANAKILA_VILLAGE_START, 7)));
	/**
	 * This feature takes the static NoFeatureConfig.field_236559_b_ in place of a pool config, and
	 * its structure comes from PixelmonStructures.CRATER_GYSER.
	 */
	public static final StructureFeature<NoFeatureConfig, ? extends Structure<NoFeatureConfig>> CRATER_GYSER = register("crater_gyser", PixelmonStructures.CRATER_GYSER.get().func_236391_a_(NoFeatureConfig.field_236559_b_));
	
	/**
	 * Files the feature in the WorldGenRegistries registry named by field_243654_f under
	 * "pixelmon" plus the id, so "fire_gym" becomes pixelmon:fire_gym. The return keeps the same
	 * type parameters, so each caller's field keeps its exact StructureFeature type.
	 */
	private static <FC extends IFeatureConfig, F extends Structure<FC>> StructureFeature<FC, F> register(String id, StructureFeature<FC, F> iStructureFeature) {
		return WorldGenRegistries.func_243664_a(WorldGenRegistries.field_243654_f, ResourceLocationHelper.of("pixelmon", id), iStructureFeature);
	}
}
