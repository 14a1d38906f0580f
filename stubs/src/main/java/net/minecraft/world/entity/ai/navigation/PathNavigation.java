// Stand-in for Minecraft's PathNavigation: working without path finding (a path is the straight line to its target, one
// node at the target block; each tick the mob is sent a step toward that node through its move control, and the path is
// done once the mob is there or stands still).
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.level.pathfinder.Node;
import net.minecraft.world.level.pathfinder.NodeEvaluator;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.level.pathfinder.PathFinder;
import net.minecraft.world.phys.Vec3;

import javax.annotation.Nullable;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public abstract class PathNavigation {
    protected final Mob f_26494_;
    protected final Level f_26495_;
    @Nullable
    protected Path f_26496_;
    protected double f_26497_;
    protected int f_26498_;
    protected float f_26505_ = 0.5F;
    protected boolean f_26506_;
    protected NodeEvaluator f_26508_;
    @Nullable
    protected PathFinder f_26512_;
    @Nullable
    private BlockPos targetPos;
    private float maxVisitedNodesMultiplier = 1.0F;
    private boolean canFloat;
    private int lastStuckCheck;
    @Nullable
    private Vec3 lastStuckCheckPos;

    public PathNavigation(Mob mob, Level level) {
        this.f_26494_ = mob;
        this.f_26495_ = level;
    }

    /**
     * Gives no path finder in this stub, unlike Minecraft, where each navigation builds one for
     * its node evaluator.
     */
    @Nullable
    public PathFinder m_5532_(int maxVisitedNodes) {
        return null;
    }

    public Vec3 m_7475_() {
        return this.f_26494_.m_20182_();
    }

    public boolean m_7632_() {
        return true;
    }

    public void m_26566_() {
        this.maxVisitedNodesMultiplier = 1.0F;
    }

    public void m_26529_(float multiplier) {
        this.maxVisitedNodesMultiplier = multiplier;
    }

    public float m_148228_() {
        return this.maxVisitedNodesMultiplier;
    }

    @Nullable
    public BlockPos m_26567_() {
        return this.targetPos;
    }

    public void m_26517_(double speed) {
        this.f_26497_ = speed;
    }

    /**
     * Empty in this stub; Minecraft finds the current path again toward its target.
     */
    public void m_26569_() {
    }

    @Nullable
    public Path m_26556_(Stream<BlockPos> targets, int accuracy) {
        return this.m_148222_(targets.collect(Collectors.toSet()), 0, false, accuracy, 0.0F);
    }

    @Nullable
    public Path m_26548_(Set<BlockPos> targets, int accuracy) {
        return this.m_148222_(targets, 0, false, accuracy, 0.0F);
    }

    @Nullable
    public Path m_7864_(BlockPos pos, int accuracy) {
        return this.m_148222_(Set.of(pos), 0, false, accuracy, 0.0F);
    }

    @Nullable
    public Path m_148218_(BlockPos pos, int regionOffset, int accuracy) {
        return this.m_148222_(Set.of(pos), regionOffset, false, accuracy, 0.0F);
    }

    @Nullable
    public Path m_6570_(Entity entity, int accuracy) {
        return this.m_148222_(Set.of(entity.m_20183_()), 0, false, accuracy, 0.0F);
    }

    @Nullable
    public Path m_26551_(Set<BlockPos> targets, int regionOffset, boolean offsetUpward, int accuracy) {
        return this.m_148222_(targets, regionOffset, offsetUpward, accuracy, 0.0F);
    }

    /** The straight line to the nearest of the targets: one node, at that block. */
    @Nullable
    public Path m_148222_(Set<BlockPos> targets, int regionOffset, boolean offsetUpward, int accuracy, float followRange) {
        // Region offset, upward offset, accuracy and follow range are all ignored here, where
        // Minecraft's path finder uses them; the nearest target wins, and on a tie the first one
        // the set yields.
        BlockPos nearest = null;
        for (BlockPos target : targets) {
            if (nearest == null || this.f_26494_.m_20238_(Vec3.m_82539_(target)) < this.f_26494_.m_20238_(Vec3.m_82539_(nearest))) {
                nearest = target;
            }
        }
        if (nearest == null) {
            return null;
        }
        this.targetPos = nearest;
        Node node = new Node(nearest.m_123341_(), nearest.m_123342_(), nearest.m_123343_());
        node.f_77282_ = BlockPathTypes.WALKABLE;
        return new Path(List.of(node), nearest, true);
    }

    public boolean m_26519_(double x, double y, double z, double speed) {
        return this.m_26536_(this.m_7864_(BlockPos.m_274561_(x, y, z), 1), speed);
    }

    public boolean m_5624_(Entity entity, double speed) {
        Path path = this.m_6570_(entity, 1);
        return path != null && this.m_26536_(path, speed);
    }

    public boolean m_26536_(@Nullable Path path, double speed) {
        if (path == null || path.m_77398_() == 0) {
            this.f_26496_ = null;
            return false;
        }
        this.f_26496_ = path;
        this.f_26497_ = speed;
        this.lastStuckCheck = this.f_26498_;
        this.lastStuckCheckPos = this.m_7475_();
        return true;
    }

    @Nullable
    public Path m_26570_() {
        return this.f_26496_;
    }

    /** Sends the mob toward the next node (passing it first when the mob is there). */
    public void m_7638_() {
        this.f_26498_++;
        if (this.m_26571_()) {
            return;
        }
        if (this.m_7632_()) {
            this.m_7636_();
        }
        if (!this.m_26571_()) {
            Vec3 next = this.f_26496_.m_77380_(this.f_26494_);
            this.f_26494_.m_21566_().m_6849_(next.f_82479_, this.m_183345_(next), next.f_82481_, this.f_26497_);
        }
    }

    /** Passes the next node once the mob stands within reach of it. */
    public void m_7636_() {
        Vec3 pos = this.m_7475_();
        this.f_26505_ = this.f_26494_.m_20205_() > 0.75F ? this.f_26494_.m_20205_() / 2.0F : 0.75F - this.f_26494_.m_20205_() / 2.0F;
        Vec3 next = this.f_26496_.m_77380_(this.f_26494_);
        if (Math.abs(pos.f_82479_ - next.f_82479_) <= this.f_26505_ && Math.abs(pos.f_82481_ - next.f_82481_) <= this.f_26505_ && Math.abs(pos.f_82480_ - next.f_82480_) < 1.0D) {
            this.f_26496_.m_77374_();
        }
        this.m_6481_(pos);
    }

    public boolean m_26559_(Vec3 pos) {
        return false;
    }

    public double m_183345_(Vec3 pos) {
        return pos.f_82480_;
    }

    /** A mob that has not moved for 20 ticks of its path gives the path up. */
    public void m_6481_(Vec3 pos) {
        // Minecraft checks only every 100 ticks and gives up when the mob has moved less than a
        // distance scaled by its speed.
        if (this.f_26498_ - this.lastStuckCheck >= 20) {
            if (this.lastStuckCheckPos != null && pos.m_82557_(this.lastStuckCheckPos) < 1.0E-4D) {
                this.m_26573_();
            }
            this.lastStuckCheck = this.f_26498_;
            this.lastStuckCheckPos = pos;
        }
    }

    public void m_26564_() {
    }

    public void m_26565_() {
    }

    public boolean m_26571_() {
        return this.f_26496_ == null || this.f_26496_.m_77392_();
    }

    public boolean m_26572_() {
        return !this.m_26571_();
    }

    public void m_26573_() {
        this.f_26496_ = null;
    }

    public void m_6804_() {
    }

    public boolean m_183431_(Vec3 from, Vec3 to) {
        return false;
    }

    public boolean m_264193_(BlockPathTypes type) {
        return false;
    }

    public boolean m_6342_(BlockPos pos) {
        return true;
    }

    /**
     * Nothing in this stub or GroundPathNavigation sets the evaluator, so this gives null where
     * Minecraft gives the one its path finder uses.
     */
    public NodeEvaluator m_26575_() {
        return this.f_26508_;
    }

    public void m_7008_(boolean canFloat) {
        this.canFloat = canFloat;
    }

    public boolean m_26576_() {
        return this.canFloat;
    }

    public boolean m_26577_() {
        return false;
    }

    public boolean m_200903_(BlockPos pos) {
        return false;
    }
}
