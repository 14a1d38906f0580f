// Stand-in for Minecraft's BlockStateProviderType: plain (names a block state provider and its codec for the registry).
package net.minecraft.world.level.levelgen.feature.stateproviders;

import com.mojang.serialization.Codec;

public class BlockStateProviderType<P extends BlockStateProvider> {
    /**
     * Decodes every input to null in this stub, unlike Minecraft's, which reads a block state.
     */
    public static final BlockStateProviderType<BlockStateProvider> f_68752_ = new BlockStateProviderType<>(Codec.unit(() -> null));

    private final Codec<P> codec;

    public BlockStateProviderType(Codec<P> codec) {
        this.codec = codec;
    }
}
