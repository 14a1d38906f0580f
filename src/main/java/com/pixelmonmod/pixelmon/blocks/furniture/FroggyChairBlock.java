/*
 * A chair block that players can sit on and that can be rotated. It is drawn from its block model.
 * Its collision box is smaller than a full block, and its seat height is fixed. One box, built
 * once when the class loads, backs the collision shape for every instance.
 */
package com.pixelmonmod.pixelmon.blocks.furniture;

import com.pixelmonmod.pixelmon.blocks.GenericRotatableSittableModelBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class FroggyChairBlock extends GenericRotatableSittableModelBlock {
   /**
    * Shared by all instances. It is assigned only in the static initializer.
    */
   private static final AABB AABB;

   public FroggyChairBlock() {
      super(Properties.m_284310_().m_60978_(0.5F).m_60918_(SoundType.f_56736_));
      // Placed chairs start facing north unless placement changes it.
      this.m_49959_(this.m_49965_().m_61090_().m_61124_(FACING, Direction.NORTH));
   }

   public RenderShape m_7514_(BlockState p_149645_1_) {
      return RenderShape.MODEL;
   }

   public VoxelShape m_5940_(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
      // State, position and context are ignored, so every facing gets the same centred box.
      return Shapes.m_83064_(AABB);
   }

   public float getSittingHeight() {
      return 0.6F;
   }

   static {
      // Box of 0.1 to 0.9 horizontally and 0.55 tall, so the 0.6 sitting height sits just above
      // its top.
      AABB = new AABB(0.10000000149011612D, 0.0D, 0.10000000149011612D, 0.8999999761581421D, 0.550000011920929D, 0.8999999761581421D);
   }
}
