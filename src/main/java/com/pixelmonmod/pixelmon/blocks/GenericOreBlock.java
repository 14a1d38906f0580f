/*
 * An ore block whose experience drop is a random integer built from a base and a spread, both set
 * by chained setters. It also reports a full-cube shape from m_5940_.
 */
package com.pixelmonmod.pixelmon.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class GenericOreBlock extends Block {
    /**
     * Both values default to zero, so an ore whose setters are never called drops no experience.
     */
    private int base = 0;
    private int deviant = 0;

    public GenericOreBlock(BlockBehaviour.Properties p) {
        super(p);
    }

    public GenericOreBlock setBase(int base) {
        this.base = base;
        return this;
    }

    public GenericOreBlock setDeviant(int deviant) {
        this.deviant = deviant;
        return this;
    }

    public int getExpDrop(BlockState state, LevelReader reader, RandomSource randomSource, BlockPos pos, int fortuneLevel, int silkTouchLevel) {
        // Math.random() lies in [0,1), so the cast truncates to a value from base up to base +
        // deviant - 1. For example, with base 2, deviant 3 and a roll of 0.9: 0.9 * 3 + 2 = 4.7,
        // which becomes 4. With deviant 0 the result is always base.
        int expValue = (int) ((Math.random() * deviant) + base);
        // Any non-zero silk touch level yields zero experience, whatever value was rolled.
        return silkTouchLevel == 0 ? expValue : 0;
    }

    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return Shapes.m_83144_();
    }
}
