/*
 * Defines a rotatable anvil block whose state carries a horizontal facing. The facing is
 * registered in the state definition, defaults to NORTH and is turned by the rotation method. The
 * block gives a fixed box shape, always drops one anvil item and creates an AnvilTileEntity for
 * each placed block.
 */
package com.pixelmonmod.pixelmon.blocks.machines;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.api.registries.PixelmonBlocks;
import com.pixelmonmod.pixelmon.blocks.GenericRotatableModelBlock;
import com.pixelmonmod.pixelmon.blocks.tileentity.AnvilTileEntity;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public class AnvilBlock extends GenericRotatableModelBlock {
   public static final DirectionProperty FACING;

   public AnvilBlock() {
      super(Properties.m_284310_().m_60955_().m_60913_(10.0F, 2000.0F).m_60918_(SoundType.f_56743_));
      // The default state can set FACING only because the state definition includes it, which the
      // builder method below adds.
      this.m_49959_(this.m_49965_().m_61090_().m_61124_(FACING, Direction.NORTH));
   }

   protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
      builder.m_61104_(new Property[]{FACING});
   }

   public VoxelShape m_5940_(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
      // A new box is built on every call: 0.2 to 0.8 on both horizontal axes and 0 to 0.7 high.
      return Shapes.m_83064_(new AABB(0.20000000298023224D, 0.0D, 0.20000000298023224D, 0.800000011920929D, 0.699999988079071D, 0.800000011920929D));
   }

   public List<ItemStack> m_49635_(BlockState state, LootParams.Builder builder) {
      // Ignores the loot parameters and always yields exactly one item of the PixelmonBlocks.anvil
      // entry.
      return Lists.newArrayList(new ItemStack[]{new ItemStack(PixelmonBlocks.anvil.m_5456_())});
   }

   public BlockState m_6843_(BlockState state, Rotation direction) {
      // Rotates only FACING and keeps every other property; for example NORTH turned by
      // CLOCKWISE_90 becomes EAST.
      return state.m_61124_(FACING, direction.m_55954_(state.m_61143_(FACING)));
   }

   @Nullable
   public BlockEntity m_142194_(BlockPos pos, BlockState state) {
      return new AnvilTileEntity(pos, state);
   }

   static {
      // FACING reuses the shared property object from BlockStateProperties instead of defining a
      // new one.
      FACING = BlockStateProperties.f_61374_;
   }
}
