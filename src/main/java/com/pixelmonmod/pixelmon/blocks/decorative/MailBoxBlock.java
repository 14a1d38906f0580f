/*
 * Extends the letter box with lower, differently placed boxes and with dye handling. Using a dye
 * on it on the server replaces it with the mail box of that colour and keeps its FACING. The
 * colour lookup goes through getMailBoxBlock and the shape through an override of m_5940_, while
 * placement and state properties come from LetterBoxBlock.
 */
package com.pixelmonmod.pixelmon.blocks.decorative;

import com.pixelmonmod.pixelmon.api.registries.PixelmonBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class MailBoxBlock extends LetterBoxBlock {
    /**
     * Boxes are 0.5 high with a 0.55 by 0.85 footprint; NORTH_AABB spans x 0.2 to 0.75 and z 0.1
     * to 0.95, and the other three are the same footprint turned and shifted.
     */
    private static final AABB NORTH_AABB = new AABB(0.2, 0, 0.1, 0.75, 0.5, 0.95);
    private static final AABB SOUTH_AABB = new AABB(0.25, 0, 0.05, 0.8, 0.5, 0.9);
    private static final AABB EAST_AABB = new AABB(0.05, 0, 0.2, 0.9, 0.5, 0.75);
    private static final AABB WEST_AABB = new AABB(0.1, 0, 0.25, 0.95, 0.5, 0.8);
    public MailBoxBlock() {
        super();
    }

    public InteractionResult m_6227_(BlockState state, Level world, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hitResult) {
        // only handle the main hand on the server side
        if (world.m_5776_() || hand != InteractionHand.MAIN_HAND) {
            // Calls this guard filters out still report SUCCESS, without changing the block.
            return InteractionResult.SUCCESS;
        }

        ItemStack heldItem = player.m_21120_(hand);

        // check for dyeItem
        if (!(player.m_21120_(hand).m_41720_() instanceof DyeItem)) {
            // A held item that is not a DyeItem also gives SUCCESS, whereas a dye with no DyeColor
            // gives PASS.
            return InteractionResult.SUCCESS;
        }

        // grab DyeColor from DyeItem
        DyeColor dyeColor = DyeColor.getColor(heldItem);
        if (dyeColor == null) {
            return InteractionResult.PASS;
        }

        // Get proper MailBox from DyeColor
        Block mailBoxBlock = getMailBoxBlock(dyeColor);

        // set properties, generate new state of new block
        BlockState newState = mailBoxBlock.m_49966_();
        // Only FACING is copied, so WATERLOGGED and UPSIDE_DOWN take the new block's defaults,
        // false.
        newState = newState.m_61124_(FACING, state.m_61143_(FACING));

        // check for in-place State
        if (newState != state) {
            // Block states are shared instances, so the check above is an identity test: dyeing a
            // red mail box red again, with the other two properties at their defaults, yields the
            // same state, and then neither the block changes nor any dye is used.
            world.m_46597_(pos, newState);
            // One dye is taken per recolour unless player.m_7500_() is true.
            if (!player.m_7500_()) {
                heldItem.m_41774_(1);
            }
        }
        // CONSUME is returned whether or not the block changed.
        return InteractionResult.CONSUME;
    }

    public static Block getMailBoxBlock(DyeColor dyeColor) {
        return switch(dyeColor) {
            case BLACK -> PixelmonBlocks.black_mail_box;
            case RED -> PixelmonBlocks.red_mail_box;
            case GREEN -> PixelmonBlocks.green_mail_box;
            case BROWN -> PixelmonBlocks.brown_mail_box;
            case BLUE -> PixelmonBlocks.blue_mail_box;
            case PURPLE -> PixelmonBlocks.purple_mail_box;
            case CYAN -> PixelmonBlocks.cyan_mail_box;
            case LIGHT_GRAY -> PixelmonBlocks.light_gray_mail_box;
            case GRAY -> PixelmonBlocks.gray_mail_box;
            case PINK -> PixelmonBlocks.pink_mail_box;
            case LIME -> PixelmonBlocks.lime_mail_box;
            case YELLOW -> PixelmonBlocks.yellow_mail_box;
            case LIGHT_BLUE -> PixelmonBlocks.light_blue_mail_box;
            case MAGENTA -> PixelmonBlocks.magenta_mail_box;
            case ORANGE -> PixelmonBlocks.orange_mail_box;
            default -> PixelmonBlocks.white_mail_box;   //any other colour falls back to white
        };

    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
        return switch(state.m_61143_(FACING)) {
            case SOUTH -> Shapes.m_83064_(SOUTH_AABB);
            case EAST -> Shapes.m_83064_(EAST_AABB);
            case WEST -> Shapes.m_83064_(WEST_AABB);
            default -> Shapes.m_83064_(NORTH_AABB);
        };
    }
}
