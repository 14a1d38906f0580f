/*
 * Supplies one fixed block state, whichever interaction is being evaluated. The state is set at
 * construction and round-trips through the codec's single "value" field.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.block;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.ImmutableDataProvider;

import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class ConstantBlockStateDataProvider extends ImmutableDataProvider<BlockState> {

    /**
     * The "value" field uses the codec held on BlockState, and decoding passes the result straight
     * to the constructor.
     */
    public static final Codec<ConstantBlockStateDataProvider> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            BlockState.f_61039_.fieldOf("value").forGetter(o -> o.value)
    ).apply(instance, ConstantBlockStateDataProvider::new));

    protected BlockState value;

    protected ConstantBlockStateDataProvider(BlockState value) {
        super(CODEC);
        this.value = value;
    }

    public static ConstantBlockStateDataProvider of(BlockState value) {
        return new ConstantBlockStateDataProvider(value);
    }

    @Override
    public @Nullable BlockState get(InteractionContext context) {
        // The context is ignored, so every call returns the same stored state.
        return this.value;
    }

}
