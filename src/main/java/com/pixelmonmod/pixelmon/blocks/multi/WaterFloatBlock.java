/*
 * Defines a sittable float block whose collision box overhangs its one-block cell on every
 * horizontal side and whose rider sits slightly below its top. Placement is allowed only where the
 * position below holds one given fluid or one given block and the position itself holds a second
 * given fluid. Each placement creates a WaterFloatTileEntity, and picking the block returns the
 * item tied to this block. A static lookup maps each dye colour to its own coloured float block,
 * so every colour is a separate block instance.
 */
package com.pixelmonmod.pixelmon.blocks.multi;

import com.pixelmonmod.pixelmon.api.registries.PixelmonBlocks;
import com.pixelmonmod.pixelmon.blocks.enums.MultiBlockPosition;
import com.pixelmonmod.pixelmon.blocks.tileentity.WaterFloatTileEntity;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Sittable one-block float; only the BASE part of the multiblock renders, other parts are
 * invisible.
 */
public class WaterFloatBlock extends BlockGenericSittableModelMultiblock {

    /**
     * Shared by every state of every float; the collision shape is rebuilt from this box on each
     * call.
     */
    private static final AABB AABB;

    public WaterFloatBlock() {
        // Non-occluding, strength 1.0; the 0.3125 height matches the top of the collision box.
        super(BlockBehaviour.Properties.m_284310_().m_60955_().m_60978_(1.0F).m_60918_(SoundType.f_56745_), 1, 0.3125D, 1);
    }

    /**
     * The shape ignores state, position and context, so every part of the float collides with the
     * same overhanging box, which is wider than the block's own cell.
     */
    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
        return Shapes.m_83064_(AABB);
    }

    @Override
    public RenderShape m_7514_(BlockState state) { return state.m_61143_(MULTIPOS).equals(MultiBlockPosition.BASE) ? RenderShape.MODEL : RenderShape.INVISIBLE; }

    /**
     * Both conditions must hold: the position below must either hold the first fluid or be the
     * listed block, and the target position must hold the second fluid. A space that already holds
     * some other fluid therefore rejects the float even above a valid base.
     */
    @Override
    public boolean m_7898_(BlockState blockState, LevelReader level, BlockPos blockPos) {
        FluidState fluidstate = level.m_6425_(blockPos.m_7495_());
        FluidState fluidstate1 = level.m_6425_(blockPos);
        return (fluidstate.m_76152_() == Fluids.f_76193_ || level.m_8055_(blockPos.m_7495_()).m_60713_(Blocks.f_50126_)) && fluidstate1.m_76152_() == Fluids.f_76191_;
    }

    /**
     * The item comes from this block instance, so each colour variant gives back its own coloured
     * item rather than a shared one.
     */
    @Override
    public ItemStack m_7397_(BlockGetter level, BlockPos pos, BlockState state) { return new ItemStack(Item.m_41439_(this)); }

    /**
     * Always supplies a fresh tile entity, so the Optional returned here is never empty.
     */
    @Override
    protected Optional<BlockEntity> getTileEntity(BlockPos pos, BlockState state) { return Optional.of(new WaterFloatTileEntity(pos, state)); }

    @Override
    float getSittingHeight() {
        // Negative so a rider sits slightly sunk into the float rather than on its top.
        return -0.16F;
    }

    /**
     * A null dyeColor throws from the switch before any case is reached, because Java does not
     * allow a null value in an enum switch.
     */
    public static Block getWaterFloatBlock(DyeColor dyeColor) {
        // White is the default branch, so WHITE and any unlisted colour both map to the white
        // float.
        switch (dyeColor) {
            case BLACK: return PixelmonBlocks.black_water_float;
            case RED: return PixelmonBlocks.red_water_float;
            case GREEN: return PixelmonBlocks.green_water_float;
            case BROWN: return PixelmonBlocks.brown_water_float;
            case BLUE: return PixelmonBlocks.blue_water_float;
            case PURPLE: return PixelmonBlocks.purple_water_float;
            case CYAN: return PixelmonBlocks.cyan_water_float;
            case LIGHT_GRAY: return PixelmonBlocks.light_gray_water_float;
            case GRAY: return PixelmonBlocks.gray_water_float;
            case PINK: return PixelmonBlocks.pink_water_float;
            case LIME: return PixelmonBlocks.lime_water_float;
            case YELLOW: return PixelmonBlocks.yellow_water_float;
            case LIGHT_BLUE: return PixelmonBlocks.light_blue_water_float;
            case MAGENTA: return PixelmonBlocks.magenta_water_float;
            case ORANGE: return PixelmonBlocks.orange_water_float;
            default: return PixelmonBlocks.white_water_float;
        }
    }

    static {
        // Extends 0.2 past each horizontal side, giving a 1.4-wide footprint, and rises 0.3125
        // (5/16) high.
        AABB = new AABB(-0.2D, 0.0D, -0.2D, 1.2D, 0.3125D, 1.2D);
    }

}
