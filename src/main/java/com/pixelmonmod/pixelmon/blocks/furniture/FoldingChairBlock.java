/*
 * A sittable, rotatable model block for folding chairs with one fixed sitting height. A static
 * lookup maps a DyeColor to the registered chair block of that colour.
 */
package com.pixelmonmod.pixelmon.blocks.furniture;

import com.pixelmonmod.pixelmon.api.registries.PixelmonBlocks;
import com.pixelmonmod.pixelmon.blocks.GenericRotatableSittableModelBlock;

import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;

public class FoldingChairBlock extends GenericRotatableSittableModelBlock {

    public FoldingChairBlock() {
        super(Properties.m_284310_().m_60978_(1f).m_60918_(SoundType.f_56736_));
    }

    @Override
    public float getSittingHeight() {
        // The same height is returned for every colour and every state.
        return 0.45f;
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    /**
     * Fifteen colours have their own case; for example, DyeColor.LIGHT_BLUE returns
     * PixelmonBlocks.light_blue_folding_chair. A null dyeColor throws NullPointerException at the
     * switch.
     */
    public static Block getFoldingChairBlock(DyeColor dyeColor) {
        switch(dyeColor) {
            case BLACK:
                return PixelmonBlocks.black_folding_chair;
            case RED:
                return PixelmonBlocks.red_folding_chair;
            case GREEN:
                return PixelmonBlocks.green_folding_chair;
            case BROWN:
                return PixelmonBlocks.brown_folding_chair;
            case BLUE:
                return PixelmonBlocks.blue_folding_chair;
            case PURPLE:
                return PixelmonBlocks.purple_folding_chair;
            case CYAN:
                return PixelmonBlocks.cyan_folding_chair;
            case LIGHT_GRAY:
                return PixelmonBlocks.light_gray_folding_chair;
            case GRAY:
                return PixelmonBlocks.gray_folding_chair;
            case PINK:
                return PixelmonBlocks.pink_folding_chair;
            case LIME:
                return PixelmonBlocks.lime_folding_chair;
            case YELLOW:
                return PixelmonBlocks.yellow_folding_chair;
            case LIGHT_BLUE:
                return PixelmonBlocks.light_blue_folding_chair;
            case MAGENTA:
                return PixelmonBlocks.magenta_folding_chair;
            case ORANGE:
                return PixelmonBlocks.orange_folding_chair;
            default:
                // WHITE is the one DyeColor without a case, so it lands here and gets the white
                // chair.
                return PixelmonBlocks.white_folding_chair;
        }
    }
}
