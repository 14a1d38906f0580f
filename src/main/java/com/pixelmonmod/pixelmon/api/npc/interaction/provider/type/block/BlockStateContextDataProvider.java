/*
 * Reads the block state stored in an interaction context under the block key, so conditions and
 * actions can use the block that was interacted with. It has no settings, and its unit codec
 * stores nothing.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.block;

import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.ImmutableDataProvider;

import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class BlockStateContextDataProvider extends ImmutableDataProvider<BlockState> {

    public static final Codec<BlockStateContextDataProvider> CODEC = Codec.unit(BlockStateContextDataProvider::new);

    protected BlockStateContextDataProvider() {
        super(CODEC);
    }

    public static BlockStateContextDataProvider of() {
        return new BlockStateContextDataProvider();
    }

    @Override
    public @Nullable BlockState get(InteractionContext context) {
        // When the context carries no block, this returns null rather than failing.
        return context.getNullableContext(ContextKeys.BLOCK);
    }

}
