// Stand-in for Minecraft's PathNavigation: plain (holds the mob, level, path and speed; finds no paths).
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.level.pathfinder.NodeEvaluator;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.level.pathfinder.PathFinder;
import net.minecraft.world.phys.Vec3;

import javax.annotation.Nullable;
import java.util.Set;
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

    public PathNavigation(Mob mob, Level level) {
        this.f_26494_ = mob;
        this.f_26495_ = level;
    }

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

    public void m_26569_() {
    }

    @Nullable
    public Path m_26556_(Stream<BlockPos> targets, int accuracy) {
        return null;
    }

    @Nullable
    public Path m_26548_(Set<BlockPos> targets, int accuracy) {
        return null;
    }

    @Nullable
    public Path m_7864_(BlockPos pos, int accuracy) {
        return null;
    }

    @Nullable
    public Path m_148218_(BlockPos pos, int regionOffset, int accuracy) {
        return null;
    }

    @Nullable
    public Path m_6570_(Entity entity, int accuracy) {
        return null;
    }

    @Nullable
    public Path m_26551_(Set<BlockPos> targets, int regionOffset, boolean offsetUpward, int accuracy) {
        return null;
    }

    @Nullable
    public Path m_148222_(Set<BlockPos> targets, int regionOffset, boolean offsetUpward, int accuracy, float followRange) {
        return null;
    }

    public boolean m_26519_(double x, double y, double z, double speed) {
        this.targetPos = BlockPos.m_274561_(x, y, z);
        this.f_26497_ = speed;
        return false;
    }

    public boolean m_5624_(Entity entity, double speed) {
        this.targetPos = entity.m_20183_();
        this.f_26497_ = speed;
        return false;
    }

    public boolean m_26536_(@Nullable Path path, double speed) {
        this.f_26496_ = path;
        this.f_26497_ = speed;
        return path != null;
    }

    @Nullable
    public Path m_26570_() {
        return this.f_26496_;
    }

    public void m_7638_() {
        this.f_26498_++;
    }

    public void m_7636_() {
    }

    public boolean m_26559_(Vec3 pos) {
        return false;
    }

    public double m_183345_(Vec3 pos) {
        return pos.f_82480_;
    }

    public void m_6481_(Vec3 pos) {
    }

    public void m_26564_() {
    }

    public void m_26565_() {
    }

    public boolean m_26571_() {
        return this.f_26496_ == null;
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
