/*
 * A small plant block that keeps its state in a GracideaTileEntity and hands per-tick work, growth
 * checks and growth to that tile. Whenever a neighbour changes, it checks the block directly
 * below. If that block is not Blocks.f_50440_, it spawns one gracidea item and replaces itself
 * with the default state of Blocks.f_50016_. The fertilising path first asks the tile's canGrow,
 * then calls doGrow with a 5% chance on each application. Every item this block produces is
 * PixelmonItems.gracidea, whatever the state.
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
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.common.IPlantable;
import net.minecraftforge.common.PlantType;

import org.jetbrains.annotations.Nullable;

public class GracideaBlock extends GenericRotatableModelBlock implements IPlantable, BonemealableBlock {
    /**
     * Spans 0.3 to 0.7 on x and z and 0 to 0.2 on y, so it is a 0.4 by 0.2 by 0.4 box centred in
     * the block's footprint and resting on its floor.
     */
    private static final AABB AABB = new AABB(0.300, 0, 0.3, 0.7, 0.2, 0.7);

    public GracideaBlock() {
        // The SoundType and MapColor given here are fixed for every gracidea block, since the
        // constructor takes no arguments.
        super(
                BlockBehaviour.Properties.m_284310_().m_60966_().m_60910_()
                        .m_60918_(SoundType.f_56740_).m_284180_(MapColor.f_283765_)
        );
    }


    /**
     * The lambda only forwards to the static GracideaTileEntity.tick, so any per-tick behaviour
     * lives in the tile class and not in this block.
     */
    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level world, BlockState state, BlockEntityType<T> type) {
        // The ticker is only built when the requested type is the gracidea tile type.
        return m_152132_(type, TileEntityRegistration.GRACIDEA.get(), (level, pos, blockState, tile) -> GracideaTileEntity.tick(level, pos, blockState, tile));
    }

    @Override
    public BlockState getPlant(BlockGetter world, BlockPos pos) {
        // If pos holds some other block, this returns the default state of this block instead, so
        // callers always get a gracidea state back.
        BlockState state = world.m_8055_(pos);
        if (state.m_60734_() != this) {
            return m_49966_();
        }
        return state;
    }

    @Override
    public PlantType getPlantType(BlockGetter world, BlockPos pos) {
        // The plant type is fixed and does not depend on the world or the position.
        return PlantType.PLAINS;
    }


    @Override
    public BlockEntity m_142194_(BlockPos blockPos, BlockState blockState) {
        // Each placed block gets its own tile at the same position; the growth methods below look
        // it up again by pos.
        return new GracideaTileEntity(blockPos, blockState);
    }


    @Override
    public VoxelShape m_5940_(BlockState blockState, BlockGetter blockView, BlockPos blockPos, CollisionContext selectionContext) {
        // The shape is rebuilt from the shared static box on each call, and state, view and
        // context do not change it.
        return Shapes.m_83064_(AABB);
    }

    @Override
    public ItemStack m_7397_(BlockGetter worldIn, BlockPos pos, BlockState state) {
        // Always one gracidea item, whatever the block's state.
        return new ItemStack(PixelmonItems.gracidea, 1);
    }

    @Override
    public void m_213646_(BlockState state, ServerLevel world, BlockPos pos, ItemStack stack, boolean what) {
        // The item entity is placed at pos's integer x, y, z, which is the block's lower corner
        // rather than its centre.
        world.m_7967_(new ItemEntity(world, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), new ItemStack(PixelmonItems.gracidea)));
    }

    @Override
    public void m_6861_(BlockState state, Level worldIn, BlockPos pos, Block blockIn, BlockPos fromPos, boolean isMoving) {
        // Every neighbour update re-runs the support check, so removing or replacing the block
        // below breaks this plant on the next update.
        checkAndDropBlock(worldIn, pos, state);
    }

    protected void checkAndDropBlock(Level worldIn, BlockPos pos, BlockState state) {
        if (!this.canBlockStay(worldIn, pos, state)) {
            // The drop is spawned before the block is cleared, and at the same corner position
            // that m_213646_ uses.
            worldIn.m_7967_(new ItemEntity(worldIn, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), new ItemStack(PixelmonItems.gracidea)));
            worldIn.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
        }
    }

    protected boolean canBlockStay(Level world, BlockPos pos, BlockState state) {
        // Only the block type directly below (m_7495_) matters. Its state, and the state passed
        // in, play no part.
        return world.m_8055_(pos.m_7495_()).m_60734_() == Blocks.f_50440_;
    }

    @Override
    public boolean m_7370_(LevelReader worldIn, BlockPos pos, BlockState state) {
        GracideaTileEntity tile = (GracideaTileEntity) worldIn.m_7702_(pos);
        // If no tile is present at pos, the answer is false and the fertilising path stops here.
        if (tile != null) {
            return tile.canGrow();
        }
        return false;
    }

    @Override
    public boolean m_214167_(Level worldIn, RandomSource RandomSource, BlockPos pos, BlockState state) {
        // Gives the same answer as m_7370_, but fetches the tile through BlockHelper.getTileEntity
        // with the tile class instead of a direct cast.
        GracideaTileEntity tile = BlockHelper.getTileEntity(GracideaTileEntity.class, worldIn, pos);
        if (tile != null) {
            return tile.canGrow();
        }
        return false;
    }

    @Override
    public void m_214148_(ServerLevel worldIn, RandomSource RandomSource, BlockPos pos, BlockState states) {
        GracideaTileEntity tile = BlockHelper.getTileEntity(GracideaTileEntity.class, worldIn, pos);
        if (tile != null) {
            // The roll uses RandomHelper and not the RandomSource passed in. A 0.05 chance means
            // about one application in twenty reaches doGrow.
            if (RandomHelper.getRandomChance(0.05F)) {
                tile.doGrow();
            }
        }
    }

}
