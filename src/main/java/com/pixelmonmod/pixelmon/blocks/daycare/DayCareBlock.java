/*
 * Defines a block that opens a day-care menu when a server player uses it with the main hand, but
 * only if breeding is allowed in the configuration. Its state holds EGG_PRESENT, WATERLOGGED and
 * FACING. The constructor sets their defaults, placement fills FACING and WATERLOGGED from the
 * context, and rotation and mirroring change only FACING. getDayCareBlock maps a dye colour to one
 * of the registered coloured variants.
 */
package com.pixelmonmod.pixelmon.blocks.daycare;

import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.registries.PixelmonBlocks;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.client.gui.daycare.DayCareContainer;
import com.pixelmonmod.pixelmon.comm.ChatHandler;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class DayCareBlock extends Block implements SimpleWaterloggedBlock {

    /**
     * This class only ever sets EGG_PRESENT to false, both in the default state and at placement.
     */
    public static final BooleanProperty EGG_PRESENT = BooleanProperty.m_61465_("egg");
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;
    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;

    /**
     * The height of 32 is twice the 16 used for width and depth, so the shape reaches past the
     * block's own cell.
     */
    private static final VoxelShape SHAPE = Block.m_49796_(0, 0, 0, 16, 32, 16);

    public DayCareBlock() {
        super(Properties.m_284310_().m_60955_().m_60978_(2.5F).m_60977_().m_60918_(SoundType.f_56742_));
        // The default state is no egg, not waterlogged, facing NORTH. These properties must also
        // be registered in m_7926_ or setting them here fails.
        this.m_49959_((this.f_49792_.m_61090_()).m_61124_(EGG_PRESENT, false).m_61124_(WATERLOGGED, false).m_61124_(FACING, Direction.NORTH));
    }

    @Override
    public FluidState m_5888_(BlockState state) {
        // A waterlogged state reports the fluid from Fluids.f_76193_; otherwise the inherited
        // result is used.
        return state.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(state);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        // The same SHAPE is returned for every state, position and context, so FACING does not
        // turn it.
        return SHAPE;
    }


    @Override
    public BlockState m_5573_(BlockPlaceContext context) {

        // Checks the state at the position next to the clicked one (given by m_7494_) against the
        // placement context; if that check fails, null is returned and no state is produced.
        BlockState blockState = context.m_43725_().m_8055_(context.m_8083_().m_7494_());
        if (!blockState.m_60629_(context)) {
            return null;
        }

        // FACING comes from the context's direction passed through m_122424_, and WATERLOGGED from
        // the fluid already at the placement position.
        return this.m_49966_()
                .m_61124_(EGG_PRESENT, false)
                .m_61124_(FACING, context.m_8125_().m_122424_())
                .m_61124_(WATERLOGGED, context.m_43725_().m_8055_(context.m_8083_()).m_60819_().m_76170_());
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        super.m_7926_(builder);
        // Adds all three properties to the state definition so that the constructor and m_5573_
        // can set them.
        builder.m_61104_(EGG_PRESENT, WATERLOGGED, FACING);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level world, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // Clients and off-hand uses skip everything below and still get SUCCESS.
        if (player instanceof ServerPlayer && hand == InteractionHand.MAIN_HAND) {
            // When breeding is disabled, the player gets a chat message and FAIL, and no menu
            // opens.
            if (!PixelmonConfigProxy.getBreeding().isAllowBreeding()) {
                ChatHandler.sendChat(player, "pixelmon.general.disabledblock");
                return InteractionResult.FAIL;
            }

            PlayerPartyStorage party = StorageProxy.getPartyNow((ServerPlayer) player);
            // retrieveAll on the player's party runs before the menu is opened, on every accepted
            // use.
            party.retrieveAll("BlockInteract");
            MenuProvider containerProvider = new SimpleMenuProvider((containerId, inventory, playerEntity) -> {
                // The container is built from the player captured by the enclosing method, not
                // from the lambda's own inventory or player arguments.
                return new DayCareContainer(containerId, player.m_150109_());
            }, Component.m_237119_());

            ((ServerPlayer) player).m_5893_(containerProvider);
        }
        // SUCCESS is returned for every path except the breeding-disabled one.
        return InteractionResult.SUCCESS;
    }

    @Override
    public BlockState m_6843_(BlockState state, Rotation rotation) {
        // Only FACING changes; EGG_PRESENT and WATERLOGGED are kept.
        return state.m_61124_(FACING, rotation.m_55954_(state.m_61143_(FACING)));
    }

    @Override
    public BlockState m_6943_(BlockState state, Mirror mirror) {
        return state.m_61124_(FACING, mirror.m_54848_(state.m_61143_(FACING)));
    }

    /**
     * A null colour throws from the enum switch. WHITE, the only DyeColor not listed, falls to the
     * default branch.
     */
    public static Block getDayCareBlock(DyeColor dyeColor) {
        switch (dyeColor) {
            case BLACK:
                return PixelmonBlocks.black_day_care;
            case RED:
                return PixelmonBlocks.red_day_care;
            case GREEN:
                return PixelmonBlocks.green_day_care;
            case BROWN:
                return PixelmonBlocks.brown_day_care;
            case BLUE:
                return PixelmonBlocks.blue_day_care;
            case PURPLE:
                return PixelmonBlocks.purple_day_care;
            case CYAN:
                return PixelmonBlocks.cyan_day_care;
            case LIGHT_GRAY:
                return PixelmonBlocks.light_gray_day_care;
            case GRAY:
                return PixelmonBlocks.gray_day_care;
            case PINK:
                return PixelmonBlocks.pink_day_care;
            case LIME:
                return PixelmonBlocks.lime_day_care;
            case YELLOW:
                return PixelmonBlocks.yellow_day_care;
            case LIGHT_BLUE:
                return PixelmonBlocks.light_blue_day_care;
            case MAGENTA:
                return PixelmonBlocks.magenta_day_care;
            case ORANGE:
                return PixelmonBlocks.orange_day_care;
            default:
                return PixelmonBlocks.white_day_care;
        }
    }
}
