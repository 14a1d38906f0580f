// Stand-in for Minecraft's GrowingPlantHeadBlock: plain (the growing tip of a plant, with AGE 0-25).
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Unlike Minecraft, no random tick reads growPerTickProbability, so only bone meal grows the plant
 * here. Placing it leaves AGE at 0 rather than a random start, and the old head is not turned into
 * a body segment.
 */
public abstract class GrowingPlantHeadBlock extends GrowingPlantBlock implements BonemealableBlock {
    public static final IntegerProperty f_53924_ = IntegerProperty.m_61631_("age", 0, 25);

    private final double growPerTickProbability;

    protected GrowingPlantHeadBlock(BlockBehaviour.Properties properties, Direction growthDirection, VoxelShape shape, boolean scheduleFluidTicks, double growPerTickProbability) {
        super(properties, growthDirection, shape, scheduleFluidTicks);
        this.growPerTickProbability = growPerTickProbability;
        this.m_49959_(this.m_49966_().m_61124_(f_53924_, 0));
    }

    @Override
    protected GrowingPlantHeadBlock m_7272_() {
        return this;
    }

    protected abstract int m_213627_(RandomSource random);

    protected abstract boolean m_5971_(BlockState state);

    @Override
    public boolean m_7370_(LevelReader level, BlockPos pos, BlockState state) {
        return this.m_5971_(level.m_8055_(pos.m_121945_(this.f_53859_)));
    }

    @Override
    public boolean m_214167_(Level level, RandomSource random, BlockPos pos, BlockState state) {
        return true;
    }

    @Override
    public void m_214148_(ServerLevel level, RandomSource random, BlockPos pos, BlockState state) {
        BlockPos next = pos.m_121945_(this.f_53859_);
        int age = Math.min(state.m_61143_(f_53924_) + 1, 25);
        int count = this.m_213627_(random);
        for (int i = 0; i < count && this.m_5971_(level.m_8055_(next)); i++) {
            level.m_46597_(next, state.m_61124_(f_53924_, age));
            next = next.m_121945_(this.f_53859_);
            age = Math.min(age + 1, 25);
        }
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_53924_);
    }
}
