// Stand-in for Minecraft's BlockEntityType: working (makes block entities for its valid blocks).
package net.minecraft.world.level.block.entity;

import com.google.common.collect.ImmutableSet;
import java.util.Set;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class BlockEntityType<T extends BlockEntity> {
    /**
     * Valid only for the two blocks named, where Minecraft's sign type lists every standing and
     * wall sign block.
     */
    public static final BlockEntityType<SignBlockEntity> f_58924_ = Builder.<SignBlockEntity>m_155273_(SignBlockEntity::new, net.minecraft.world.level.block.Blocks.f_50152_, net.minecraft.world.level.block.Blocks.f_50162_).m_58966_(null);

    private final BlockEntitySupplier<? extends T> factory;
    private final Set<Block> validBlocks;

    public BlockEntityType(BlockEntitySupplier<? extends T> factory, Set<Block> validBlocks, @Nullable Object dataType) {
        this.factory = factory;
        this.validBlocks = validBlocks;
    }

    @Nullable
    public static ResourceLocation m_58954_(BlockEntityType<?> type) {
        return ForgeRegistries.BLOCK_ENTITY_TYPES.getKey(type);
    }

    @Nullable
    public T m_155264_(BlockPos pos, BlockState state) {
        return this.factory.m_155267_(pos, state);
    }

    public boolean m_155262_(BlockState state) {
        return this.validBlocks.contains(state.m_60734_());
    }

    public Set<Block> getValidBlocks() {
        return this.validBlocks;
    }

    @FunctionalInterface
    public interface BlockEntitySupplier<T extends BlockEntity> {
        T m_155267_(BlockPos pos, BlockState state);
    }

    public static final class Builder<T extends BlockEntity> {
        private final BlockEntitySupplier<? extends T> factory;
        private final Set<Block> validBlocks;

        private Builder(BlockEntitySupplier<? extends T> factory, Set<Block> validBlocks) {
            this.factory = factory;
            this.validBlocks = validBlocks;
        }

        public static <T extends BlockEntity> Builder<T> m_155273_(BlockEntitySupplier<? extends T> factory, Block... blocks) {
            return new Builder<>(factory, ImmutableSet.copyOf(blocks));
        }

        public BlockEntityType<T> m_58966_(@Nullable Object dataType) {
            return new BlockEntityType<>(this.factory, this.validBlocks, dataType);
        }
    }
}
