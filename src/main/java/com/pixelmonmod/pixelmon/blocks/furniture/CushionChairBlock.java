/*
 * Defines a dyed cushion chair that players can sit on: each instance keeps the DyeColor it was
 * built with and gives a fixed box shape, a seat height and a light value. A static lookup maps a
 * colour to the matching registered chair block, reading the registry fields rather than any
 * instance's colour.
 */
package com.pixelmonmod.pixelmon.blocks.furniture;

import com.pixelmonmod.pixelmon.api.registries.PixelmonBlocks;
import com.pixelmonmod.pixelmon.blocks.GenericRotatableSittableModelBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class CushionChairBlock extends GenericRotatableSittableModelBlock {
   private static final VoxelShape AABB;
   /**
    * Set once in the constructor and only read through getColor, so each colour needs its own
    * instance.
    */
   private DyeColor color;

   public CushionChairBlock(DyeColor color) {
      super(Properties.m_284310_().m_60978_(0.5F).m_60918_(SoundType.f_56745_).m_60955_());
      this.color = color;
   }

   public RenderShape m_7514_(BlockState p_149645_1_) {
      return RenderShape.MODEL;
   }

   public VoxelShape m_5940_(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
      // Box in block-relative units: 0.025 to 0.975 on both horizontal axes, so it sits 0.025 in
      // from each side, and 0 to 0.725 high.
      return Shapes.m_83048_(0.02500000037252903D, 0.0D, 0.02500000037252903D, 0.9750000238418579D, 0.7250000238418579D, 0.9750000238418579D);
   }

   public DyeColor getColor() {
      return this.color;
   }

   public float getSittingHeight() {
      // Seat height in block units; at 0.65 it is a little below the 0.725 top of the box shape.
      return 0.65F;
   }

   public int getLightEmission(BlockState state, BlockGetter world, BlockPos pos) {
      // Returns 1 for every state and position, so the chair gives off a faint, constant light.
      return 1;
   }

   public static Block getCushionChairBlock(DyeColor dyeColor) {
      // Fifteen colours have their own case. WHITE, the only DyeColor constant not listed, reaches
      // the default and gets the white chair. A null argument throws a NullPointerException when
      // the switch runs.
      switch(dyeColor) {
      case BLACK:
         return PixelmonBlocks.black_cushion_chair;
      case RED:
         return PixelmonBlocks.red_cushion_chair;
      case GREEN:
         return PixelmonBlocks.green_cushion_chair;
      case BROWN:
         return PixelmonBlocks.brown_cushion_chair;
      case BLUE:
         return PixelmonBlocks.blue_cushion_chair;
      case PURPLE:
         return PixelmonBlocks.purple_cushion_chair;
      case CYAN:
         return PixelmonBlocks.cyan_cushion_chair;
      case LIGHT_GRAY:
         return PixelmonBlocks.light_gray_cushion_chair;
      case GRAY:
         return PixelmonBlocks.gray_cushion_chair;
      case PINK:
         return PixelmonBlocks.pink_cushion_chair;
      case LIME:
         return PixelmonBlocks.lime_cushion_chair;
      case YELLOW:
         return PixelmonBlocks.yellow_cushion_chair;
      case LIGHT_BLUE:
         return PixelmonBlocks.light_blue_cushion_chair;
      case MAGENTA:
         return PixelmonBlocks.magenta_cushion_chair;
      case ORANGE:
         return PixelmonBlocks.orange_cushion_chair;
      default:
         return PixelmonBlocks.white_cushion_chair;
      }
   }

   static {
      AABB = Shapes.m_83048_(0.10000000149011612D, 0.0D, 0.10000000149011612D, 0.8999999761581421D, 0.6499999761581421D, 0.8999999761581421D);
   }
}
