// Stand-in for Minecraft's MoveToBlockGoal: working without path finding (now and then looks for the nearest block within
// its range that the goal wants, walks straight to it and says when it stands there).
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

    /** Waits out the countdown, then (every 100 to 200 turns) looks for a block. */
    @Override
    public boolean m_8036_() {
        if (this.f_25600_ > 0) {
            this.f_25600_--;
            return false;
        }
        this.f_25600_ = this.m_183277_(200 + this.f_25598_.m_217043_().m_188503_(200));
        return this.findNearestBlock();
    }

    @Override
    public boolean m_8045_() {
        return this.f_25601_ >= -this.f_25601_ && this.f_25601_ <= 1200 && this.m_6465_(this.f_25598_.m_9236_(), this.f_25602_);
    }

    @Override
    public void m_8056_() {
        this.moveMobToBlock();
        this.f_25601_ = 0;
    }

    private void moveMobToBlock() {
        this.f_25598_.m_21573_().m_26519_(this.f_25602_.m_123341_() + 0.5D, this.f_25602_.m_123342_() + 1, this.f_25602_.m_123343_() + 0.5D, this.f_25599_);
    }

    /** Stands on the block once within a block of the spot above it; until then walks on (the way set anew every 40 ticks). */
    @Override
    public void m_8037_() {
        BlockPos above = this.f_25602_.m_7494_();
        if (this.f_25598_.m_20275_(above.m_123341_() + 0.5D, above.m_123342_(), above.m_123343_() + 0.5D) > 1.0D) {
            this.reachedTarget = false;
            this.f_25601_++;
            if (this.f_25601_ % 40 == 0) {
                this.moveMobToBlock();
            }
        } else {
            this.reachedTarget = true;
            this.f_25601_--;
        }
    }

    protected boolean m_25625_() {
        return this.reachedTarget;
    }

    /** The nearest wanted block, ring by ring outwards, one layer below to one above the mob. */
    private boolean findNearestBlock() {
        BlockPos origin = this.f_25598_.m_20183_();
        for (int ring = 0; ring <= this.searchRange; ring++) {
            for (int dy = -1; dy <= 1; dy++) {
                for (int dx = -ring; dx <= ring; dx++) {
                    for (int dz = -ring; dz <= ring; dz++) {
                        if (Math.max(Math.abs(dx), Math.abs(dz)) != ring) {
                            continue;
                        }
                        BlockPos pos = origin.m_7918_(dx, dy, dz);
                        // Minecraft also skips spots outside the mob's home restriction, and it
                        // searches the mob's own layer out to the full range before the layer
                        // above, then the one below; here every wanted block counts, and the
                        // nearest ring comes first.
                        if (this.m_6465_(this.f_25598_.m_9236_(), pos)) {
                            this.f_25602_ = pos;
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    protected abstract boolean m_6465_(LevelReader level, BlockPos pos);
}
