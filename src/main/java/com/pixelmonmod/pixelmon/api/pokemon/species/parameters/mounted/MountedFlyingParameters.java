/*
 * Holds the tuning values for a ridden flying Pokémon and applies them each tick to move it. CODEC
 * and the constructors fill the immutable fields, and every per-ride value (fly power, charges,
 * hover ticks, last speed and strafe, take-off ticks) lives on the entity passed in.
 * handleMovement turns held keys into strafe, a change in f_19858_, vertical strafe or a move
 * multiplier, and handleRiderJump adds fly power, spending stamina charges. handleMovementLogic
 * turns that fly power into vertical velocity with a hover grace period and a gravity drop.
 * travelCustom turns f_19857_ toward the flying direction, smooths speed and strafe against last
 * tick's values, builds the motion vectors and moves the entity.
 */
package com.pixelmonmod.pixelmon.api.pokemon.species.parameters.mounted;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.pokemon.species.parameters.ControlledMovementLogic;
import com.pixelmonmod.pixelmon.api.pokemon.species.parameters.Movement;
import com.pixelmonmod.pixelmon.api.util.helpers.EntityHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.VectorHelper;
import com.pixelmonmod.pixelmon.client.models.animations.EnumRotation;
import com.pixelmonmod.pixelmon.client.models.smd.AnimationType;
import com.pixelmonmod.pixelmon.entities.pixelmon.AbstractMovesEntity;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.entities.pixelmon.movement.PixelmonMovementFlying;
import com.pixelmonmod.pixelmon.entities.pixelmon.movement.Thermals;
import com.pixelmonmod.pixelmon.enums.EnumKeybinds;
import com.pixelmonmod.pixelmon.enums.EnumMovement;

import java.util.List;
import java.util.Objects;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

/**
 * Nothing in this class writes to its own fields after construction, so one instance can drive any
 * number of entities at once.
 */
public class MountedFlyingParameters implements ControlledMovementLogic {
    /**
     * Each of the sixteen keys uses fieldOf, so data missing any key fails to decode instead of
     * taking the no-argument defaults; the lambda passes the values to the full constructor in
     * declaration order.
     */
    public static Codec<MountedFlyingParameters> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.FLOAT.fieldOf("upper_angle_limit").forGetter(o -> o.upperAngleLimit),
            Codec.FLOAT.fieldOf("lower_angle_limit").forGetter(o -> o.lowerAngleLimit),
            Codec.FLOAT.fieldOf("max_fly_speed").forGetter(o -> o.maxFlySpeed),
            Codec.FLOAT.fieldOf("deceleration_rate").forGetter(o -> o.decelerationRate),
            Codec.FLOAT.fieldOf("hover_deceleration_rate").forGetter(o -> o.hoverDecelerationRate),
            Codec.FLOAT.fieldOf("acceleration_rate").forGetter(o -> o.accelerationRate),
            Codec.FLOAT.fieldOf("strafe_acceleration_rate").forGetter(o -> o.strafeAccelerationRate),
            Codec.FLOAT.fieldOf("strafe_roll_conversion").forGetter(o -> o.strafeRollConversion),
            Codec.FLOAT.fieldOf("turn_rate").forGetter(o -> o.turnRate),
            Codec.FLOAT.fieldOf("pitch_rate").forGetter(o -> o.pitchRate),
            Codec.BOOL.fieldOf("stays_horizontal_flying").forGetter(o -> o.staysHorizontalFlying),
            Codec.FLOAT.fieldOf("gravity_drop_per_tick").forGetter(o -> o.gravityDropPerTick),
            Codec.BOOL.fieldOf("continuous_forward_motion").forGetter(o -> o.continuousForwardMotion),
            Codec.INT.fieldOf("continuous_forward_motion_ticks").forGetter(o -> o.continuousForwardMotionTicks),
            Codec.INT.fieldOf("flying_stamina_charges").forGetter(o -> o.flyingStaminaCharges),
            Codec.INT.fieldOf("hover_ticks").forGetter(o -> o.hoverTicks)
    ).apply(instance, (upperAngleLimit, lowerAngleLimit, maxFlySpeed, decelerationRate, hoverDecelerationRate,
                       accelerationRate, strafeAccelerationRate, strafeRollConversion, turnRate, pitchRate,
                       staysHorizontalFlying, gravityDropPerTick, continuousForwardMotion, continuousForwardMotionTicks,
                       flyingStaminaCharges, hoverTicks) ->
            new MountedFlyingParameters(upperAngleLimit, lowerAngleLimit, maxFlySpeed, decelerationRate,
                    hoverDecelerationRate, accelerationRate, strafeAccelerationRate, strafeRollConversion,
                    turnRate, pitchRate, staysHorizontalFlying, gravityDropPerTick, continuousForwardMotion,
                    continuousForwardMotionTicks, flyingStaminaCharges, hoverTicks)));

    /**
     * calcMoveSpeed divides by upper minus lower, so the two limits must differ; handleMovement
     * clamps f_19858_ to this range.
     */
    private final float upperAngleLimit; // in degrees
    private final float lowerAngleLimit; // in degrees

    /**
     * Scales how much of the angle range becomes forward speed: with defaults, f_19858_ at the
     * lower limit gives 0.2 + 1 * 2 + 0.1 = 2.3 and at the upper limit 0.3, before the move
     * multiplier.
     */
    private final float maxFlySpeed;
    /**
     * Weight toward a lower target speed while not hovering; 0.3 closes 30% of the gap each tick.
     */
    private final float decelerationRate;
    /**
     * Same as decelerationRate but used while hovering; the default 0.07 slows the mount far more
     * gently.
     */
    private final float hoverDecelerationRate;
    /**
     * Weight toward a higher target speed; 0.05 closes 5% of the gap each tick.
     */
    private final float accelerationRate;
    /**
     * Unlike the speed rates this is the share kept from last tick, so a larger value means slower
     * change; the default keeps 90% of the old strafe.
     */
    private final float strafeAccelerationRate;
    /**
     * Roll target at full strafe input of 0.5, and the factor on one eighth of the yaw change in
     * calculateRoll.
     */
    private final float strafeRollConversion;
    /**
     * Feeds degreeShift in travelCustom: 13 * turnRate / (1 + f_20902_), so with the default 1 and
     * f_20902_ at 0.3 the mount turns 10 per tick.
     */
    private final float turnRate;
    /**
     * Each Forward or Back entry moves f_19858_ by half this, and while hovering f_19858_ closes
     * pitchRate/8 of its gap to 20 each tick.
     */
    private final float pitchRate;

    private final boolean staysHorizontalFlying;

    /**
     * Subtracted from fly power on continuous-motion ticks once hover ticks run out, and used as a
     * downward velocity step when the mount cannot fly.
     */
    private final float gravityDropPerTick;

    private final boolean continuousForwardMotion;
    /**
     * Used as a modulo divisor on the movement tick, and the modulo is evaluated before
     * continuousForwardMotion, so this must never be zero.
     */
    private final int continuousForwardMotionTicks;

    /**
     * Number of jump boosts a flying Pokemon gets before it has to land again.
     */
    private final int flyingStaminaCharges;

    /**
     * This is the number of ticks that the Pokemon will stay hovering before starting to gradually drop.
     */
    private final int hoverTicks;

    /**
     * Values are stored as given, without range checks.
     */
    public MountedFlyingParameters(float upperAngleLimit, float lowerAngleLimit, float maxFlySpeed,
                                   float decelerationRate, float hoverDecelerationRate, float accelerationRate,
                                   float strafeAccelerationRate, float strafeRollConversion, float turnRate,
                                   float pitchRate, boolean staysHorizontalFlying, float gravityDropPerTick,
                                   boolean continuousForwardMotion, int continuousForwardMotionTicks,
                                   int flyingStaminaCharges, int hoverTicks) {
        this.upperAngleLimit = upperAngleLimit;
        this.lowerAngleLimit = lowerAngleLimit;
        this.maxFlySpeed = maxFlySpeed;
        this.decelerationRate = decelerationRate;
        this.hoverDecelerationRate = hoverDecelerationRate;
        this.accelerationRate = accelerationRate;
        this.strafeAccelerationRate = strafeAccelerationRate;
        this.strafeRollConversion = strafeRollConversion;
        this.turnRate = turnRate;
        this.pitchRate = pitchRate;
        this.staysHorizontalFlying = staysHorizontalFlying;
        this.gravityDropPerTick = gravityDropPerTick;
        this.continuousForwardMotion = continuousForwardMotion;
        this.continuousForwardMotionTicks = continuousForwardMotionTicks;
        this.flyingStaminaCharges = flyingStaminaCharges;
        this.hoverTicks = hoverTicks;
    }

    /**
     * Defaults: limits of 45 and -45, continuous motion every 5 ticks, 3 stamina charges and 4
     * hover ticks.
     */
    public MountedFlyingParameters() {
        this(45, -45, 2F, 0.3F, 0.07F, 0.05F, 0.9F, 30F, 1, 1, false, 0.005F, true, 5, 3, 4);
    }

    public float getUpperAngleLimit() {
        return upperAngleLimit;
    }

    public float getLowerAngleLimit() {
        return lowerAngleLimit;
    }

    public float getMaxFlySpeed() {
        return maxFlySpeed;
    }

    public float getDecelerationRate() {
        return decelerationRate;
    }

    public float getHoverDecelerationRate() {
        return hoverDecelerationRate;
    }

    public float getAccelerationRate() {
        return accelerationRate;
    }

    public float getStrafeAccelerationRate() {
        return strafeAccelerationRate;
    }

    public float getStrafeRollConversion() {
        return strafeRollConversion;
    }

    public float getTurnRate() {
        return turnRate;
    }

    public float getPitchRate() {
        return pitchRate;
    }

    public boolean isStaysHorizontalFlying() {
        return staysHorizontalFlying;
    }

    public float getGravityDropPerTick() {
        return gravityDropPerTick;
    }

    public boolean getContinuousForwardMotion() {
        return continuousForwardMotion;
    }

    public int getContinuousForwardMotionTicks() {
        return continuousForwardMotionTicks;
    }

    public int getFlyingStaminaCharges() {
        return flyingStaminaCharges;
    }

    public int getHoverTicks() {
        return hoverTicks;
    }

    /**
     * Float.compare treats NaN as equal to itself and tells 0.0F from -0.0F, which agrees with the
     * boxed Float hashes Objects.hash uses in hashCode.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MountedFlyingParameters)) return false;
        MountedFlyingParameters that = (MountedFlyingParameters) o;
        return Float.compare(that.getUpperAngleLimit(), getUpperAngleLimit()) == 0 &&
                Float.compare(that.getLowerAngleLimit(), getLowerAngleLimit()) == 0 &&
                Float.compare(that.getMaxFlySpeed(), getMaxFlySpeed()) == 0 &&
                Float.compare(that.getDecelerationRate(), getDecelerationRate()) == 0 &&
                Float.compare(that.getHoverDecelerationRate(), getHoverDecelerationRate()) == 0 &&
                Float.compare(that.getAccelerationRate(), getAccelerationRate()) == 0 &&
                Float.compare(that.getStrafeAccelerationRate(), getStrafeAccelerationRate()) == 0 &&
                Float.compare(that.getStrafeRollConversion(), getStrafeRollConversion()) == 0 &&
                Float.compare(that.getTurnRate(), getTurnRate()) == 0 &&
                Float.compare(that.getPitchRate(), getPitchRate()) == 0 &&
                isStaysHorizontalFlying() == that.isStaysHorizontalFlying();
    }

    @Override
    public int hashCode() {
        return Objects.hash(getUpperAngleLimit(), getLowerAngleLimit(), getMaxFlySpeed(), getDecelerationRate(),
                getHoverDecelerationRate(), getAccelerationRate(), getStrafeAccelerationRate(), getStrafeRollConversion(),
                getTurnRate(), getPitchRate(), isStaysHorizontalFlying());
    }

    /**
     * Lets code holding only the ControlledMovementLogic type encode this instance with the same
     * codec that decodes it.
     */
    @Override
    public Codec<? extends ControlledMovementLogic> codec() {
        return CODEC;
    }

    /**
     * Applies the fly power stored by handleRiderJump as vertical velocity once and then zeroes
     * it, so each jump boost is used a single time.
     */
    @Override
    public void handleMovementLogic(PixelmonEntity pixelmon, Player ridingPlayer) {
        // When f_46443_ is false and the mount cannot fly, m_20242_(false) is called, y velocity
        // drops by gravityDropPerTick and fly power is cleared before returning.
        if (!pixelmon.f_19853_.f_46443_ && !pixelmon.canFly()) {
            pixelmon.m_20242_(false);
            pixelmon.m_20256_(pixelmon.m_20184_().m_82520_(0, gravityDropPerTick * -1d, 0));
            pixelmon.setFlyPower(0F);
            return;
        }
        pixelmon.m_20242_(true);
        // On a continuous-motion tick the rider's m_20154_ vector, with y zeroed and x and z
        // scaled by the f_22279_ attribute, is added only when the mount already moves
        // horizontally, so a still mount is not pushed; unlike shouldDoContinuousMotion this check
        // ignores battleController.
        if (pixelmon.getMovementTick() % this.continuousForwardMotionTicks == 0 && this.continuousForwardMotion) {
            Vec3 movement = ridingPlayer.m_20154_().m_82542_(pixelmon.m_21133_(Attributes.f_22279_), 0.0D, pixelmon.m_21133_(Attributes.f_22279_));
            if (Math.abs(pixelmon.m_20184_().f_82479_) > 0 || Math.abs(pixelmon.m_20184_().f_82481_) > 0) {
                pixelmon.m_20256_(pixelmon.m_20184_().m_82549_(movement));
            }
        }
        double yMovement = pixelmon.getFlyPower();
        // With defaults (period 5, hoverTicks 4, drop 0.005) a jump resets hover ticks to 0, the
        // next four qualifying ticks count them up to 4, and each qualifying tick after that takes
        // 0.005 off the upward step.
        if (shouldDoContinuousMotion(pixelmon)) {
            // A hoverTicks of zero or less skips the grace period; a gravityDropPerTick of zero or
            // less never lowers the step.
            if (this.hoverTicks > 0) {
                if (pixelmon.getHoverTicks() < this.hoverTicks) {
                    pixelmon.setHoverTicks(pixelmon.getHoverTicks() + 1);
                } else {
                    if (this.gravityDropPerTick > 0)
                        yMovement -= this.gravityDropPerTick;
                }
            } else {
                if (this.gravityDropPerTick > 0) {
                    yMovement -= this.gravityDropPerTick;
                }
            }
        }
        pixelmon.m_20256_(pixelmon.m_20184_().m_82520_(0, yMovement, 0));
        pixelmon.setFlyPower(0F);
    }

    /**
     * Never true while battleController is set; otherwise the same tick test as at the top of
     * handleMovementLogic.
     */
    private boolean shouldDoContinuousMotion(PixelmonEntity entity) {
        if (entity.battleController != null) {
            return false;
        }
        return entity.getMovementTick() % this.continuousForwardMotionTicks == 0 && this.continuousForwardMotion;
    }

    /**
     * Adds fly power for a jump, spending one stamina charge per jump while airborne and starting
     * flight from the ground.
     */
    @Override
    public void handleRiderJump(PixelmonEntity pixelmon, Player ridingPlayer, int power) {
        // A mount that cannot fly, when f_46443_ is false, gets the plain m_7888_ jump instead.
        if (!pixelmon.f_19853_.f_46443_ && !pixelmon.canFly()) {
            pixelmon.m_7888_(power);
            return;
        }

        // -100 marks unset charges; refilling whenever not flying restores the full count after
        // each landing.
        if (pixelmon.getFlyingCharges() == -100 || !pixelmon.isFlying()) {
            pixelmon.setFlyingCharges(flyingStaminaCharges);
        }

        // -1 means no jump yet; otherwise jumps closer than 21 movement ticks apart are ignored.
        if (pixelmon.getLastJump() == -1 || pixelmon.getMovementTick() - pixelmon.getLastJump() > 20) {
            // Flying with zero charges ignores the jump, while a ground jump takes off without
            // spending a charge.
            if (!(pixelmon.getFlyingCharges() == 0 && pixelmon.isFlying())) {
                if (pixelmon.isFlying() && pixelmon.getFlyingCharges() > 0) {
                    pixelmon.setFlyingCharges(pixelmon.getFlyingCharges() - 1);
                }
                pixelmon.setLastJump(pixelmon.getMovementTick());
                // Boost is 3 * power / 90 with a floor of 1: power 90 adds 3, power 45 adds 1.5
                // and power 15 adds 1.
                pixelmon.setFlyPower((float)(pixelmon.getFlyPower() + Math.max(1, 3 * (power / 90.0D))));
                pixelmon.setHoverTicks(0);
                if (!pixelmon.isFlying()) {
                    pixelmon.setAnimation(AnimationType.FLY);
                    pixelmon.takeOff();
                }
            }
        }
    }

    /**
     * Not hovering, f_20902_ is set from f_19858_: at 0 with defaults (45 - 0) / 90 * 2 + 0.3 =
     * 1.3, times the move multiplier. Hovering, it is only capped at the configured flying speed
     * limit.
     */
    @Override
    public void calcMoveSpeed(AbstractMovesEntity entity) {
        if (!entity.isHovering()) {
            entity.f_20902_ = (0.2F + (upperAngleLimit - entity.f_19858_) / (upperAngleLimit - lowerAngleLimit) * maxFlySpeed + 0.1F) * entity.getMoveMultiplier();
        } else {
            if (entity.f_20902_ > PixelmonConfigProxy.getRiding().getFlyingSpeedLimit()) {
                entity.f_20902_ = PixelmonConfigProxy.getRiding().getFlyingSpeedLimit();
            }
        }
    }

    @Override
    public boolean getStaysHorizontalInRender(AbstractMovesEntity entity) {
        return this.staysHorizontalFlying;
    }

    /**
     * Eases rotationRoll 20% per call toward whichever target, strafe or turn, has the larger
     * magnitude.
     */
    @Override
    public void calculateRoll(AbstractMovesEntity pixelmon, float strafe) {
        pixelmon.getForm().getMovement();
        float strafeRotationRoll = strafe / 0.5F * strafeRollConversion;  // strafe input peaks at 0.5F
        // One eighth of the yaw change scaled by strafeRollConversion: a change of 8 with the
        // default 30 gives -30.
        float turnRotationRoll = -1 * (pixelmon.f_19857_ - pixelmon.f_19859_) / 8 * strafeRollConversion;

        //This is some nasty calculation to handle the jump in values between going from 360 to 0
        float degreesPast360 = 360 - pixelmon.f_19857_ + pixelmon.f_19859_;
        float degreesBack360 = pixelmon.f_19857_ + 360 - pixelmon.f_19859_;
        float diff = Math.abs(pixelmon.f_19857_ - pixelmon.f_19859_);
        // Across the wrap, f_19857_ 5 and f_19859_ 355 give diff 350, degreesPast360 710 and
        // degreesBack360 10, so the target becomes -10 / 8 * 30 = -37.5.
        if (degreesPast360 < diff && degreesPast360 < degreesBack360) {
            turnRotationRoll = -1 * (degreesPast360) / 8 * strafeRollConversion;
        } else if (degreesBack360 < diff && degreesBack360 < degreesPast360) {
            turnRotationRoll = -1 * (degreesBack360) / 8 * strafeRollConversion;
        }

        // Saved before rotationRoll is overwritten so the blend below starts from last tick's
        // roll.
        pixelmon.prevRotationRoll = pixelmon.rotationRoll;

        // Only the turn-driven result is clamped to 45 either way.
        if (Math.abs(strafeRotationRoll) > Math.abs(turnRotationRoll)) {
            pixelmon.rotationRoll = 0.8F * pixelmon.prevRotationRoll + 0.2F * strafeRotationRoll;
        } else {
            pixelmon.rotationRoll = 0.8F * pixelmon.prevRotationRoll + 0.2F * turnRotationRoll;
            if (pixelmon.rotationRoll > 45) pixelmon.rotationRoll = 45;
            if (pixelmon.rotationRoll < -45) pixelmon.rotationRoll = -45;
        }
    }

    /**
     * Left and Right set f_20900_ to 0.5 or -0.5, and Forward and Back step f_19858_ within the
     * angle limits. Jump and Sprint change vertical strafe while hovering; otherwise they nudge
     * the move multiplier, kept within 0.3 to 1.4 (80 Jump entries take it from 1.0 to 1.4).
     */
    @Override
    public void handleMovement(List<EnumKeybinds> movements, AbstractMovesEntity pixelmon) {
        for (EnumKeybinds movement : movements) {
            if (movement == EnumKeybinds.Left) {
                pixelmon.f_20900_ = 0.5F;
            }
            if (movement == EnumKeybinds.Right) {
                pixelmon.f_20900_ = -0.5F;
            }
            if (movement == EnumKeybinds.Forward) {
                pixelmon.f_19858_ -= 0.5F * pitchRate;
                if (pixelmon.f_19858_ < lowerAngleLimit) pixelmon.f_19858_ = lowerAngleLimit;
            }
            if (movement == EnumKeybinds.Back) {
                pixelmon.f_19858_ += 0.5F * pitchRate;
                if (pixelmon.f_19858_ > upperAngleLimit) pixelmon.f_19858_ = upperAngleLimit;
            }
            if (movement == EnumKeybinds.Jump) {
                if (pixelmon.isHovering()) {
                    pixelmon.setStrafeUpDown(pixelmon.getStrafeUpDown() + 1);
                } else {
                    pixelmon.setMoveMultiplier(pixelmon.getMoveMultiplier() + 0.005F);
                    if (pixelmon.getMoveMultiplier() > 1.4F) pixelmon.setMoveMultiplier(1.4F);
                }
            }
            if (movement == EnumKeybinds.Sprint) {
                if (pixelmon.isHovering()) {
                    pixelmon.setStrafeUpDown(pixelmon.getStrafeUpDown() - 1.5F);
                } else {
                    pixelmon.setMoveMultiplier(pixelmon.getMoveMultiplier() - 0.005F);
                    if (pixelmon.getMoveMultiplier() < 0.3F) pixelmon.setMoveMultiplier(0.3F);
                }
            }
        }
        // Checked after all keys, so toggleHover runs at most once per call even when several keys
        // break hover, and two toggles cannot cancel out.
        boolean breakHover = false;
        for (EnumKeybinds movement : movements) {
            if (movement.breaksHover() && pixelmon.isHovering()) {
                breakHover = true;
            }
        }
        if (breakHover) pixelmon.toggleHover();
    }

    /**
     * Runs a full flight tick: landing check, thermals, turning, speed and strafe smoothing,
     * vector build, velocity and move, then strafe decay.
     */
    @Override
    public void travelCustom(AbstractMovesEntity pixelmon, PixelmonMovementFlying pixelmonMovementFlying) {
        if (!pixelmon.f_19853_.f_46443_) {
            // Once take-off ticks are spent, if m_45772_ returns false for the bounding box grown
            // by 0.2 each way on every axis (when f_46443_ is false), flight ends and f_19858_ and
            // roll reset to 0.
            if (pixelmon.takeOffTicks == 0 && !pixelmon.f_19853_.m_45772_(pixelmon.m_20191_().m_82363_(0.2D, 0.2D, 0.2D).m_82363_(-0.2D, -0.2D, -0.2D))) {
                pixelmon.setFlying(false);
                pixelmon.f_19858_ = 0F;
                pixelmon.rotationRoll = 0F;
                pixelmon.onLanding();
            }
        }

        // Read every tick; it is applied below only when ridden and not hovering.
        pixelmon.setThermalPower(Thermals.getThermalPower(pixelmon.f_19853_, pixelmon.m_20183_()));

        // Counted down after the landing check, so landing cannot trigger until the count reaches
        // zero.
        if (pixelmon.takeOffTicks > 0) {
            pixelmon.takeOffTicks--;
        }

        // Calculates the Dragon's facing according to the player's
        if (pixelmon.m_6688_() != null) {
            // Both yaws are brought into 0 to 360 by a single 360 step, and the stored fields move
            // by the same amount so later ticks start in range.
            float playerYaw = pixelmon.getFlyingDirection();
            if (playerYaw > 360) {
                playerYaw -= 360;
                pixelmon.m_6688_().f_19857_ -= 360;
            }
            if (playerYaw < 0) {
                playerYaw += 360;
                pixelmon.m_6688_().f_19857_ += 360;
            }
            float dragonYaw = pixelmon.f_19857_;
            if (dragonYaw > 360) {
                dragonYaw -= 360;
                pixelmon.f_19857_ -= 360;
            }
            if (dragonYaw < 0) {
                dragonYaw += 360;
                pixelmon.f_19857_ += 360;
            }
            // Picks the shorter way round: dragonYaw 350 and playerYaw 10 give diff 340 and
            // degreesPast360 20, so yaw grows by 10 (defaults) to 360, and next tick
            // degreesPast360 is 10, so it snaps to 10.
            float degreesPast360 = 360 - dragonYaw + playerYaw;
            float degreesBack360 = dragonYaw + 360 - playerYaw;
            float diff = Math.abs(playerYaw - dragonYaw);
            // A faster mount turns less per tick: f_20902_ at 1 halves the 13 * turnRate shift.
            float degreeShift = 13 * turnRate * 1.0F / (1 + pixelmon.f_20902_);
            if (dragonYaw != playerYaw) {
                // Snapping when within one step stops the yaw overshooting and swinging around
                // playerYaw.
                if (diff <= degreeShift || degreesPast360 <= degreeShift || degreesBack360 <= degreeShift) {
                    pixelmon.f_19857_ = playerYaw;
                } else if (degreesPast360 < diff && degreesPast360 < degreesBack360) {
                    pixelmon.f_19857_ += (degreeShift);
                } else if (degreesBack360 < diff && degreesBack360 < degreesPast360) {
                    pixelmon.f_19857_ -= (degreeShift);
                } else
                if (dragonYaw < playerYaw) {
                    pixelmon.f_19857_ += (degreeShift);
                } else {
                    pixelmon.f_19857_ -= (degreeShift);
                }
            }
        }

        pixelmon.f_20901_ = -0.02F;

        // Recomputes f_20902_ before it is read below.
        pixelmon.calcMoveSpeed();
        pixelmon.setHoverRotationPitch(20F);

        float strafe = pixelmon.f_20900_;
        float forward = pixelmon.f_20902_ * PixelmonConfigProxy.getRiding().getRidingSpeedMultiplier();
        Movement formMovement = pixelmon.getForm().getMovement();

        // -1 marks empty history; seeding it with this tick's values keeps the first blend from
        // pulling toward -1.
        if (pixelmon.lastSpeed == -1) {
            pixelmon.lastSpeed = forward;
        }
        if (pixelmon.lastStrafe == -1) {
            pixelmon.lastStrafe = strafe;
        }
        if (pixelmon.lastStrafeUp == -1) {
            pixelmon.lastStrafeUp = pixelmon.getStrafeUpDown();
        }
        // With pitchRate 1 and f_19858_ 0, one tick moves it (20 - 0) / 8 = 2.5 toward 20.
        if (pixelmon.isHovering()) {
            pixelmon.f_19858_ += (pixelmon.getHoverRotationPitch() - pixelmon.f_19858_) * pitchRate / 8;
        }

        LivingEntity passenger = pixelmon.m_6688_();
        float pitch = pixelmon.f_19858_;
        // 0.017453292 is pi/180, turning the degree yaw and pitch into radians for the sine and
        // cosine.
        float yawSin = Mth.m_14031_(-1 * pixelmon.f_19857_ * 0.017453292F);
        float yawCos = Mth.m_14089_(-1 * pixelmon.f_19857_ * 0.017453292F);
        float pitchSin = Mth.m_14031_(pitch * 0.017453292F);
        float pitchCos = Mth.m_14089_(pitch * 0.017453292F);
        Vector3f movementVector = new Vector3f(pitchCos * yawSin, pitchSin, pitchCos * yawCos);
        Vector3f strafeVector = new Vector3f(0, 1, 0);
        strafeVector = VectorHelper.crossProduct(strafeVector, movementVector);
        // strafeUpVector starts as a copy of strafeVector's components, and both are then crossed
        // with movementVector through VectorHelper.crossProduct.
        Vector3f strafeUpVector = new Vector3f(strafeVector.x(), strafeVector.y(), strafeVector.z());
        strafeUpVector = VectorHelper.crossProduct(strafeUpVector, movementVector);
        float speed;
        // Rising speed: lastSpeed 1.0, forward 2.0 and rate 0.05 give 0.95 + 0.1 = 1.05. Falling:
        // lastSpeed 2.0, forward 1.0 and rate 0.3 give 1.4 + 0.3 = 1.7.
        if (forward > pixelmon.lastSpeed) {
            speed = pixelmon.lastSpeed * (1.0F - accelerationRate) + accelerationRate * forward;
        } else {
            // When the form's Movement has no mounted flying parameters, speed is held at 1.0
            // whenever it is not rising.
            if (formMovement.getMountedFlyingParameters() != null) {
                if (!pixelmon.isHovering()) {
                    speed = pixelmon.lastSpeed * (1.0F - decelerationRate) + decelerationRate * forward;
                } else {
                    speed = pixelmon.lastSpeed * (1.0F - hoverDecelerationRate) + hoverDecelerationRate * forward;
                }
            } else {
                speed = 1.0F;
            }
        }
        // lastStrafe 0, new strafe 0.5 and rate 0.9 give 0.05, so strafe builds over many ticks.
        if (strafe != pixelmon.lastStrafe) {
            strafe = pixelmon.lastStrafe * strafeAccelerationRate + (1.0F - strafeAccelerationRate) * strafe;
        }
        if (pixelmon.getStrafeUpDown() != pixelmon.lastStrafeUp) {
            pixelmon.setStrafeUpDown(pixelmon.lastStrafeUp * strafeAccelerationRate + (1.0F - strafeAccelerationRate) * pixelmon.getStrafeUpDown());
        }
        // Roll is worked out only when f_46443_ is true, the mount is flying and m_6109_ holds.
        if (pixelmon.f_19853_.f_46443_ && pixelmon.isFlying() && pixelmon.m_6109_()) {
            calculateRoll(pixelmon, strafe);
        }

        pixelmonMovementFlying.scale(strafeVector, strafe);
        // Flipping the sign when strafeUpVector's y is not positive ties the up or down result to
        // the sign of getStrafeUpDown rather than to the vector's orientation.
        if (strafeUpVector.y() > 0) {
            pixelmonMovementFlying.scale(strafeUpVector, pixelmon.getStrafeUpDown());
        } else {
            pixelmonMovementFlying.scale(strafeUpVector, -1 * pixelmon.getStrafeUpDown());
        }
        pixelmonMovementFlying.scale(movementVector, speed);
        // Stored after blending so next tick smooths from what was actually used.
        pixelmon.lastSpeed = speed;
        pixelmon.lastStrafe = strafe;
        // Lift is 1 while more than 10 take-off ticks remain, then falls linearly (5 ticks left
        // gives 0.5); a third of it is added to y.
        double takeOffPower = 0D;
        if (pixelmon.takeOffTicks > 0) {
            takeOffPower = 1D;
            if (pixelmon.takeOffTicks <= 10) {
                takeOffPower = pixelmon.takeOffTicks / 10D;
            }
        }


        // The scaled forward, strafe and vertical strafe vectors are summed per axis and passed to
        // m_20334_.
        pixelmon.m_20334_(movementVector.x() + strafeVector.x() + strafeUpVector.x(),
                movementVector.y() + strafeVector.y() + strafeUpVector.y() + takeOffPower / 3D,
                movementVector.z() + strafeVector.z() + strafeUpVector.z());

        // Thermal power over 4 minus the fall rate goes onto y: thermal 0.4 and fall rate 0.05 add
        // 0.05.
        if (passenger != null) {
            if (!pixelmon.isHovering()) {
                EntityHelper.addMotion(pixelmon, EnumRotation.y, (pixelmon.getThermalPower() / 4D) - pixelmon.getFallRate());
            }
        }

        // Moves by the velocity after every change above; strafe and vertical strafe then keep 94%
        // a tick, so a strafe of 0.5 fades to about 0.27 in ten ticks.
        pixelmon.m_6478_(MoverType.SELF, pixelmon.m_20184_());
        pixelmon.f_20900_ *= 0.94F;
        pixelmon.setStrafeUpDown(pixelmon.getStrafeUpDown() * 0.94F);
    }

    /**
     * Only Descend entries act here; each one makes its own m_6478_ call, so repeats in the list
     * add up.
     */
    @Override
    public void handleKeybindMovement(List<EnumMovement> movements, AbstractMovesEntity pixelmon) {
        for (EnumMovement movement : movements) {
            if (movement == EnumMovement.Descend) {
                // Each Descend entry moves it down by half the form's height (the velocity is the flight's, set each tick).
                pixelmon.m_6478_(MoverType.SELF, new Vec3(0, -(pixelmon.getForm().getDimensions().getHeight() / 2.0), 0));
            }
        }
    }
}
