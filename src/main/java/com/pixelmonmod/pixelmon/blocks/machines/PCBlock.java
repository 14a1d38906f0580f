/*
 * A dyed PC machine built as a multi-block, with the PCTileEntity at the base position. Using any
 * part on the server resolves the base, loads the player's PC storage for that tile, opens it and
 * plays a sound. setOwner records the placing player's UUID on the tile. getPCBlock maps each dye
 * color to its registered PC block.
 */
package com.pixelmonmod.pixelmon.blocks.machines;

import com.pixelmonmod.pixelmon.api.registries.PixelmonBlocks;
import com.pixelmonmod.pixelmon.api.storage.PCStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.util.helpers.BlockHelper;
import com.pixelmonmod.pixelmon.blocks.IBlockHasOwner;
import com.pixelmonmod.pixelmon.blocks.MultiBlock;
import com.pixelmonmod.pixelmon.blocks.enums.MultiBlockPosition;
import com.pixelmonmod.pixelmon.blocks.tileentity.PCTileEntity;
import com.pixelmonmod.pixelmon.init.registry.SoundRegistration;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class PCBlock extends MultiBlock implements IBlockHasOwner {
   /**
    * The dye this instance was built with; getPCBlock does the reverse lookup, from dye to block.
    */
   private DyeColor color;

   public PCBlock(DyeColor color) {
      super(BlockBehaviour.Properties.m_284310_().m_60955_().m_60978_(2.5F), 1, 2.0D, 1);
      this.color = color;
   }

   public RenderShape m_7514_(BlockState state) {
      // The base part draws the model; the other parts keep whatever render shape MultiBlock gives
      // them.
      return state.m_61143_(MULTIPOS) == MultiBlockPosition.BASE ? RenderShape.MODEL : super.m_7514_(state);
   }

   public InteractionResult m_6227_(BlockState state, Level world, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
      // Only the server acts, and only for the main hand; client and off-hand calls return SUCCESS
      // without opening anything.
      if (!world.m_5776_() && hand == InteractionHand.MAIN_HAND) {
         // Any clicked part is resolved to the base position that holds the PCTileEntity.
         pos = findBaseBlock(world, new BlockPos.MutableBlockPos(pos.m_123341_(), pos.m_123342_(), pos.m_123343_()), state);
         // Only open when the player has no other container open
         if (!(player.f_36096_ instanceof InventoryMenu)) {
            return InteractionResult.FAIL;
         } else {
            PCTileEntity tileEntityPC = BlockHelper.getTileEntity(PCTileEntity.class, world, pos);
            // The storage is fetched for this player, with this PC's tile passed in.
            PCStorage pc = StorageProxy.getPCNow((ServerPlayer)player, tileEntityPC);
            // Opened as /pc opens it: the party's open storage, so its moves and its closing reach this PC.
            pc.open((ServerPlayer)player);
            // A null player argument plays the sound to everyone nearby, including the user, at
            // the player's position with volume 0.7 and pitch 1.
            world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundRegistration.PC.get(), SoundSource.BLOCKS, 0.7F, 1.0F);
            return InteractionResult.SUCCESS;
         }
      } else {
         return InteractionResult.SUCCESS;
      }
   }

   public void setOwner(BlockPos pos, Player playerIn) {
      UUID playerID = playerIn.m_20148_();
      // The tile is looked up in the player's own level at the given position and stores only the
      // player's UUID.
      PCTileEntity tileEntityPC = BlockHelper.getTileEntity(PCTileEntity.class, playerIn.m_20193_(), pos);
      tileEntityPC.setOwner(playerID);
   }

   @OnlyIn(Dist.CLIENT)
   public float m_7749_(BlockState state, BlockGetter world, BlockPos pos) {
      // Full shade brightness stops nearby faces from being darkened by the PC.
      return 1.0F;
   }

   protected Optional<BlockEntity> getTileEntity(BlockPos pos, BlockState state) {
      return Optional.of(new PCTileEntity(pos, state));
   }

   public int getLightEmission(BlockState state, BlockGetter world, BlockPos pos) {
      // Every part gives off a constant light level of 1.
      return 1;
   }

   public static Block getPCBlock(DyeColor dyeColor) {
      // Every named dye has its own case, except WHITE, which falls to the default along with any
      // other value.
      switch (dyeColor) {
         case BLACK:
            return PixelmonBlocks.black_pc;
         case RED:
            return PixelmonBlocks.red_pc;
         case GREEN:
            return PixelmonBlocks.green_pc;
         case BROWN:
            return PixelmonBlocks.brown_pc;
         case BLUE:
            return PixelmonBlocks.blue_pc;
         case PURPLE:
            return PixelmonBlocks.purple_pc;
         case CYAN:
            return PixelmonBlocks.cyan_pc;
         case LIGHT_GRAY:
            return PixelmonBlocks.light_gray_pc;
         case GRAY:
            return PixelmonBlocks.gray_pc;
         case PINK:
            return PixelmonBlocks.pink_pc;
         case LIME:
            return PixelmonBlocks.lime_pc;
         case YELLOW:
            return PixelmonBlocks.yellow_pc;
         case LIGHT_BLUE:
            return PixelmonBlocks.light_blue_pc;
         case MAGENTA:
            return PixelmonBlocks.magenta_pc;
         case ORANGE:
            return PixelmonBlocks.orange_pc;
         default:
            return PixelmonBlocks.white_pc;
      }
   }
}
