/*
 * Defines a thin plate that moves an entity to a stored destination. The destination is read from
 * the plate's WarpPlateTileEntity, passed through a WarpPlateEvent on Pixelmon.EVENT_BUS, and the
 * position the event holds afterwards is where the entity is moved. m_142194_ creates that tile
 * entity for each placed plate.
 */
package com.pixelmonmod.pixelmon.blocks;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.blocks.WarpPlateEvent;
import com.pixelmonmod.pixelmon.api.util.helpers.BlockHelper;
import com.pixelmonmod.pixelmon.blocks.tileentity.WarpPlateTileEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public class WarpPlateBlock extends GenericBlockContainer {
   /**
    * The height of 0.0625 is one sixteenth of the full 0 to 1 width and depth.
    */
   private static final AABB AABB = new AABB(0, 0, 0, 1, 0.0625, 1);
   public WarpPlateBlock() {
      super(Properties.m_284310_()
              .m_60955_()
              .m_60913_(-1, 1)
      );
   }

   @Override
   public RenderShape m_7514_(BlockState state) { return RenderShape.MODEL; }

   @Override
   public void m_7892_(BlockState state, Level world, BlockPos pos, Entity entity) {
      // When world.m_5776_() is true, the method returns before the lookup, the event and the
      // move.
      if (world.m_5776_()) {
         return;
      }

      WarpPlateTileEntity warpPlate = BlockHelper.getTileEntity(WarpPlateTileEntity.class, world, pos);
      // A plate with no tile entity or no stored warp position does nothing.
      if (warpPlate == null || warpPlate.getWarpPosition() == null) {
         return;
      }
      WarpPlateEvent event = new WarpPlateEvent(entity, warpPlate.getWarpPosition());
      // A true result from post stops the warp.
      if (Pixelmon.EVENT_BUS.post(event)) {
         return;
      }
      // The position is read back from the event rather than the tile entity, so any value the
      // event holds after posting is used.
      BlockPos warp = event.getWarpPosition();

      // X and Z are shifted by 0.5 and Y is kept. For example, a warp at (10, 64, -3) moves the
      // entity to (10.5, 64, -2.5).
      double x = warp.m_123341_() + 0.5D;
      double y = warp.m_123342_();
      double z = warp.m_123343_() + 0.5D;
      entity.m_6021_(x, y, z);
   }

   @Override
   public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
      return Shapes.m_83064_(AABB);
   }

   @Nullable
   @Override
   public BlockEntity m_142194_(BlockPos blockPos, BlockState blockState) {
      return new WarpPlateTileEntity(blockPos, blockState);
   }
}
