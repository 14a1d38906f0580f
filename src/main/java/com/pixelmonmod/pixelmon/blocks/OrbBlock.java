/*
 * Defines a small orb block whose drops depend on how many pieces its block entity holds. An
 * unfinished orb returns shards of its own colour; a finished one falls back to the normal loot.
 */
package com.pixelmonmod.pixelmon.blocks;

import com.pixelmonmod.pixelmon.blocks.tileentity.OrbTileEntity;
import com.pixelmonmod.pixelmon.enums.items.EnumOrbShard;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * A red, blue or jade orb built up from shards; its block entity counts the pieces put in.
 */
public class OrbBlock extends GenericRotatableModelBlock {

    /**
     * The orb's colour, which picks the shard item returned.
     */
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
        // Centred and half a block in each direction: 0.25 to 0.75 on x and z, 0.5 high.
        return Shapes.m_83048_(0.25D, 0.0D, 0.25D, 0.75D, 0.5D, 0.75D);
    }

    /** A complete orb (more than nine pieces, as ShardItem counts them) drops its orb; one still being built, the shards put in. */
    @Override
    public List<ItemStack> m_49635_(BlockState state, LootParams.Builder builder) {
        // Applies only when the loot context carries an OrbTileEntity. Example: 4 pieces returns
        // one stack of 4 shards, while 10 pieces falls through to the block's loot table.
        if (builder.m_287159_(LootContextParams.f_81462_) instanceof OrbTileEntity orb && orb.getPieces() <= 9) {
            // RED gives omega_shard, BLUE alpha_shard, and any other colour delta_shard.
            String shard = this.type == EnumOrbShard.RED ? "omega_shard" : this.type == EnumOrbShard.BLUE ? "alpha_shard" : "delta_shard";
            // With zero pieces the stack has count 0 and is empty.
            return List.of(new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("pixelmon", shard)), orb.getPieces()));
        }
        return super.m_49635_(state, builder);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new OrbTileEntity(pos, state);
    }
}
