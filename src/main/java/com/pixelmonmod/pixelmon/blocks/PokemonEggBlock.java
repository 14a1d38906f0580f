/*
 * Registers a rotatable decoration with an integer EGG property in its block state, defaulting to
 * 0, and one fixed box shape.
 */
package com.pixelmonmod.pixelmon.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * A clutch of large Pokémon eggs as a decoration; EGG is how many eggs lie there (0 to 3, for one
 * to four).
 */
public class PokemonEggBlock extends GenericRotatableBlock {

    /**
     * The range is inclusive, giving four values.
     */
    public static final IntegerProperty EGG = IntegerProperty.m_61631_("egg", 0, 3);

    public PokemonEggBlock() {
        super(BlockBehaviour.Properties.m_284310_().m_60978_(1.0F).m_60918_(SoundType.f_56742_).m_60955_());
        // The default state uses 0, so a freshly placed block has the lowest value unless other
        // code sets it.
        this.m_49959_(this.m_49966_().m_61124_(EGG, 0));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        super.m_7926_(builder);
        // EGG has to be registered here; otherwise setting it in the constructor would fail
        // because the state would lack that property.
        builder.m_61104_(EGG);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // The same box for every EGG value: 0.2 to 0.8 on x and z, and 0.8 high.
        return Shapes.m_83048_(0.2D, 0.0D, 0.2D, 0.8D, 0.8D, 0.8D);
    }
}
