/*
 * Flies a thrown ball by hand on the server and hands each hit to a subclass through onHitEntity
 * or onHitBlock. The capture state lives in DataSync entries. Every setter writes the sync, and
 * the plain field changes only when m_7350_ passes the changed key to that sync's lambda, so a
 * getter can lag its setter until that callback runs. m_8119_ runs moveAndCollide while the ball
 * has neither landed nor is waiting, then onServerTick, and ends a ball that is not waiting after
 * 1200 ticks. Only the ball type and mode are written to NBT.
 */
package com.pixelmonmod.pixelmon.entities.pokeballs;

import com.pixelmonmod.pixelmon.api.data.DataSync;
import com.pixelmonmod.pixelmon.api.data.PixelmonDataSerializers;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBall;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBallRegistry;
import com.pixelmonmod.pixelmon.client.models.pokeballs.ModelPokeballs;
import com.pixelmonmod.pixelmon.client.models.smd.AnimationType;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityDataSyncManager;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

/**
 * A thrown Poké Ball. It flies from its thrower with the ball's velocity and gravity, and the
 * subclasses decide what happens when it hits something. The shake count, wait timer and
 * animation are synced so clients can play the capture.
 */
public abstract class PokeBallEntity extends Projectile {
    /**
     * Each entry pairs a serializer with a lambda that copies an incoming value into the matching
     * field. In the code shown, these lambdas are the only writers of those fields.
     */
    public static final DataSync<PokeBallEntity, PokeBall> SYNC_BALL_TYPE = new DataSync<>(PokeBallEntity.class, PixelmonDataSerializers.POKE_BALL_TYPE, (ball, type) -> ball.ballType = type);
    public static final DataSync<PokeBallEntity, PokeBallMode> SYNC_MODE = new DataSync<>(PokeBallEntity.class, PixelmonDataSerializers.POKE_BALL_MODE, (ball, mode) -> ball.mode = mode);
    public static final DataSync<PokeBallEntity, Boolean> SYNC_WAITING = new DataSync<>(PokeBallEntity.class, EntityDataSerializers.f_135035_, (ball, waiting) -> ball.isWaiting = waiting);
    public static final DataSync<PokeBallEntity, Integer> SYNC_SHAKES = new DataSync<>(PokeBallEntity.class, EntityDataSerializers.f_135028_, (ball, shakes) -> ball.shakeCount = shakes);
    public static final DataSync<PokeBallEntity, Boolean> SYNC_CRITICAL = new DataSync<>(PokeBallEntity.class, EntityDataSerializers.f_135035_, (ball, critical) -> ball.critical = critical);
    public static final DataSync<PokeBallEntity, Integer> SYNC_WAIT_TIMER = new DataSync<>(PokeBallEntity.class, EntityDataSerializers.f_135028_, (ball, timer) -> ball.waitTimer = timer);
    public static final DataSync<PokeBallEntity, AnimationType> SYNC_ANIMATION = new DataSync<>(PokeBallEntity.class, PixelmonDataSerializers.ANIMATION_TYPE, (ball, animation) -> ball.animation = animation);
    public static final DataSync<PokeBallEntity, Integer> SYNC_PAIRED_ENTITY = new DataSync<>(PokeBallEntity.class, EntityDataSerializers.f_135028_, (ball, id) -> ball.pairedEntity = id);
    public static final DataSync<PokeBallEntity, Float> SYNC_INITIAL_YAW = new DataSync<>(PokeBallEntity.class, EntityDataSerializers.f_135029_, (ball, yaw) -> ball.initialYaw = yaw);
    public static final DataSync<PokeBallEntity, Float> SYNC_INITIAL_PITCH = new DataSync<>(PokeBallEntity.class, EntityDataSerializers.f_135029_, (ball, pitch) -> ball.initialPitch = pitch);

    /** Ticks each shake of a capture takes. */
    public static final int SHAKE_TICKS = 20;
    /** Gravity a ball with a gravity modifier of 1 falls by each tick. */
    public static final double GRAVITY = 0.03D;
    /** Speed a ball with a velocity modifier of 1 is thrown at. */
    public static final double THROW_SPEED = 1.5D;

    protected EntityDataSyncManager dataSyncManager;
    protected PokeBall ballType;
    /**
     * These initial values match the defaults given in m_8097_, so each field agrees with its
     * synced value before any set.
     */
    protected PokeBallMode mode = PokeBallMode.EMPTY;
    protected boolean isWaiting = false;
    protected int shakeCount = 0;
    protected boolean critical = false;
    protected int waitTimer = 0;
    protected AnimationType animation = AnimationType.IDLE;
    protected int pairedEntity = -1;
    protected float initialYaw = 0;
    protected float initialPitch = 0;
    /**
     * Subclasses set this on a hit. Once it is true, m_8119_ no longer calls moveAndCollide, but
     * the ball stays in the world until something removes it.
     */
    protected boolean landed = false;
    /**
     * Neither synced nor saved; it stays null until setModel is called.
     */
    protected ModelPokeballs model;
    public float clientRotation = Float.NaN;

    public PokeBallEntity(EntityType<? extends PokeBallEntity> type, Level level) {
        super(type, level);
    }

    public PokeBallEntity(EntityType<? extends PokeBallEntity> type, Level level, @Nullable LivingEntity thrower, PokeBall ballType, PokeBallMode mode) {
        this(type, level);
        this.m_5602_(thrower);
        // Ball type and mode go through their DataSync setters, so they reach clients as well as
        // the fields.
        this.setBallType(ballType);
        this.setMode(mode);
        // With a null thrower, the position and initial rotation keep their defaults.
        if (thrower != null) {
            // Places the ball at the thrower's first and third coordinates, and at m_20188_ minus
            // 0.1 on the second.
            this.m_6034_(thrower.m_20185_(), thrower.m_20188_() - 0.1D, thrower.m_20189_());
            this.setInitialRotation(thrower.m_146908_(), thrower.m_146909_());
        }
    }

    @Override
    protected void m_8097_() {
        // Registers every DataSync with a default. The registry's plain Poké Ball is the type
        // until setBallType runs.
        this.define(SYNC_BALL_TYPE, PokeBallRegistry.POKE_BALL.getValueUnsafe());
        this.define(SYNC_MODE, PokeBallMode.EMPTY);
        this.define(SYNC_WAITING, false);
        this.define(SYNC_SHAKES, 0);
        this.define(SYNC_CRITICAL, false);
        this.define(SYNC_WAIT_TIMER, 0);
        this.define(SYNC_ANIMATION, AnimationType.IDLE);
        this.define(SYNC_PAIRED_ENTITY, -1);
        this.define(SYNC_INITIAL_YAW, 0.0F);
        this.define(SYNC_INITIAL_PITCH, 0.0F);
    }

    protected <A> void define(DataSync<?, A> sync, A value) {
        // The manager is made on the first define instead of in a field initialiser. Java runs
        // field initialisers only after the superclass constructor returns, so define still works
        // if it is called during that constructor.
        if (this.dataSyncManager == null) {
            this.dataSyncManager = new EntityDataSyncManager();
        }
        this.dataSyncManager.define(this, sync, value);
    }

    @Override
    public void m_7350_(EntityDataAccessor<?> key) {
        super.m_7350_(key);
        if (this.dataSyncManager != null) {
            DataSync<?, ?> dataSync = this.dataSyncManager.getSync(key);
            // Keys that were not registered through define have no DataSync and get only the
            // handling in super.
            if (dataSync != null) {
                dataSync.onSyncedDataUpdated(key, this);
            }
        }
    }

    /**
     * Sends the ball the way the thrower looks, at the ball's velocity.
     */
    protected void throwFrom(LivingEntity thrower) {
        Vec3 look = thrower.m_20154_();
        // A null type counts as modifier 1. For example, a modifier of 2 gives 1.5 × 2 = 3.0 along
        // the look vector.
        double speed = THROW_SPEED * (this.ballType == null ? 1.0D : this.ballType.getVelocityModifier());
        // The extra 0.1 on the second component lifts the throw slightly above the look direction.
        this.m_20334_(look.f_82479_ * speed, look.f_82480_ * speed + 0.1D, look.f_82481_ * speed);
    }

    /**
     * Sends the ball towards an entity.
     */
    protected void throwAt(Entity target) {
        // Aims at the target's middle: its second coordinate plus half of m_20206_.
        Vec3 to = new Vec3(target.m_20185_() - this.m_20185_(), target.m_20186_() + target.m_20206_() / 2 - this.m_20186_(), target.m_20189_() - this.m_20189_());
        double length = Math.sqrt(to.m_82556_());
        // A zero distance leaves the motion unchanged, which avoids dividing by zero.
        if (length > 0) {
            double speed = THROW_SPEED * (this.ballType == null ? 1.0D : this.ballType.getVelocityModifier());
            // Normalises before scaling, so the speed is independent of distance. A target 3
            // blocks away on the first axis gives motion (1.5, 0, 0) at modifier 1. Unlike
            // throwFrom, nothing is added to lift the ball.
            this.m_20334_(to.f_82479_ / length * speed, to.f_82480_ / length * speed, to.f_82481_ / length * speed);
        }
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Flight, hits and the lifetime check run only on the server.
        if (this.m_9236_().f_46443_) {
            return;
        }
        if (!this.landed && !this.isWaiting) {
            this.moveAndCollide();
        }
        // This check sits between the flight step and onServerTick, so a ball that a hit handler
        // has just ended with m_146870_ can skip its server tick.
        if (!this.m_213877_()) {
            this.onServerTick();
        }
        // A waiting ball is exempt, so a capture in progress is never cut off by this limit of
        // 1200 ticks (20 * 60).
        if (this.f_19797_ > 20 * 60 && !this.isWaiting) {
            this.m_146870_();
        }
    }

    /**
     * One step of flight: the ball moves by its motion, hitting the first entity or solid block on
     * the way, then slows and falls.
     */
    protected void moveAndCollide() {
        Vec3 from = this.m_20182_();
        Vec3 motion = this.m_20184_();
        Vec3 to = from.m_82549_(motion);
        // The search box is the ball's box stretched along the whole motion and grown by 1 on
        // every side, so anything near the path is a candidate.
        AABB area = this.m_20191_().m_82369_(motion).m_82400_(1.0D);
        EntityHitResult entityHit = ProjectileUtil.m_37304_(this.m_9236_(), this, from, to, area, this::canHit);
        // Entities are checked before blocks, so an entity hit wins even when a block lies earlier
        // on the path.
        if (entityHit != null) {
            // The ball moves to the hit point before the handler runs, so a release or capture
            // happens there.
            this.m_6034_(entityHit.m_82450_().f_82479_, entityHit.m_82450_().f_82480_, entityHit.m_82450_().f_82481_);
            this.onHitEntity(entityHit);
            return;
        }
        // Samples the path at most half a block apart. A motion of length 1.5 gives ceil(3.0) = 3
        // steps, at 1/3, 2/3 and all of the motion. A motion of zero still gets one sample.
        int steps = Math.max(1, (int) Math.ceil(Math.sqrt(motion.m_82556_()) * 2));
        for (int i = 1; i <= steps; i++) {
            Vec3 point = from.m_82549_(motion.m_82490_((double) i / steps));
            BlockPos pos = BlockPos.m_274561_(point.f_82479_, point.f_82480_, point.f_82481_);
            if (!this.m_9236_().m_8055_(pos).m_60795_()) {
                // The ball goes back to the previous sample so that it is not left inside the
                // block. For i = 1 that sample is from, so the ball does not move.
                Vec3 before = from.m_82549_(motion.m_82490_((double) (i - 1) / steps));
                this.m_6034_(before.f_82479_, before.f_82480_, before.f_82481_);
                // The face is always UP, whatever direction the ball came from.
                this.onHitBlock(new BlockHitResult(point, net.minecraft.core.Direction.UP, pos, false));
                return;
            }
        }
        this.m_6034_(to.f_82479_, to.f_82480_, to.f_82481_);
        double gravity = GRAVITY * (this.ballType == null ? 1.0D : this.ballType.getGravityModifier());
        // Each tick keeps 99% of the motion and subtracts gravity from the second component. A
        // ball with second component 0 and gravity modifier 1 has −0.03 on the next tick.
        this.m_20334_(motion.f_82479_ * 0.99D, motion.f_82480_ * 0.99D - gravity, motion.f_82481_ * 0.99D);
    }

    protected boolean canHit(Entity entity) {
        // Ignores the ball itself, its owner, other balls, and any entity for which m_6084_ is
        // false.
        return entity != this && entity != this.m_19749_() && !(entity instanceof PokeBallEntity) && entity.m_6084_();
    }

    protected abstract void onHitEntity(EntityHitResult hit);

    protected abstract void onHitBlock(BlockHitResult hit);

    /**
     * Runs each server tick after the flight step; captures and releases wait here.
     */
    protected void onServerTick() {
    }

    @Nullable
    public LivingEntity getThrower() {
        // Returns null when the owner is missing or is not a LivingEntity.
        return this.m_19749_() instanceof LivingEntity ? (LivingEntity) this.m_19749_() : null;
    }

    public PokeBall getBallType() {
        // Falls back to the registry's plain Poké Ball while the field is still null, so callers
        // never get null here.
        return this.ballType == null ? PokeBallRegistry.POKE_BALL.getValueUnsafe() : this.ballType;
    }

    public void setBallType(PokeBall ballType) {
        SYNC_BALL_TYPE.set(this, ballType);
    }

    public PokeBallMode getMode() {
        return this.mode;
    }

    public void setMode(PokeBallMode mode) {
        SYNC_MODE.set(this, mode);
    }

    public boolean getIsWaiting() {
        return this.isWaiting;
    }

    public void setIsWaiting(boolean waiting) {
        SYNC_WAITING.set(this, waiting);
    }

    public int getShakeCount() {
        return this.shakeCount;
    }

    public void setShakeCount(int shakes) {
        SYNC_SHAKES.set(this, shakes);
    }

    public boolean getCritical() {
        return this.critical;
    }

    public void setCritical(boolean critical) {
        SYNC_CRITICAL.set(this, critical);
    }

    public int getWaitTimer() {
        return this.waitTimer;
    }

    public void setWaitTimer(int timer) {
        SYNC_WAIT_TIMER.set(this, timer);
    }

    public AnimationType getAnimation() {
        return this.animation;
    }

    public void setAnimation(AnimationType animation) {
        SYNC_ANIMATION.set(this, animation);
    }

    public int getPairedEntity() {
        return this.pairedEntity;
    }

    public void setPairedEntity(int id) {
        SYNC_PAIRED_ENTITY.set(this, id);
    }

    public float getInitialYaw() {
        return this.initialYaw;
    }

    public float getInitialPitch() {
        return this.initialPitch;
    }

    public void setInitialRotation(float yaw, float pitch) {
        SYNC_INITIAL_YAW.set(this, yaw);
        SYNC_INITIAL_PITCH.set(this, pitch);
    }

    public ModelPokeballs getModel() {
        return this.model;
    }

    public void setModel(ModelPokeballs model) {
        this.model = model;
    }

    // ---- client effects (particles only)

    public void premierFlash() {
    }

    public void onCaptureAttemptEffect() {
        // Only ball types that report particles show this effect.
        if (this.ballType != null && this.ballType.hasParticles()) {
            this.m_9236_().m_7106_(ParticleTypes.f_123748_, this.m_20185_(), this.m_20186_(), this.m_20189_(), 0, 0.1D, 0);
        }
    }

    public void successfulCaptureEffect() {
        // This is the same particle as releaseEffect, but 0.2 higher on the second coordinate and
        // with no ball-type check.
        this.m_9236_().m_7106_(ParticleTypes.f_123748_, this.m_20185_(), this.m_20186_() + 0.2D, this.m_20189_(), 0, 0.1D, 0);
    }

    public void releaseEffect() {
        this.m_9236_().m_7106_(ParticleTypes.f_123748_, this.m_20185_(), this.m_20186_(), this.m_20189_(), 0, 0.1D, 0);
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Saves the type by name and the mode by ordinal, so reordering PokeBallMode changes what
        // saved balls load as.
        tag.m_128359_("BallType", this.getBallType().getName());
        tag.m_128405_("Mode", this.mode.ordinal());
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // An unknown or missing name leaves the current ball type in place.
        PokeBallRegistry.getPokeBall(tag.m_128461_("BallType")).ifPresent(this::setBallType);
        // An ordinal above the last constant is clamped to BATTLE, the last value of PokeBallMode.
        this.setMode(PokeBallMode.values()[Math.min(tag.m_128451_("Mode"), PokeBallMode.values().length - 1)]);
    }
}
