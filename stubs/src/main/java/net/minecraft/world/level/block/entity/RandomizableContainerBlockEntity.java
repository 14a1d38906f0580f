// Stand-in for Minecraft's RandomizableContainerBlockEntity: plain (a container that remembers its loot table; no loot is rolled here).
package net.minecraft.world.level.block.entity;

import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Table and seed are only stored: unlike Minecraft's, nothing saves them to NBT or fills the slots
 * on opening.
 */
public abstract class RandomizableContainerBlockEntity extends BaseContainerBlockEntity {
    @Nullable
    protected ResourceLocation f_59605_;
    protected long f_59606_;

    protected RandomizableContainerBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    public static void m_222766_(BlockGetter level, RandomSource random, BlockPos pos, ResourceLocation lootTable) {
        BlockEntity blockEntity = level.m_7702_(pos);
        if (blockEntity instanceof RandomizableContainerBlockEntity container) {
            container.m_59626_(lootTable, random.m_188505_());
        }
    }

    public void m_59626_(ResourceLocation lootTable, long seed) {
        this.f_59605_ = lootTable;
        this.f_59606_ = seed;
    }
}
