// Stand-in for Minecraft's AvoidEntityGoal: working without path finding (when an entity to avoid is near, the mob walks
// straight away from it, faster while it is close).
package net.minecraft.world.entity.ai.goal;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;

import javax.annotation.Nullable;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.function.Predicate;

public class AvoidEntityGoal<T extends LivingEntity> extends Goal {
    protected final PathfinderMob f_25015_;
    private final double walkSpeedModifier;
    private final double sprintSpeedModifier;
    @Nullable
    protected T f_25016_;
    protected final float f_25017_;
    @Nullable
    protected Path f_25018_;
    protected final PathNavigation f_25019_;
    protected final Class<T> f_25020_;
    protected final Predicate<LivingEntity> f_25021_;
    protected final Predicate<LivingEntity> f_25022_;

    public AvoidEntityGoal(PathfinderMob mob, Class<T> avoidClass, float maxDistance, double walkSpeedModifier, double sprintSpeedModifier) {
        this(mob, avoidClass, entity -> true, maxDistance, walkSpeedModifier, sprintSpeedModifier, entity -> true);
    }

    public AvoidEntityGoal(PathfinderMob mob, Class<T> avoidClass, Predicate<LivingEntity> avoidPredicate, float maxDistance, double walkSpeedModifier, double sprintSpeedModifier, Predicate<LivingEntity> predicateOnAvoidEntity) {
        this.f_25015_ = mob;
        this.f_25020_ = avoidClass;
        this.f_25021_ = avoidPredicate;
        this.f_25017_ = maxDistance;
        this.walkSpeedModifier = walkSpeedModifier;
        this.sprintSpeedModifier = sprintSpeedModifier;
        this.f_25022_ = predicateOnAvoidEntity;
        this.f_25019_ = mob.m_21573_();
        this.m_7021_(EnumSet.of(Flag.MOVE));
    }

    public AvoidEntityGoal(PathfinderMob mob, Class<T> avoidClass, float maxDistance, double walkSpeedModifier, double sprintSpeedModifier, Predicate<LivingEntity> predicateOnAvoidEntity) {
        this(mob, avoidClass, entity -> true, maxDistance, walkSpeedModifier, sprintSpeedModifier, predicateOnAvoidEntity);
    }

    /** The nearest entity to avoid within the distance; the way out is straight away from it, as far again. */
    @Override
    public boolean m_8036_() {
        this.f_25016_ = this.f_25015_.m_9236_().m_6443_(this.f_25020_, this.f_25015_.m_20191_().m_82377_(this.f_25017_, 3.0D, this.f_25017_),
                        entity -> entity != this.f_25015_ && entity.m_6084_() && this.f_25021_.test(entity) && this.f_25022_.test(entity)
                                && entity.m_20280_(this.f_25015_) <= this.f_25017_ * this.f_25017_)
                .stream().min(Comparator.comparingDouble(entity -> entity.m_20280_(this.f_25015_))).orElse(null);
        if (this.f_25016_ == null) {
            return false;
        }
        Vec3 away = this.f_25015_.m_20182_().m_82546_(this.f_25016_.m_20182_());
        away = new Vec3(away.f_82479_, 0.0D, away.f_82481_);
        if (away.m_82556_() < 1.0E-4D) {
            away = new Vec3(1.0D, 0.0D, 0.0D);
        }
        // The spot lies straight away at the full distance; Minecraft's goal picks a random spot
        // away from the entity, up to 16 blocks off, and gives up when none is found or when the
        // spot is nearer the entity than the mob is.
        Vec3 to = this.f_25015_.m_20182_().m_82549_(away.m_82541_().m_82490_(this.f_25017_));
        this.f_25018_ = this.f_25019_.m_7864_(BlockPos.m_274561_(to.f_82479_, to.f_82480_, to.f_82481_), 0);
        return this.f_25018_ != null;
    }

    @Override
    public boolean m_8045_() {
        return !this.f_25019_.m_26571_();
    }

    @Override
    public void m_8056_() {
        this.f_25019_.m_26536_(this.f_25018_, this.walkSpeedModifier);
    }

    @Override
    public void m_8041_() {
        this.f_25016_ = null;
    }

    @Override
    public void m_8037_() {
        if (this.f_25016_ != null) {
            this.f_25019_.m_26517_(this.f_25015_.m_20280_(this.f_25016_) < 49.0D ? this.sprintSpeedModifier : this.walkSpeedModifier);
        }
    }
}
