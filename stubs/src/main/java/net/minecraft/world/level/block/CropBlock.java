// Stand-in for Minecraft's CropBlock: working (a crop with AGE 0-7 that grows and can be bone-mealed).
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class CropBlock extends BushBlock implements BonemealableBlock {
    public static final IntegerProperty f_52244_ = IntegerProperty.m_61631_("age", 0, 7);

    public CropBlock(BlockBehaviour.Properties properties) {
        super(properties);
        this.m_49959_(this.m_49966_().m_61124_(this.m_7959_(), 0));
    }

    @Override
    protected boolean m_6266_(BlockState state, BlockGetter level, BlockPos pos) {
        return state.m_60713_(Blocks.f_50093_);
    }

    protected IntegerProperty m_7959_() {
        return f_52244_;
    }

    public IntegerProperty m_52304_() {
        return this.m_7959_();
    }

    public int m_7419_() {
        return 7;
    }

    public int m_52305_(BlockState state) {
        return state.m_61143_(this.m_7959_());
    }

    public BlockState m_52289_(int age) {
        return this.m_49966_().m_61124_(this.m_7959_(), age);
    }

    public final boolean m_52307_(BlockState state) {
        return this.m_52305_(state) >= this.m_7419_();
    }

    @Override
    public boolean m_6724_(BlockState state) {
        return !this.m_52307_(state);
    }

    @Override
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        int age = this.m_52305_(state);
        // The game needs light level 9 or more and a chance that depends on nearby farmland and
        // crops; here light is ignored and each random tick has a fixed 1-in-5 chance: age 3
        // becomes 4 when nextInt(5) gives 0.
        if (age < this.m_7419_() && random.m_188503_(5) == 0) {
            level.m_7731_(pos, this.m_52289_(age + 1), 2);
        }
    }

    public void m_52263_(Level level, BlockPos pos, BlockState state) {
        int age = Math.min(this.m_52305_(state) + this.m_7125_(level), this.m_7419_());
        level.m_7731_(pos, this.m_52289_(age), 2);
    }

    protected int m_7125_(Level level) {
        return 2 + level.f_46441_.m_188503_(4);
    }

    protected ItemLike m_6404_() {
        return Items.f_42404_;
    }

    @Override
    public ItemStack m_7397_(BlockGetter level, BlockPos pos, BlockState state) {
        return new ItemStack(this.m_6404_());
    }

    @Override
    public boolean m_7370_(LevelReader level, BlockPos pos, BlockState state) {
        return !this.m_52307_(state);
    }

    @Override
    public boolean m_214167_(Level level, RandomSource random, BlockPos pos, BlockState state) {
        return true;
    }

    @Override
    public void m_214148_(ServerLevel level, RandomSource random, BlockPos pos, BlockState state) {
        this.m_52263_(level, pos, state);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_52244_);
    }
}
