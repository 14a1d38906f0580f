/*
 * Implements the healer as a block with a FACING property, backed by a HealerTileEntity that
 * records its owner and whether it is in use. Interacting with a stack that has no dye colour
 * starts a heal through HealerTileEntity.use unless the healer is busy or HealerEvent.Pre is
 * cancelled. A dye used by the owner swaps the block for the healer of that colour, keeping FACING
 * and writing the owner again on the new block. Placement stores the placer as owner, and m_6378_
 * reports 15 only while the healer is in use.
 */
package com.pixelmonmod.pixelmon.blocks.machines;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.HealerEvent;
import com.pixelmonmod.pixelmon.api.registries.PixelmonBlocks;
import com.pixelmonmod.pixelmon.api.util.helpers.BlockHelper;
import com.pixelmonmod.pixelmon.blocks.IBlockHasOwner;
import com.pixelmonmod.pixelmon.blocks.tileentity.HealerTileEntity;
import com.pixelmonmod.pixelmon.comm.ChatHandler;
import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;

import java.util.Objects;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class HealerBlock extends BaseEntityBlock implements IBlockHasOwner {

    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;

    public HealerBlock(DyeColor color) {
        super(BlockBehaviour.Properties.m_284310_().m_60955_().m_60978_(3.5F).m_60918_(SoundType.f_56742_));
        // The default state faces NORTH, so FACING always has a value even before placement sets
        // it.
        this.m_49959_(this.m_49965_().m_61090_().m_61124_(FACING, Direction.NORTH));
    }

    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> entityType) {
        return m_152132_(entityType, TileEntityRegistration.HEALER.get(), HealerTileEntity::tick);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
        // Uses the AABB constant, which is inset by 1/32 of a block on each side of x and z and is
        // 0.875 of a block tall.
        return Shapes.m_83064_(HealerBlock.AABB);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        super.m_7926_(builder);
        // FACING must be registered here; the m_61124_(FACING, …) calls elsewhere in this class
        // depend on the state containing it.
        builder.m_61104_(FACING);
    }

    @Override
    public BlockState m_6843_(BlockState state, Rotation rotation) {
        // Only FACING changes: the stored direction is passed through the rotation and written
        // back.
        return state.m_61124_(FACING, rotation.m_55954_(state.m_61143_(FACING)));
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level worldIn, BlockPos pos, Player player, InteractionHand handIn, BlockHitResult hit) {
        if (worldIn.f_46443_ || handIn == InteractionHand.OFF_HAND) {
            return InteractionResult.SUCCESS;
        }
        ItemStack heldItem = player.m_21120_(handIn);
        // The cast assumes the tile entity at pos is a HealerTileEntity; with none present the
        // interaction fails.
        HealerTileEntity healer = (HealerTileEntity) worldIn.m_7702_(pos);
        if (healer == null) {
            return InteractionResult.FAIL;
        }
        // A null colour means the held stack carries no dye, which is the healing path; any colour
        // leads to the recolouring path below.
        DyeColor dyeColor = DyeColor.getColor(heldItem);
        if (dyeColor == null) {
            // While beingUsed is set, a second user gets a chat message and the interaction fails.
            if (healer.beingUsed) {
                ChatHandler.sendChat(player, "pixelmon.blocks.healer");
                return InteractionResult.FAIL;
            } else {
                // When post returns true, the heal does not start.
                boolean post = Pixelmon.EVENT_BUS.post(new HealerEvent.Pre((ServerPlayer) player, pos, false));
                if (post) {
                    return InteractionResult.FAIL;
                }
                healer.use(player);
                return InteractionResult.CONSUME;
            }
        }
        // Objects.equals compares the stored owner with the player's UUID; a healer whose
        // getOwnerUUID() is null never matches a player, so no one can recolour it.
        if (!Objects.equals(healer.getOwnerUUID(), player.m_20148_())) {
            ChatHandler.sendChat(player, "pixelmon.blocks.healer.ownership");
            return InteractionResult.FAIL;
        }
        // A stack with a dye colour whose item is not a DyeItem passes the checks above yet
        // changes nothing and returns SUCCESS.
        if (player.m_21120_(handIn).m_41720_() instanceof DyeItem) {
            BlockState st = getHealerBlock(dyeColor).m_49966_();
            st = st.m_61124_(FACING, state.m_61143_(FACING));
            // Block states of one block with the same property values are shared instances, so
            // using a dye of the healer's current colour leaves the block and the dye untouched,
            // though CONSUME is still returned.
            if (st != state) {
                worldIn.m_46597_(pos, st);
                // Setting a different block gives the position the new block's tile entity, so the
                // owner is written to it again.
                setOwner(pos, player);
                if (!player.m_7500_()) {
                    // One dye is used up unless m_7500_ is true.
                    heldItem.m_41774_(1);
                }
            }
            return InteractionResult.CONSUME;
        }
        return InteractionResult.SUCCESS;
    }

    @Override
    public void setOwner(BlockPos pos, Player playerIn) {
        UUID playerID = playerIn.m_20148_();
        // The tile entity is looked up in the player's level; if none exists, no owner is stored.
        HealerTileEntity healer = BlockHelper.getTileEntity(HealerTileEntity.class, playerIn.m_20193_(), pos);
        if (healer == null) {
            return;
        }
        healer.setOwner(playerID);
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // FACING comes from the placement context's m_8125_.
        return this.m_49966_().m_61124_(FACING, context.m_8125_());
    }

    @Override
    public void m_6402_(Level worldIn, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        super.m_6402_(worldIn, pos, state, placer, stack);
        // The player who places the healer owns it, and so may dye it.
        if (!worldIn.f_46443_ && placer instanceof Player player) {
            this.setOwner(pos, player);
        }
    }

    @Override
    public void m_5707_(Level worldIn, BlockPos pos, BlockState state, Player player) {
        super.m_5707_(worldIn, pos, state, player);
        // When world.f_46443_ is false and the healer was in use by a stored player, m_6915_ is
        // called on that player after the super call.
        if (worldIn.f_46443_) return;
        HealerTileEntity healer = BlockHelper.getTileEntity(HealerTileEntity.class, worldIn, pos);
        if (healer != null && healer.beingUsed && healer.player != null) {
            healer.player.m_6915_();
        }
    }

    public int m_6378_(BlockState blockState, BlockGetter blockAccess, BlockPos pos, Direction side) {
        HealerTileEntity healer = (HealerTileEntity) blockAccess.m_7702_(pos);
        // The output is either 15 or 0 and depends only on beingUsed, with no steps between.
        if (healer != null && healer.beingUsed) {
            return 15;
        }
        return 0;
    }

    public boolean m_7899_(BlockState state) {
        return true;
    }

    @Override
    public int getLightEmission(BlockState state, BlockGetter world, BlockPos pos) {
        // Every healer state returns a constant light level of 1.
        return 1;
    }

    private static final AABB AABB = new AABB(0.03125, 0.0f, 0.03125, 0.96875, 0.875f, 0.96875);

    @Override
    public BlockEntity m_142194_(BlockPos blockPos, BlockState blockState) {
        return new HealerTileEntity(blockPos, blockState);
    }

    public static Block getHealerBlock(DyeColor dyeColor){
        // Fifteen colours are listed; WHITE, and any value not listed, falls through to
        // white_healer by default.
        return switch (dyeColor){
            case BLACK -> PixelmonBlocks.black_healer;
            case RED -> PixelmonBlocks.red_healer;
            case GREEN -> PixelmonBlocks.green_healer;
            case BROWN -> PixelmonBlocks.brown_healer;
            case BLUE -> PixelmonBlocks.blue_healer;
            case PURPLE -> PixelmonBlocks.purple_healer;
            case CYAN -> PixelmonBlocks.cyan_healer;
            case LIGHT_GRAY -> PixelmonBlocks.light_gray_healer;
            case GRAY -> PixelmonBlocks.gray_healer;
            case PINK -> PixelmonBlocks.pink_healer;
            case LIME -> PixelmonBlocks.lime_healer;
            case YELLOW -> PixelmonBlocks.yellow_healer;
            case LIGHT_BLUE -> PixelmonBlocks.light_blue_healer;
            case MAGENTA -> PixelmonBlocks.magenta_healer;
            case ORANGE -> PixelmonBlocks.orange_healer;
            default -> PixelmonBlocks.white_healer;
        };
    }

}
