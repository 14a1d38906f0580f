package com.pixelmonmod.pixelmon.entities.pixelmon;

import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.pokemon.species.parameters.ControlledMovementLogic;
import com.pixelmonmod.pixelmon.api.pokemon.species.parameters.flying.FlyingParameters;
import com.pixelmonmod.pixelmon.entities.pixelmon.movement.PixelmonMovementBase;
import com.pixelmonmod.pixelmon.entities.pixelmon.movement.PixelmonMovementFlying;
import com.pixelmonmod.pixelmon.entities.pixelmon.movement.PixelmonMovementGround;

import javax.annotation.Nullable;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * The part of a Pokémon entity that moves under a rider: flying state, stamina charges, hovering,
 * roll and the speed the rider's input builds up. The physics run in the host; this keeps the
 * numbers the movement logic reads and writes.
 */
public abstract class AbstractMovesEntity extends AbstractBattleEntity {
    public float rotationRoll = 0;
    public float prevRotationRoll = 0;
    /**
     * -1 marks the last speed and strafe as unset; takeOff sets it again.
     */
    public float lastSpeed = -1;
    public float lastStrafe = -1;
    public float lastStrafeUp = 0;
    public int takeOffTicks = 0;

    private boolean flying = false;
    private boolean hovering = false;
    private float strafeUpDown = 0;
    private float moveMultiplier = 1.0F;
    private int movementTick = 0;
    /**
     * -100 is the value before the first take-off and after every landing.
     */
    private int flyingCharges = -100;
    private float flyPower = 0;
    private int hoverTicks = 0;
    private int lastJump = -1;
    private float thermalPower = 0;
    private float hoverRotationPitch = 0;
    private int jumpTicks = 0;
    protected PixelmonMovementBase movement;

    public AbstractMovesEntity(EntityType<? extends AbstractMovesEntity> type, Level level) {
        super(type, level);
    }

    @Nullable
    public FlyingParameters getFlyingParameters() {
        return this.getForm().getMovement().getFlyingParameters();
    }

    public boolean canFly() {
        // Either mounted flying parameters or plain flying parameters make the Pokémon able to
        // fly.
        return this.getForm().getMovement().getMountedFlyingParameters() != null || this.getFlyingParameters() != null;
    }

    public boolean getCanFly() {
        return this.canFly();
    }

    public boolean isFlying() {
        return this.flying;
    }

    public void setFlying(boolean flying) {
        this.flying = flying;
        // The host entity's own flag is set together with the field, so the two always agree.
        this.m_20242_(flying);
    }

    public void takeOff() {
        if (!this.canFly()) {
            return;
        }
        this.setFlying(true);
        // While takeOffTicks is above zero the tick's landing check is skipped. A mount lifting
        // off the ground is therefore not landed again on the same tick.
        this.takeOffTicks = 20;
        this.lastSpeed = -1;
        this.lastStrafe = -1;
    }

    public void onLanding() {
        this.setFlying(false);
        this.hovering = false;
        this.flyPower = 0;
        this.flyingCharges = -100;
        this.rotationRoll = 0;
    }

    public boolean isHovering() {
        return this.hovering;
    }

    public void toggleHover() {
        this.hovering = !this.hovering;
        this.hoverTicks = 0;
    }

    public float getStrafeUpDown() {
        return this.strafeUpDown;
    }

    public void setStrafeUpDown(float strafeUpDown) {
        this.strafeUpDown = strafeUpDown;
    }

    public float getMoveMultiplier() {
        return this.moveMultiplier;
    }

    public void setMoveMultiplier(float moveMultiplier) {
        this.moveMultiplier = moveMultiplier;
    }

    public int getMovementTick() {
        return this.movementTick;
    }

    public int getFlyingCharges() {
        return this.flyingCharges;
    }

    public void setFlyingCharges(int flyingCharges) {
        this.flyingCharges = flyingCharges;
    }

    public float getFlyPower() {
        return this.flyPower;
    }

    public void setFlyPower(float flyPower) {
        this.flyPower = flyPower;
    }

    public int getHoverTicks() {
        return this.hoverTicks;
    }

    public void setHoverTicks(int hoverTicks) {
        this.hoverTicks = hoverTicks;
    }

    public int getLastJump() {
        return this.lastJump;
    }

    public void setLastJump(int lastJump) {
        this.lastJump = lastJump;
    }

    public float getThermalPower() {
        return this.thermalPower;
    }

    public void setThermalPower(float thermalPower) {
        this.thermalPower = thermalPower;
    }

    public float getHoverRotationPitch() {
        return this.hoverRotationPitch;
    }

    public void setHoverRotationPitch(float hoverRotationPitch) {
        this.hoverRotationPitch = hoverRotationPitch;
    }

    /**
     * How fast a flying mount sinks without input; heavier Pokémon fall faster.
     */
    public double getFallRate() {
        // For example, weight 100 gives 0.02 + 0.02 = 0.04. From weight 400 up the extra is capped
        // at 0.08, giving at most 0.10.
        return 0.02D + Math.min(0.08D, this.getForm().getWeight() / 5000.0D);
    }

    public int getJumpTicks() {
        return this.jumpTicks;
    }

    public void setJumpTicks(int jumpTicks) {
        this.jumpTicks = jumpTicks;
    }

    public void doJump() {
        // Horizontal motion is kept; only the vertical speed is replaced with a jump's 0.42.
        this.m_20334_(this.m_20184_().f_82479_, 0.42D, this.m_20184_().f_82481_);
    }

    /**
     * The way the rider looks, which the mount turns towards; without point-to-steer, the way the
     * left and right keys (the strafe) turn it from its own.
     */
    public float getFlyingDirection() {
        LivingEntity rider = this.m_6688_();
        if (rider == null) {
            return this.f_19857_;
        }
        // Without point-to-steer, each unit of strafe turns the heading 30 degrees from the
        // mount's own yaw; a full strafe of 1.0 gives yaw − 30.
        return PixelmonConfigProxy.getRiding().isEnablePointToSteer() ? rider.f_19857_ : this.f_19857_ - this.f_20900_ * 30;
    }

    /**
     * Sets the speed the mount moves at under its rider from its movement speed attribute.
     */
    public void calcMoveSpeed() {
        ControlledMovementLogic logic = this.getForm().getMovement().getMountedFlyingParameters();
        // Mounted flying logic sets the speed only while flying. Otherwise it is the attribute
        // times the multiplier, e.g. 0.3 × 1.5 = 0.45.
        if (this.isFlying() && logic != null) {
            logic.calcMoveSpeed(this);
        } else {
            this.f_20902_ = (float) this.m_21133_(Attributes.f_22279_) * this.moveMultiplier;
        }
    }

    /**
     * On the ground under its rider, the mount goes at its movement speed times its move multiplier
     * (Mount Boost) and the riding config's speed multiplier.
     */
    @Override
    protected float m_245547_(Player rider) {
        // For example, base 0.3 with a move multiplier of 1.5 and a config multiplier of 2 gives
        // 0.9.
        return super.m_245547_(rider) * this.moveMultiplier * PixelmonConfigProxy.getRiding().getRidingSpeedMultiplier();
    }

    /**
     * Under its rider the mount moves by the rider's keys. On the ground it takes the rider's strafe as its own, which
     * without point-to-steer turns it (getFlyingDirection) rather than moving it sideways.
     */
    @Override
    protected Vec3 m_274312_(Player rider, Vec3 travelVector) {
        if (this.isFlying()) {
            // Flying, the rider's strafe and forward pass through unchanged, with no vertical
            // input.
            return new Vec3(rider.f_20900_, 0.0D, rider.f_20902_);
        }
        // Stored on the mount so getFlyingDirection can turn it by the rider's strafe.
        this.f_20900_ = rider.f_20900_;
        return new Vec3(PixelmonConfigProxy.getRiding().isEnablePointToSteer() ? rider.f_20900_ : 0.0D, 0.0D, rider.f_20902_);
    }

    /**
     * Flying under its rider, the mount's flight logic makes the tick's move (travelCustom, from the tick), so the
     * ridden travel does not move it as well.
     */
    @Override
    public void m_7023_(Vec3 travelVector) {
        // Ordinary travel runs when any one of these holds: no rider, not flying, or no mounted
        // flying parameters.
        if (this.m_6688_() == null || !this.isFlying() || this.getForm().getMovement().getMountedFlyingParameters() == null) {
            super.m_7023_(travelVector);
        }
    }

    public PixelmonMovementBase getMovement() {
        // Rebuilt whenever the flying state and the movement kind disagree. A switch discards the
        // old movement and its state.
        if (this.movement == null || (this.isFlying() != (this.movement instanceof PixelmonMovementFlying))) {
            this.movement = this.isFlying() ? new PixelmonMovementFlying(this) : new PixelmonMovementGround(this);
        }
        return this.movement;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        this.movementTick++;
        // Landing happens only once the take-off grace has run out and the mount touches ground.
        if (this.isFlying() && this.takeOffTicks == 0 && this.m_20096_()) {
            this.onLanding();
        }
        if (this.m_6688_() != null) {
            this.getMovement().onLivingUpdate();
        } else {
            // A boost (Mount Boost) lasts while the rider stays on.
            this.moveMultiplier = 1.0F;
        }
    }
}
