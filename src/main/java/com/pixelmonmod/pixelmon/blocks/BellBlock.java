/*
 * Hanging bell block backed by a BellTileEntity, with one class serving both bell kinds through
 * the Type enum. Type picks the block entity type used for the ticker, the entity m_142194_
 * creates, and the item m_7397_ returns. Placement succeeds only against a downward face and gives
 * a CEILING-attached state facing context.m_8125_(). When a ServerPlayer places it, m_6402_ stores
 * that player's UUID as owner on the block entity.
 */
package com.pixelmonmod.pixelmon.blocks;

import com.pixelmonmod.pixelmon.api.registries.PixelmonBlocks;
import com.pixelmonmod.pixelmon.blocks.tileentity.BellTileEntity;
import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;

import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BellAttachType;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BellBlock extends GenericModelBlock {

    /**
     * Spans 0.16 to 0.84 on both horizontal axes and 0.38 to 1.0 vertically, so the box meets the
     * block's top face and leaves the lower part empty.
     */
    private static final AABB AABB = new AABB(0.16F, 0.38F, 0.16F, 0.84F, 1.0F, 0.84F);
    public static final EnumProperty<BellAttachType> ATTACHMENT = BlockStateProperties.f_61377_;
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
    private final BellBlock.Type bell;
    public BellBlock(BellBlock.Type bell) {
        super(Properties.m_284310_().m_60913_(5.0F, 20.0F));
        this.bell = bell;
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // Passes bell.get() as the expected type, together with the requested type, to m_152132_,
        // so each BellBlock ticks entities of its own bell type through BellTileEntity.tick.
        return m_152132_(type, bell.get(), ($world, $pos, $state,
                $te) -> BellTileEntity.tick($world, $pos, $state, $te));
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
        // Returns the same box for every state and FACING value.
        return Shapes.m_83064_(AABB);
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        Direction direction = context.m_43719_();
        BlockPos blockpos = context.m_8083_();
        // Any face other than DOWN, or a failed m_60710_ check at the position, returns null and
        // the block is not placed.
        if (direction == Direction.DOWN) {
            BlockState blockstate = this.m_49966_().m_61124_(ATTACHMENT, BellAttachType.CEILING)
                    .m_61124_(FACING, context.m_8125_());
            if (blockstate.m_60710_(context.m_43725_(), blockpos)) return blockstate;
        }
        return null;
    }

    public Type getBell() {
        return bell;
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Keeps the inherited properties and adds FACING and ATTACHMENT, which m_5573_ sets and
        // must therefore exist in the state definition.
        super.m_7926_(builder);
        builder.m_61104_(FACING);
        builder.m_61104_(ATTACHMENT);
    }

    @Override
    public BlockEntity m_142194_(BlockPos blockPos, BlockState blockState) {
        return new BellTileEntity(getBell(), blockPos, blockState);
    }

    @Override
    public void m_6402_(Level worldIn, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
        // A placer that is not a ServerPlayer leaves owner unset, and the instanceof check skips a
        // position holding any other kind of block entity.
        if (placer instanceof ServerPlayer) {
            BlockEntity te = worldIn.m_7702_(pos);
            if (te instanceof BellTileEntity) {
                BellTileEntity bell = ((BellTileEntity) te);
                bell.owner = placer.m_20148_();
                // m_6596_ is called on the block entity right after owner changes.
                bell.m_6596_();
            }
        }
    }

    @Override
    public ItemStack m_7397_(BlockGetter level, BlockPos pos, BlockState state) {
        // Each Type constant maps to its own bell block item; ItemStack.f_41583_ is returned only
        // when the switch matches neither case.
        switch (bell) {
        case CLEAR: {
            return new ItemStack(Item.m_41439_(PixelmonBlocks.clear_bell));
        }
        case TIDAL: {
            return new ItemStack(Item.m_41439_(PixelmonBlocks.tidal_bell));
        }
        }
        return ItemStack.f_41583_;
    }

    /**
     * Each constant holds a Supplier, so TileEntityRegistration is read when get() is called, not
     * when the enum is initialised.
     */
    public enum Type {
        TIDAL(() -> TileEntityRegistration.TIDAL_BELL.get()),
        CLEAR(() -> TileEntityRegistration.CLEAR_BELL.get());

        private final Supplier<BlockEntityType<BellTileEntity>> supplier;

        Type(Supplier<BlockEntityType<BellTileEntity>> supplier) {
            this.supplier = supplier;
        }

        public BlockEntityType<BellTileEntity> get() {
            return this.supplier.get();
        }
    }

}
