package com.pixelmonmod.pixelmon.blocks;

import com.pixelmonmod.pixelmon.blocks.tileentity.OrbTileEntity;
import com.pixelmonmod.pixelmon.enums.items.EnumOrbShard;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * A red, blue or jade orb built up from shards; its block entity counts the pieces put in.
 */
public class OrbBlock extends GenericRotatableModelBlock {

    private final EnumOrbShard type;

    public OrbBlock(EnumOrbShard type) {
        super(BlockBehaviour.Properties.m_284310_().m_60978_(1.0F).m_60918_(SoundType.f_56744_).m_60955_());
        this.type = type;
    }

    public EnumOrbShard getType() {
        return this.type;
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return Shapes.m_83048_(0.25D, 0.0D, 0.25D, 0.75D, 0.5D, 0.75D);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new OrbTileEntity(pos, state);
    }
}
