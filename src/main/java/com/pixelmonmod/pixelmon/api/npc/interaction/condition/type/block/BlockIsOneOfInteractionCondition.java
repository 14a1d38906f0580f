/*
 * Decides whether a block state, fetched for each interaction from a DataProvider, belongs to a
 * fixed set of registry blocks. The CODEC reads the set from the "blocks" field and the provider
 * from the "block" field. fits resolves the provider against the context, then tests the set's
 * membership.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.block;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.InteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.DataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.block.ConstantBlockStateDataProvider;

import net.minecraft.core.HolderSet;
import net.minecraft.core.RegistryCodecs;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockIsOneOfInteractionCondition implements InteractionCondition {

    /**
     * Both fields are required, and the record builder passes them to the protected constructor in
     * the order they are declared.
     */
    public static final Codec<BlockIsOneOfInteractionCondition> CODEC =  RecordCodecBuilder.create(instance -> instance.group(
            RegistryCodecs.m_206277_(Registries.f_256747_)
                    .fieldOf("blocks")
                    .forGetter(o -> o.blocks),
            DataProvider.codec(BlockState.class)
                    .fieldOf("block")
                    .forGetter(o -> o.block)
    ).apply(instance, BlockIsOneOfInteractionCondition::new));

    protected final HolderSet<Block> blocks;
    protected final DataProvider<BlockState> block;

    protected BlockIsOneOfInteractionCondition(HolderSet<Block> blocks, DataProvider<BlockState> block) {
        this.blocks = blocks;
        this.block = block;
    }

    public static BlockIsOneOfInteractionCondition of(HolderSet<Block> blocks, DataProvider<BlockState> block) {
        return new BlockIsOneOfInteractionCondition(blocks, block);
    }

    /**
     * Wraps a fixed state in ConstantBlockStateDataProvider, so it serialises through the same
     * provider codec as a dynamic one.
     */
    public static BlockIsOneOfInteractionCondition of(HolderSet<Block> blocks, BlockState block) {
        return of(blocks, ConstantBlockStateDataProvider.of(block));
    }

    /**
     * Returns the shared static CODEC, so encoding writes back the same two fields it was decoded
     * from.
     */
    @Override
    public Codec<? extends InteractionCondition> codec() {
        return CODEC;
    }

    @Override
    public boolean fits(InteractionContext context) {
        // If the provider returns null, the condition fails before m_222976_ is called.
        BlockState block = this.block.get(context);
        return block != null && blocks.m_203333_(block.m_222976_());
    }
}
