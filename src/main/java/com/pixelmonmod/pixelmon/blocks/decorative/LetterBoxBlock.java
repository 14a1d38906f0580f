/*
 * Defines a small waterloggable decorative block that points in one of several directions and can
 * sit upside down. Placement fills WATERLOGGED, FACING and UPSIDE_DOWN from the placement context.
 * The shape is one of four boxes picked by FACING, and rotation and mirroring change FACING only.
 * A static lookup maps a DyeColor to one of the coloured letter box blocks held in PixelmonBlocks.
 */
package com.pixelmonmod.pixelmon.blocks.decorative;

import com.pixelmonmod.pixelmon.api.registries.PixelmonBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class LetterBoxBlock extends Block implements SimpleWaterloggedBlock {
    /**
     * Each box covers the middle 0.6 of one horizontal axis, rises to 0.85 and fills one half of
     * the other axis; NORTH_AABB, for example, spans x 0.2 to 0.8 and z 0.5 to 1.
     */
    private static final AABB NORTH_AABB = new AABB(0.2, 0, 0.5, 0.8, 0.85, 1);
    private static final AABB SOUTH_AABB = new AABB(0.2, 0, 0, 0.8, 0.85, 0.5);
    private static final AABB EAST_AABB = new AABB(0, 0, 0.2, 0.5, 0.85, 0.8);
    private static final AABB WEST_AABB = new AABB(0.5, 0, 0.2, 1, 0.85, 0.8);
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;
    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;
    public static final BooleanProperty UPSIDE_DOWN = BlockStateProperties.f_61367_;

    public LetterBoxBlock() {
        super(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56744_).m_60978_(1).m_60971_((state, level, pos) -> false).m_60955_());

        // The default state gives all three properties a value; m_61124_ only accepts properties
        // registered by m_7926_, which the parent constructor has already run by this point.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(WATERLOGGED, Boolean.FALSE).m_61124_(UPSIDE_DOWN, Boolean.FALSE).m_61124_(FACING, Direction.NORTH));
    }

    public FluidState m_5888_(BlockState state) {
        // A waterlogged state reports the fluid from Fluids.f_76193_, and any other state defers
        // to the parent.
        return state.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(state);
    }

    @OnlyIn(Dist.CLIENT)
    public float m_7749_(BlockState state, BlockGetter level, BlockPos pos) {
        // Returns the constant 1.0 for every state and position, and exists only on the client.
        return 1.0F;
    }

    public BlockState m_5573_(BlockPlaceContext context) {
        // WATERLOGGED copies the flag read from the fluid already at the clicked position, FACING
        // comes from context.m_8125_() passed through m_122424_, and UPSIDE_DOWN is true only when
        // the clicked face's m_122430_ value is -1.
        return this.m_49966_().m_61124_(WATERLOGGED, context.m_43725_().m_8055_(context.m_8083_()).m_60819_().m_76170_()).m_61124_(FACING, context.m_8125_().m_122424_()).m_61124_(UPSIDE_DOWN, context.m_43719_().m_122430_() == -1);

    }


    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        super.m_7926_(builder);
        // Registers the three properties used by the default state, placement and shape code;
        // dropping one here breaks every m_61124_ call on it.
        builder.m_61104_(WATERLOGGED, FACING, UPSIDE_DOWN);
    }

    public VoxelShape m_5940_(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
        // FACING picks the box; NORTH and any value without its own case fall to the default,
        // NORTH_AABB.
        return switch(state.m_61143_(FACING)) {
            case SOUTH -> Shapes.m_83064_(SOUTH_AABB);
            case EAST -> Shapes.m_83064_(EAST_AABB);
            case WEST -> Shapes.m_83064_(WEST_AABB);
            default -> Shapes.m_83064_(NORTH_AABB);
        };
    }

    public BlockState m_6843_(BlockState blockState, Rotation direction) {
        // Only FACING is remapped through the rotation, so WATERLOGGED and UPSIDE_DOWN carry over
        // unchanged; the overload below does the same for callers that pass a level and position.
        return blockState.m_61124_(FACING, direction.m_55954_(blockState.m_61143_(FACING)));
    }

    public BlockState rotate(BlockState pState, LevelAccessor pLevel, BlockPos pPos, Rotation pRot) {
        return pState.m_61124_(FACING, pRot.m_55954_(pState.m_61143_(FACING)));
    }

    public BlockState m_6943_(BlockState blockState, Mirror direction) {
        // Mirroring maps FACING through the mirror and keeps the other two properties.
        return blockState.m_61124_(FACING, direction.m_54848_(blockState.m_61143_(FACING)));
    }

    public static Block getLetterBoxBlock(DyeColor dyeColor) {
        // Reads the matching PixelmonBlocks field at call time, so it returns whatever that field
        // holds then; WHITE has no case of its own and reaches the default.
        return switch(dyeColor) {
            case BLACK -> PixelmonBlocks.black_letter_box;
            case RED -> PixelmonBlocks.red_letter_box;
            case GREEN -> PixelmonBlocks.green_letter_box;
            case BROWN -> PixelmonBlocks.brown_letter_box;
            case BLUE -> PixelmonBlocks.blue_letter_box;
            case PURPLE -> PixelmonBlocks.purple_letter_box;
            case CYAN -> PixelmonBlocks.cyan_letter_box;
            case LIGHT_GRAY -> PixelmonBlocks.light_gray_letter_box;
            case GRAY -> PixelmonBlocks.gray_letter_box;
            case PINK -> PixelmonBlocks.pink_letter_box;
            case LIME -> PixelmonBlocks.lime_letter_box;
            case YELLOW -> PixelmonBlocks.yellow_letter_box;
            case LIGHT_BLUE -> PixelmonBlocks.light_blue_letter_box;
            case MAGENTA -> PixelmonBlocks.magenta_letter_box;
            case ORANGE -> PixelmonBlocks.orange_letter_box;
            default -> PixelmonBlocks.white_letter_box;   //any other colour falls back to white
        };

    }
}
