/*
 * A gym sign block that comes in hanging, floor and wall variants. Each sign keeps an owner, a
 * colour and one displayed item in a GymSignTileEntity. Placement reads the colour from the held
 * GymSignItem and picks the variant in BlockRegistration from the clicked direction. Placement by
 * a player on the server records that player as owner. Later main-hand use by the owner on the
 * server either recolours the sign with a dye or swaps the held item with the displayed one, and
 * each change is followed by m_8450_ for the position. Removal drops the displayed item when the
 * tile allows it.
 */
package com.pixelmonmod.pixelmon.blocks.furniture;

import com.pixelmonmod.pixelmon.api.registries.PixelmonBlocks;
import com.pixelmonmod.pixelmon.api.util.helpers.BlockHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.DropItemHelper;
import com.pixelmonmod.pixelmon.blocks.GenericRotatableModelBlock;
import com.pixelmonmod.pixelmon.blocks.IBlockHasOwner;
import com.pixelmonmod.pixelmon.blocks.enums.GymSignType;
import com.pixelmonmod.pixelmon.blocks.tileentity.GymSignTileEntity;
import com.pixelmonmod.pixelmon.comm.ChatHandler;
import com.pixelmonmod.pixelmon.init.registry.BlockRegistration;
import com.pixelmonmod.pixelmon.items.GymSignItem;

import java.util.Locale;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class GymSignBlock extends GenericRotatableModelBlock implements IBlockHasOwner {

    /**
     * North and south share the same box: 1 to 15 on x, 1 to 16 on y and 6 to 10 on z.
     */
    public static final VoxelShape HANGING_SHAPE_NORTH = Block.m_49796_(1, 1, 6, 15, 16, 10);
    public static final VoxelShape HANGING_SHAPE_SOUTH = Block.m_49796_(1, 1, 6, 15, 16, 10);
    /**
     * East and west use the north/south box with x and z swapped: 6 to 10 on x and 1 to 15 on z.
     */
    public static final VoxelShape HANGING_SHAPE_EAST = Block.m_49796_(6, 1, 1, 10, 16, 15);
    public static final VoxelShape HANGING_SHAPE_WEST = Block.m_49796_(6, 1, 1, 10, 16, 15);

    /**
     * Each wall shape is a 4-deep slab against a different side: north at z 12 to 16, south at z 0
     * to 4, east at x 0 to 4, west at x 12 to 16.
     */
    public static final VoxelShape WALL_SHAPE_NORTH = Block.m_49796_(0, 0, 12, 16, 16, 16);
    public static final VoxelShape WALL_SHAPE_SOUTH = Block.m_49796_(0, 0, 0, 16, 16, 4);
    public static final VoxelShape WALL_SHAPE_EAST = Block.m_49796_(0, 0, 0, 4, 16, 16);
    public static final VoxelShape WALL_SHAPE_WEST = Block.m_49796_(12, 0, 0, 16, 16, 16);

    /**
     * Fixed for each block instance. It selects the shape in m_5940_ and is passed into every
     * GymSignTileEntity this block creates.
     */
    private final GymSignType gymSignType;

    public GymSignBlock(GymSignType gymSignType) {
        super(Properties.m_284310_().m_60978_(1.0F).m_60918_(SoundType.f_56743_));
        this.gymSignType = gymSignType;
        m_49959_(this.f_49792_.m_61090_());
    }

    @Override
    @Nullable
    public BlockState m_5573_(BlockPlaceContext context) {
        // The cast requires the stack being placed to be a GymSignItem, and its colour picks which
        // registered variant is used.
        DyeColor color = ((GymSignItem)context.m_43722_().m_41720_()).getDyeColor();
        BlockState potentialBlockstate = super.m_5573_(context);
        // For hanging and floor variants, FACING is carried over from super's placement state.
        Direction direction = potentialBlockstate.m_61143_(FACING);
        // DOWN gives the hanging variant and UP gives the floor variant. Any other direction gives
        // the wall variant, with FACING set to that direction instead of super's.
        if (context.m_43719_() == Direction.DOWN) {
            // The map key is the colour name lower-cased with Locale.ROOT, so the key does not
            // depend on the default locale's case rules.
            potentialBlockstate = BlockRegistration.HANGING_GYM_SIGNS.get(color.m_41065_().toLowerCase(Locale.ROOT)).get().m_49966_().m_61124_(FACING, direction);
        } else if (context.m_43719_() == Direction.UP) {
            potentialBlockstate = BlockRegistration.FLOOR_GYM_SIGNS.get(color.m_41065_().toLowerCase(Locale.ROOT)).get().m_49966_().m_61124_(FACING, direction);
        } else {
            direction = context.m_43719_();
            potentialBlockstate = BlockRegistration.WALL_GYM_SIGNS.get(color.m_41065_().toLowerCase(Locale.ROOT)).get().m_49966_().m_61124_(FACING, direction);
        }

        LevelAccessor level = context.m_43725_();
        BlockPos blockPos = context.m_8083_();
        BlockState chosenBlockstate = null;
        // The chosen variant is kept only if m_60710_ accepts it at this position.
        if (potentialBlockstate.m_60710_(level, blockPos)) {
            chosenBlockstate = potentialBlockstate;
        }

        // Null is returned unless both m_60710_ and m_45752_ with the empty collision context
        // pass.
        return chosenBlockstate != null && level.m_45752_(chosenBlockstate, blockPos, CollisionContext.m_82749_()) ? chosenBlockstate : null;
    }

    @Override
    public BlockEntity m_142194_(BlockPos blockPos, BlockState blockState) {
        // Each tile gets this block's gymSignType.
        return new GymSignTileEntity(gymSignType, blockPos, blockState);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // The shape depends first on gymSignType, then on FACING; NORTH and any non-horizontal
        // direction use the default case.
        Direction direction = state.m_61143_(FACING);
        if(gymSignType == GymSignType.HANGING) {
            switch (direction) {
                case SOUTH:
                    return HANGING_SHAPE_SOUTH;
                case EAST:
                    return HANGING_SHAPE_EAST;
                case WEST:
                    return HANGING_SHAPE_WEST;
                default:
                    return HANGING_SHAPE_NORTH;
            }
        } else if(gymSignType == GymSignType.WALL) {
            switch (direction) {
                case SOUTH:
                    return WALL_SHAPE_SOUTH;
                case EAST:
                    return WALL_SHAPE_EAST;
                case WEST:
                    return WALL_SHAPE_WEST;
                default:
                    return WALL_SHAPE_NORTH;
            }
        }
        // Any gymSignType other than HANGING or WALL uses super's shape.
        return super.m_5940_(state, level, pos, context);
    }

    @Override
    public void m_6402_(Level worldIn, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
        super.m_6402_(worldIn, pos, state, placer, stack);
        // The owner is set only when the placer is a Player and worldIn.f_46443_ is false.
        if (placer instanceof Player) {
            if (!worldIn.f_46443_) {
                this.setOwner(pos, ((Player)placer));
            }

        }
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level world, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // Server instance
        if (world.m_5776_() || hand == InteractionHand.OFF_HAND) {
            // When m_5776_ is true, or for the off-hand, SUCCESS is returned and nothing changes,
            // so only main-hand use goes further.
            return InteractionResult.SUCCESS;
        }

        // Null check
        ItemStack heldItem = player.m_21120_(hand);
        GymSignTileEntity gymSign = BlockHelper.getTileEntity(GymSignTileEntity.class, world, pos);
        // With no tile at this position, the use is consumed without any change.
        if (gymSign == null) {
            return InteractionResult.SUCCESS;
        }

        // Only the stored owner gets past this check. If getOwnerUUID returns null, equals is
        // false, so every player gets the ownership message.
        if (!player.m_20148_().equals(gymSign.getOwnerUUID())) {
            ChatHandler.sendChat(player, "pixelmon.blocks.gymsign.ownership");
            return InteractionResult.SUCCESS;
        }

        Item playerItem = null;
        // playerItem stays null for an empty stack, so the DyeItem test below fails and the swap
        // branch runs.
        if (!heldItem.m_41619_()) {
            playerItem = heldItem.m_41720_();
        }

        boolean itemUsed = false;

        // Apply dyes
        if (playerItem instanceof DyeItem) {
            DyeColor dyeColor = DyeColor.getColor(heldItem);
            String currentColour = gymSign.getColour();
            String dyeName = dyeColor.m_7912_();

            // A dye that matches the current colour leaves itemUsed false. It then goes through
            // the swap branch below like any other item.
            if (!currentColour.equals(dyeName)) {
                gymSign.setColour(dyeName);
                ((ServerLevel) world).m_7726_().m_8450_(pos);
                // One dye is taken from the stack unless m_7500_ is true.
                if (!player.m_7500_()) {
                    heldItem.m_41774_(1);
                }
                itemUsed = true;
            }
        }

        if(!itemUsed) {

            // Take the item off the sign or place the held item on it
            ItemStack signStack = gymSign.getItemInSign();
            ItemStack putting = null;
            if (!heldItem.m_41619_() && signStack != null && heldItem.m_41720_() == signStack.m_41720_()) {
                putting = null;
            }

            // The sign gets a one-item copy of the held stack. For example, holding 5 leaves 4 in
            // hand and 1 on the sign, or 5 in hand when m_7500_ is true.
            if (!heldItem.m_41619_()) {
                putting = heldItem.m_41777_();
                putting.m_41764_(1);
                if (!player.m_7500_()) {
                    heldItem.m_41620_(1);
                }
            }


            // The old sign item goes back to the player only when it is non-null, is not the
            // ItemStack.f_41583_ instance, and m_7500_ is false. Otherwise it is overwritten
            // without being returned.
            if (signStack != null && signStack != ItemStack.f_41583_ && !player.m_7500_()) {
                DropItemHelper.giveItemStack((ServerPlayer)player, signStack, false);
            }

            // With an empty hand, putting is null, so the sign is cleared after its old item was
            // handed back.
            gymSign.setItemInSign(putting);
            ((ServerLevel)world).m_7726_().m_8450_(pos);
        }

        return InteractionResult.SUCCESS;
    }

    @Override
    public boolean onDestroyedByPlayer(BlockState state, Level world, BlockPos pos, Player player, boolean willHarvest, FluidState fluid) {
        // m_6786_ (which takes the block entity away) runs after super, whose m_6810_ drops the shown item, and only when m_7500_ is false.
        boolean removed = super.onDestroyedByPlayer(state, world, pos, player, willHarvest, fluid);
        if (!player.m_7500_()) {
            this.m_6786_(world, pos, state);
        }
        // Returns super's result whether or not m_6786_ ran.
        return removed;
    }

    @Override
    public void m_6810_(BlockState newState, Level world, BlockPos pos, BlockState oldState, boolean isMoving) {
        // Only a change to a different block drops the item. A FACING-only change keeps the block
        // and skips both the drop and super.
        if (!newState.m_60713_(oldState.m_60734_())) {
            GymSignTileEntity tile = BlockHelper.getTileEntity(GymSignTileEntity.class, world, pos);
            // The item drops only when the tile exists, holds an item and isDroppable() is true.
            // The item is then cleared from the tile.
            if (tile != null && tile.getItemInSign() != null && tile.isDroppable()) {
                Containers.m_19010_(world, pos, tile.getContents());
                tile.setItemInSign(null);
            }
            super.m_6810_(newState, world, pos, oldState, isMoving);
        }
    }

    @Override
    public void setOwner(BlockPos pos, Player playerIn) {
        // The tile is looked up in the placer's own level at pos. The stored UUID is the one
        // m_6227_ later compares against the user.
        GymSignTileEntity gymSign = BlockHelper.getTileEntity(GymSignTileEntity.class, playerIn.m_20193_(), pos);
        gymSign.setOwner(playerIn.m_20148_());
    }

    @OnlyIn(Dist.CLIENT)
    public float getShadeBrightness(BlockState state, LevelReader level, BlockPos pos) {
        // Returns 1 for every state and position.
        return 1;
    }

    public boolean m_7420_(BlockState state, BlockGetter level, BlockPos pos) {
        // Returns true for every state and position.
        return true;
    }

    public int getLightEmission(BlockState state, BlockGetter world, BlockPos pos) {
        // Returns 1 for every state and position.
        return 1;
    }

    /**
     * Maps only to floor variants; for example, DyeColor.CYAN returns
     * PixelmonBlocks.cyan_floor_gym_sign. WHITE falls to the default case, and a null dyeColor
     * throws NullPointerException at the switch.
     */
    public static Block getGymSignBlock(DyeColor dyeColor) {
        switch(dyeColor) {
            case BLACK:
                return PixelmonBlocks.black_floor_gym_sign;
            case RED:
                return PixelmonBlocks.red_floor_gym_sign;
            case GREEN:
                return PixelmonBlocks.green_floor_gym_sign;
            case BROWN:
                return PixelmonBlocks.brown_floor_gym_sign;
            case BLUE:
                return PixelmonBlocks.blue_floor_gym_sign;
            case PURPLE:
                return PixelmonBlocks.purple_floor_gym_sign;
            case CYAN:
                return PixelmonBlocks.cyan_floor_gym_sign;
            case LIGHT_GRAY:
                return PixelmonBlocks.light_gray_floor_gym_sign;
            case GRAY:
                return PixelmonBlocks.gray_floor_gym_sign;
            case PINK:
                return PixelmonBlocks.pink_floor_gym_sign;
            case LIME:
                return PixelmonBlocks.lime_floor_gym_sign;
            case YELLOW:
                return PixelmonBlocks.yellow_floor_gym_sign;
            case LIGHT_BLUE:
                return PixelmonBlocks.light_blue_floor_gym_sign;
            case MAGENTA:
                return PixelmonBlocks.magenta_floor_gym_sign;
            case ORANGE:
                return PixelmonBlocks.orange_floor_gym_sign;
            default:
                return PixelmonBlocks.white_floor_gym_sign;
        }
    }
}
