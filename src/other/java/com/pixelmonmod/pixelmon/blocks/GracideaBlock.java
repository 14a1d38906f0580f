/*
 * A plant block that needs one exact block type at a neighbouring position. It drops a gracidea
 * item when that support is gone and hands growth to its GracideaTileEntity. A ticker for the
 * GRACIDEA block entity type drives GracideaTileEntity.tick. Neighbour updates re-run the support
 * check. Both growth-eligibility methods defer to the tile's canGrow, while the growth step also
 * needs a RandomHelper chance roll.
 */
package com.pixelmonmod.pixelmon.blocks;

import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.api.util.helpers.BlockHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.blocks.tileentity.GracideaTileEntity;
import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.common.IPlantable;
import net.minecraftforge.common.PlantType;

import org.jetbrains.annotations.Nullable;

public class GracideaBlock extends GenericRotatableModelBlock implements IPlantable, BonemealableBlock {


    /**
     * Covers the middle 0.4 by 0.4 of the cell and 0.2 of its height. Inside this class the field
     * name shadows the AABB type, so m_5940_ reads this box.
     */
    private static final AABB AABB = new AABB(0.3D, 0D, 0.3D, 0.7D, 0.2D, 0.7D);

    public GracideaBlock() {
        super(BlockBehaviour.Properties.m_284310_()
                .m_60966_()
                .m_60910_()
                .m_60918_(SoundType.f_56740_));
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> blockEntityType) {
        // The lambda casts the entity to GracideaTileEntity without a check. Keeping other block
        // entity types away from it depends on the helper receiving the GRACIDEA registration.
        return m_152132_(blockEntityType, TileEntityRegistration.GRACIDEA.get(), (tickLevel, tickPos, tickState, tickEntity) ->
                GracideaTileEntity.tick(tickLevel, tickPos, tickState, (GracideaTileEntity) tickEntity));
    }

    @Override
    public BlockState getPlant(BlockGetter world, BlockPos pos) {
        BlockState state = world.m_8055_(pos);
        // If the position holds a different block, the default state is returned instead, so
        // callers always get a gracidea state.
        if (state.m_60734_() != this) {
            return m_49966_();
        }
        return state;
    }

    @Override
    public PlantType getPlantType(BlockGetter world, BlockPos pos) {
        return PlantType.PLAINS;
    }

    @Override
    public BlockEntity m_142194_(BlockPos blockPos, BlockState blockState) {
        return new GracideaTileEntity(blockPos, blockState);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return Shapes.m_83064_(AABB);
    }

    @Override
    public ItemStack m_7397_(BlockGetter world, BlockPos pos, BlockState state) {
        return new ItemStack(PixelmonItems.gracidea, 1);
    }

    @Override
    public void m_213646_(BlockState p_236812_1_, ServerLevel serverLevel, BlockPos blockPos, ItemStack stack, boolean p_236815_5_) {
        // Spawns one gracidea item at the integer x, y and z of blockPos, with no offset added.
        // The stack and boolean arguments are ignored.
        serverLevel.m_7967_(new ItemEntity(serverLevel, blockPos.m_123341_(), blockPos.m_123342_(), blockPos.m_123343_(),
                new ItemStack(PixelmonItems.gracidea)));
    }

    @Override
    public void m_6861_(BlockState state, Level worldIn, BlockPos pos, Block blockIn, BlockPos fromPos, boolean isMoving) {
        // Every neighbour update re-runs the support check. The parent's neighbour handling is not
        // called.
        this.checkAndDropBlock(worldIn, pos, state);
    }

    protected void checkAndDropBlock(Level worldIn, BlockPos pos, BlockState state) {
        // When support is missing, the item is spawned first and then the position is overwritten
        // with another block's default state.
        if (!this.canBlockStay(worldIn, pos, state)) {
            worldIn.m_7967_(new ItemEntity(worldIn, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), new ItemStack(PixelmonItems.gracidea)));
            worldIn.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
        }
    }

    protected boolean canBlockStay(Level world, BlockPos pos, BlockState state) {
        // Support depends only on the block at one neighbouring position and on one exact block
        // type. Any other block there fails the check.
        return world.m_8055_(pos.m_7495_()).m_60734_() == Blocks.f_50440_;
    }


    @Override
    public boolean m_7370_(LevelReader world, BlockPos pos, BlockState state, boolean isClient) {
        // Casts whatever block entity sits at the position. A missing entity yields false, so no
        // growth is offered.
        GracideaTileEntity tile = (GracideaTileEntity) world.m_7702_(pos);
        if (tile != null) {
            return tile.canGrow();
        }
        return false;
    }

    @Override
    public boolean m_214167_(Level p_220878_1_, RandomSource p_220878_2_, BlockPos p_220878_3_, BlockState p_220878_4_) {
        // Uses the typed lookup in BlockHelper instead of a raw cast. A null result makes the
        // check false.
        GracideaTileEntity tile = BlockHelper.getTileEntity(GracideaTileEntity.class, p_220878_1_, p_220878_3_);
        if (tile != null) {
            return tile.canGrow();
        }
        return false;
    }

    @Override
    public void m_214148_(ServerLevel p_220878_1_, RandomSource p_220878_2_, BlockPos p_220878_3_, BlockState p_220878_4_) {
        GracideaTileEntity tile = BlockHelper.getTileEntity(GracideaTileEntity.class, p_220878_1_, p_220878_3_);
        // Even after the eligibility checks pass, doGrow runs only when
        // RandomHelper.getRandomChance(.05F) also passes. The supplied RandomSource is not
        // consulted.
        if (tile != null && RandomHelper.getRandomChance(.05F)) {
            tile.doGrow();
        }
    }
}
