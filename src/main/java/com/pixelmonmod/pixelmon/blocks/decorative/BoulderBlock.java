/*
 * Defines a rotatable decorative boulder that renders as a model and has a low box as its shape.
 */
package com.pixelmonmod.pixelmon.blocks.decorative;

import com.pixelmonmod.pixelmon.blocks.GenericRotatableModelBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BoulderBlock extends GenericRotatableModelBlock {
   /**
    * The height is (double)0.55F, which is about 0.550000011920929 after widening from float.
    * Width and depth are 1 * 1 = 1.
    */
   private static final AABB HITBOX = new AABB(0.0D, 0.0D, 0.0D, (double)1 * 1, (double)0.55F * 1, (double)1 * 1);

   public BoulderBlock() {
      super(Properties.m_284310_()
              .m_60955_().m_60978_(1.0F).m_60918_(SoundType.f_56739_));
   }

   @Override
   public RenderShape m_7514_(BlockState state) { return RenderShape.MODEL; }

   @Override
   public VoxelShape m_5940_(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
      // The box is rebuilt into a VoxelShape on every call, and it is the same for all states.
      return Shapes.m_83064_(HITBOX);
   }
}
