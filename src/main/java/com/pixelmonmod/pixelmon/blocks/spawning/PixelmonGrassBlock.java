/*
 * Implements a grass-like block that starts wild encounters for server players and drops itself as
 * an item when the block beneath can't support it. The entity hook skips players already in a
 * battle, checks the party's encounter countdown and an exact coordinate match, and hands the
 * battle check to BlockSpawningHandler. The neighbour-update and random-tick hooks both lead to
 * checkAndDropBlock, which asks canBlockStay and in turn canPlaceBlockOn whether the grass may
 * remain. Shearing yields one pixelmon_grass item.
 */
package com.pixelmonmod.pixelmon.blocks.spawning;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.api.battles.BattleStartTypes;
import com.pixelmonmod.pixelmon.api.registries.PixelmonBlocks;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.battles.BattleRegistry;

import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.common.IForgeShearable;
import net.minecraftforge.common.IPlantable;
import net.minecraftforge.common.PlantType;

public class PixelmonGrassBlock extends Block implements BonemealableBlock, IForgeShearable, IPlantable {
    /**
     * Box inset 0.1 on each horizontal side and 0.8 high, in block units; m_5940_ returns it as
     * the shape for every state.
     */
    private static final AABB AABB = new AABB(0.10, 0, 0.10, 0.90, 0.80, 0.90);

    public PixelmonGrassBlock() {
        super(BlockBehaviour.Properties.m_284310_().m_60978_(3.0F).m_60918_(SoundType.f_56740_).m_60910_().m_60977_());
    }

    @Override
    public PlantType getPlantType(BlockGetter world, BlockPos pos) {
        return PlantType.PLAINS;
    }

    /**
     * Exactly three blocks are accepted; any other block below makes canBlockStay false, and the
     * grass is then dropped.
     */
    protected boolean canPlaceBlockOn(BlockState ground) {
        return ground.m_60713_(Blocks.f_50493_) || ground.m_60713_(Blocks.f_49992_) || ground.m_60713_(Blocks.f_50440_);
    }

    /**
     * Runs for any entity but acts only for a server player; a player already in a battle returns
     * early, so their countdown is not updated either.
     */
    public void m_7892_(BlockState state, Level worldIn, BlockPos pos, Entity entityIn) {
        if (entityIn instanceof ServerPlayer player) {
            if (BattleRegistry.getBattle(player) != null) return;
            PlayerPartyStorage storage = StorageProxy.getPartyNow(player);

            // Both conditions must hold: the countdown is at 1 or below, and the player's
            // coordinate equals the block position's coordinate exactly, a double compared to an
            // int, so any fractional offset fails the match.
            if (storage.getTicksTillEncounter() <= 1 && player.m_20186_() == pos.m_123342_()) {
                BlockSpawningHandler
                        .getInstance()
                        .performBattleStartCheck(worldIn, pos, player, null, BattleStartTypes.PUGRASSSINGLE, state);
            }
            // Reached on every call for a non-battling player, whether or not the battle check
            // ran.
            storage.updateTicksTillEncounter();
        }
    }

    @Nonnull
    public List<ItemStack> onSheared(@Nullable Player player, @Nonnull ItemStack item, Level world, BlockPos pos,
                                     int fortune) {
        // Returns a new list holding one pixelmon_grass item, whatever the tool, fortune or
        // player, which may be null.
        List<ItemStack> ret = Lists.newArrayList();
        ret.add(new ItemStack(PixelmonBlocks.pixelmon_grass, 1));
        return ret;
    }

    public boolean isShearable(@Nonnull ItemStack item, Level world, BlockPos pos) {
        return true;
    }

    @Override
    public void m_6861_(BlockState state, Level worldIn, BlockPos pos, Block blockIn, BlockPos fromPos, boolean isMoving) {
        super.m_6861_(state, worldIn, pos, blockIn, fromPos, isMoving);
        // Support is re-checked after the parent's handling, so removing the block below makes the
        // grass drop.
        this.checkAndDropBlock(worldIn, pos, state);
    }

    public void m_213897_(BlockState blockState, ServerLevel level, BlockPos blockPos, RandomSource randomSource) {
        // The random tick also re-checks support, which catches unsupported grass that no
        // neighbour update reached.
        checkAndDropBlock(level, blockPos, blockState);
    }

    protected void checkAndDropBlock(Level worldIn, BlockPos pos, BlockState state) {
        if (!this.canBlockStay(worldIn, pos, state)) {
            // The item entity is created at the block position's integer coordinates, so it
            // appears at the block's corner, not its centre.
            worldIn.m_7967_(new ItemEntity(worldIn, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), new ItemStack(this.m_5456_())));
            worldIn.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
        }

    }

    public boolean canBlockStay(Level worldIn, BlockPos pos, BlockState state) {
        BlockPos down = pos.m_7495_();
        BlockState belowState = worldIn.m_8055_(down);
        // Grass on grass can never stay: the same block below returns false, and otherwise support
        // depends on canPlaceBlockOn.
        if (belowState.m_60734_() != this) {
            return canPlaceBlockOn(belowState);
        }
        return false;
    }

    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return Shapes.m_83064_(AABB);
    }

    @Override
    public BlockState getPlant(BlockGetter world, BlockPos pos) {
        BlockState state = world.m_8055_(pos);
        // If the position holds another block, this block's default state is returned instead.
        if (state.m_60734_() != this) return this.m_49966_();
        return state;
    }

    @Override
    public boolean m_5946_(BlockState state, Fluid fluid) {
        return true;
    }

    @Override
    public boolean m_7370_(LevelReader worldIn, BlockPos pos, BlockState state, boolean isClient) {
        return true;
    }

    @Override
    public boolean m_214167_(Level worldIn, RandomSource rand, BlockPos pos, BlockState state) {
        return true;
    }

    @Override
    public void m_214148_(ServerLevel worldIn, RandomSource rand, BlockPos pos, BlockState state) {
    }
}
