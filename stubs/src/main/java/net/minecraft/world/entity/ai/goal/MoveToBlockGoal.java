// Stand-in for Minecraft's MoveToBlockGoal: plain (holds the block it would walk to; walks nowhere).
package net.minecraft.world.entity.ai.goal;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.LevelReader;

import java.util.EnumSet;

public abstract class MoveToBlockGoal extends Goal {
    protected final PathfinderMob f_25598_;
    public final double f_25599_;
    protected int f_25600_;
    protected int f_25601_;
    protected BlockPos f_25602_ = BlockPos.f_121853_;
    private boolean reachedTarget;
    private final int searchRange;

    public MoveToBlockGoal(PathfinderMob mob, double speedModifier, int searchRange) {
        this.f_25598_ = mob;
        this.f_25599_ = speedModifier;
        this.searchRange = searchRange;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.JUMP));
    }

    @Override
    public boolean m_8036_() {
        if (this.f_25600_ > 0) {
            this.f_25600_--;
            return false;
        }
        return false;
    }

    @Override
    public boolean m_8045_() {
        return this.f_25601_ >= -this.f_25601_ && this.f_25601_ <= 1200 && this.m_6465_(this.f_25598_.m_9236_(), this.f_25602_);
    }

    @Override
    public void m_8056_() {
        this.f_25601_ = 0;
    }

    @Override
    public void m_8037_() {
        this.f_25601_++;
    }

    protected boolean m_25625_() {
        return this.reachedTarget;
    }

    protected abstract boolean m_6465_(LevelReader level, BlockPos pos);
}
