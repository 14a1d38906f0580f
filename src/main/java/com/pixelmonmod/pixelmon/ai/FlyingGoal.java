package com.pixelmonmod.pixelmon.ai;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.EnumSet;
import java.util.concurrent.TimeUnit;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * The purpose of this Goal is to handle the flying movement. This works as follows: - If Pixelmon is on the ground or
 * in water, has no owner and has flying parameters, this Goal may start and the Pixelmon takes off. - While flying, a
 * target destination is chosen (x, y, z) if needed, and the entity will head towards it; without a target it keeps
 * flying in its current direction, turning away from obstacles. - This Goal never ends while Pixelmon is in the air.
 * Only once Pixelmon has landed on the ground again, the Goal ends.
 */
public class FlyingGoal extends Goal {

	/**
	 * Ten seconds in milliseconds, compared against System.currentTimeMillis() rather than ticks,
	 * so the interval is wall-clock time and does not depend on server tick rate.
	 */
	private static final long OWNER_FIND_INTERVAL = TimeUnit.SECONDS.toMillis(10);

	/**
	 * Compared with a squared distance, so 100 means more than 10 blocks away.
	 */
	private static final double OWNER_DISTANCE_TO_TAKEOFF = 100.0D;

	private final PixelmonEntity pixelmon;

	// Time (in milliseconds) after which the owner will be targeted again
	private long nextOwnerCheckTime;
	
	private BlockPos currentFlightTarget;

	// Ticks since the takeoff started; used to time out the takeoff
	private int flightTicks = 0;

	// Upward speed during takeoff
	private double takeOffSpeed = 0.0D;

	// Target height during takeoff, randomly picked from the flying parameters
	private int targetHeight = 0;

	// Whether takeoff is active; stopped after cooldown or height reached
	private boolean takingOff = false;

	/**
	 * Creates a new Flying Goal for a Pixelmon.
	 * 
	 * @param entity
	 *            Flying Pixelmon entity
	 */
	public FlyingGoal(PixelmonEntity entity) {
		this.pixelmon = entity;
		// Starting at the current time makes the first owner check due on the first tick that
		// looks for one.
		this.nextOwnerCheckTime = System.currentTimeMillis();
		// Claiming both LOOK and MOVE keeps other goals that need these flags from running while
		// this goal is active.
		this.m_7021_(EnumSet.of(Goal.Flag.LOOK, Goal.Flag.MOVE));
	}

	/**
	 * Only run the flying AI Goal when the entity is on the ground, in water or without a flight target, has no owner and no battle,
	 * has flying parameters and meets the takeoff conditions.
	 */
	@Override
	public boolean m_8036_() {
		// The flight-target test is OR-ed with the ground and water tests, so an airborne entity
		// that has no target may also start the goal.
		return ((pixelmon.m_20096_() || pixelmon.m_5842_()) || this.currentFlightTarget == null) && pixelmon.m_269323_() == null && pixelmon.battleController == null
				&& pixelmon.getFlyingParameters() != null && checkTakeOffConditions();
	}

	/**
	 * Continuously check if takeoff requirements were fulfilled here.
	 */
	private boolean checkTakeOffConditions() {
		// A grounded Pixelmon never takes off, whatever the other conditions are.
		if (pixelmon.grounded) {
			return false;
		}
		// Take off when the owner is alive and far away
		if (pixelmon.m_269323_() != null && pixelmon.m_269323_().m_6084_() && pixelmon.m_20280_(pixelmon.m_269323_()) > OWNER_DISTANCE_TO_TAKEOFF) {
			return true;
		}

		Player nearest = pixelmon.m_9236_().m_45930_(pixelmon, 6.0D);
		// A player within 6 blocks who is not the owner startles the Pixelmon into the air.
		if (nearest != null && nearest != pixelmon.m_269323_()) {
			return true;
		}

		// Small chance for spontaneous takeoff
		return Math.random() < 0.015D;
	}

	/**
	 * This Goal should only be stopped after landing on the ground again.
	 */
	@Override
	public boolean m_8045_() {
		// The goal keeps running for as long as the entity is off the ground, so landing is the
		// only normal way it ends.
		return !this.pixelmon.m_20096_();
	}

	/**
	 * Tell the entity's body that it is now flying.
	 */
	@Override
	public void m_8056_() {
		this.takeOff();
	}

	/**
	 * Reset flight ticks and target after landing.
	 */
	@Override
	public void m_8041_() {
		// Every flight field is cleared here so the next takeoff starts fresh. This method is also
		// called from tick() to abort a takeoff.
		flightTicks = 0;
		currentFlightTarget = null;
		takingOff = false;
		targetHeight = 0;
		takeOffSpeed = 0.0D;
	}

	/**
	 * Tick method; steers towards the current flight target, or keeps flying when no target is set.
	 */
	@Override
	public void m_8037_() {

		// Track flight ticks (close to the entity tick)
		flightTicks++;

		// End takeoff on either cooldown or specific height reached
		if (flightTicks > 100 && takingOff || this.takingOff && this.pixelmon.m_20186_() >= this.targetHeight) {
			this.takingOff = false;
			flightTicks = 0;
		}

		// While taking off, use the constant ascent speed
		if (takingOff) {
			// Only vertical speed is replaced. Horizontal speed is kept and then nudged forward
			// along the look direction by 0.02.
			this.pixelmon.m_20334_(this.pixelmon.m_20184_().m_7096_(), takeOffSpeed, this.pixelmon.m_20184_().m_7094_());
			this.pixelmon.m_246865_(this.pixelmon.m_20154_().m_82490_(0.02D));
			// Hitting something vertically or horizontally during the climb resets all state,
			// ending the takeoff early.
			if (this.pixelmon.f_185931_ || this.pixelmon.f_19862_) {
				m_8041_(); // end the takeoff
			}
			// No steering or landing-spot logic runs while the entity is still climbing.
			return;
		}

		// Periodically target the owner
		if (pixelmon.m_269323_() != null) {
			// The owner check can overwrite the current target, so it runs before
			// checkForLandingSpot, which may then discard it.
			lookForOwnerEntity();
		}

		// Set new landing spot if needed
		checkForLandingSpot();

		AABB box = this.pixelmon.m_20191_();

		// Both the top and bottom planes of the hitbox are traced, so obstacles that only one edge
		// would clip are still detected.
		HitResult hitResult = checkIfHitboxWillFlyIntoBlock(box.f_82292_);

		if (hitResult.m_6662_() == HitResult.Type.MISS) {
			hitResult = checkIfHitboxWillFlyIntoBlock(box.f_82289_);
		}

		if (hasLandingSpot()) {
			if (hitResult.m_6662_() == HitResult.Type.MISS) {
				// Adding 0.5 aims at the block centre, and the 0.1 on y aims just above the
				// block's floor.
				double dx = this.currentFlightTarget.m_123341_() + 0.5D - this.pixelmon.m_20185_();
				double dy = this.currentFlightTarget.m_123342_() + 0.1D - this.pixelmon.m_20186_();
				double dz = this.currentFlightTarget.m_123343_() + 0.5D - this.pixelmon.m_20189_();
				// Each axis moves 10% of the way toward a signed target speed: ±1 horizontally and
				// ±0.7 vertically. For example, vx 0 heading to +x gives 0.1 and then 0.19.
				this.pixelmon.m_20334_(this.pixelmon.m_20184_().m_7096_() + (Math.signum(dx) - this.pixelmon.m_20184_().m_7096_()) * 0.10000000149011612D, this.pixelmon.m_20184_().m_7098_() + (Math.signum(dy) * 0.699999988079071D - this.pixelmon.m_20184_().m_7098_()) * 0.10000000149011612D, this.pixelmon.m_20184_().m_7094_() + (Math.signum(dz) - this.pixelmon.m_20184_().m_7094_()) * 0.10000000149011612D);
				// atan2 gives the heading in degrees. Subtracting 90 converts it to the entity's
				// yaw convention.
				float rotationY = (float) (Math.atan2(this.pixelmon.m_20184_().m_7094_(), this.pixelmon.m_20184_().m_7096_()) * 180.0D / 3.141592653589793D) - 90.0F;
				// Wrapping to [-180, 180) makes the entity turn the short way around.
				float deltaRotation = Mth.m_14177_(rotationY - this.pixelmon.m_146908_());
				this.pixelmon.m_146922_(this.pixelmon.m_146908_() + deltaRotation);
			}
		} else {
			maintainFlight(hitResult.m_6662_() != HitResult.Type.MISS);
		}
		super.m_8037_();
	}

	/**
	 * Discards an invalid landing spot and occasionally picks a new one ahead of the Pixelmon.
	 */
	private void checkForLandingSpot() {
		// Discard the current landing spot if it is no longer air or too close to the bottom
		if (this.currentFlightTarget != null && (!this.pixelmon.m_9236_().m_46859_(this.currentFlightTarget) || this.currentFlightTarget.m_123342_() < -63)) {
			currentFlightTarget = null;
		}

		if (this.currentFlightTarget == null || RandomHelper.getRandom().nextInt(30) == 0) {
			// Aims roughly 200 ticks ahead along the current velocity, with ±25 blocks of jitter.
			// y is 0 because the heightmap lookup below replaces it.
			currentFlightTarget = new BlockPos((int) (pixelmon.m_20185_() + pixelmon.m_20184_().m_7096_() * 200 + RandomHelper.getRandom().nextInt(50) - 25), 0, (int) (this.pixelmon.m_20189_() + this.pixelmon.m_20184_().m_7094_() * 200 + RandomHelper.getRandom().nextInt(50) - 25));
			// Moves the spot to the top motion-blocking surface at that column.
			this.currentFlightTarget = this.pixelmon.m_9236_().m_5452_(Heightmap.Types.MOTION_BLOCKING, this.currentFlightTarget);
			if (!pixelmon.m_9236_().m_46859_(this.currentFlightTarget) || isLandingSpotAnAirBlockAboveWater(3)) {
				// Reject spots that aren't air or lie above water
				this.currentFlightTarget = null;
			}
		}
	}

	/**
	 * Checks if the Pixelmon currently has a landing spot.
	 */
	private boolean hasLandingSpot() {
		return this.currentFlightTarget != null;
	}

	/**
	 * Number of ticks between flaps. It is re-randomised after every flap.
	 */
	private int nextWingBeat = 10;
	private int wingBeatTick = 0;

	/**
	 * Remembers the sign of the last free turn so that obstacle turns keep rotating the same way
	 * instead of oscillating.
	 */
	boolean lastChangeDirection;

	private void maintainFlight(boolean hasObstacle) {
		wingBeatTick++;
		if ((hasObstacle || wingBeatTick >= nextWingBeat) && pixelmon.getFlyingParameters() != null) {
			pickDirection(hasObstacle);
			// Jitters the flap interval by about ±20%. For example, flap rate 20 gives 20 +
			// (int)(r·8 − 4), which is 16 to 23 ticks.
			nextWingBeat = pixelmon.getFlyingParameters().getFlapRate() + (int) (Math.random() * 0.4 * (double) pixelmon.getFlyingParameters().getFlapRate() - 0.2 * (double) pixelmon.getFlyingParameters().getFlapRate());

			// Forward travel input grows with the Speed stat. For example, speed 100 with modifier
			// 1 gives 4 + 1 = 5.
			pixelmon.m_7023_(new Vec3(0.0D, 0.0D, 4.0f + pixelmon.getPokemon().getStat(BattleStatsType.SPEED) / 100F * pixelmon.getFlyingParameters().getFlySpeedModifier()));
			// Each flap resets upward speed to (flapRate + 1) / 100. For example, flap rate 20
			// gives 0.21.
			this.pixelmon.m_20334_(this.pixelmon.m_20184_().m_7096_(), (pixelmon.getFlyingParameters().getFlapRate() + 1) * 0.01D, this.pixelmon.m_20184_().m_7094_());
			wingBeatTick = 0;
		}
	}

	public void pickDirection(boolean useLastChangeDirection) {

		double rotAmt;
		if (useLastChangeDirection) {
			// An obstacle always forces a 5 to 9 degree turn. It is negated when the last free
			// turn was positive.
			rotAmt = RandomHelper.getRandom().nextInt(5) + 5D; // between 5 and 9
			if (this.lastChangeDirection) {
				rotAmt *= -1;
			}
		} else {
			// A free turn is a small drift between −5 and +4 degrees.
			rotAmt = RandomHelper.getRandom().nextInt(10) - 5D; // between -5 and 4
			lastChangeDirection = rotAmt > 0;
		}
		this.pixelmon.m_146922_((float) (pixelmon.m_146908_() + rotAmt));
	}

	/**
	 * Every few seconds, sets a point just above the owner as the new flight target.
	 */
	private void lookForOwnerEntity() {
		if (this.pixelmon.m_269323_() != null && System.currentTimeMillis() > nextOwnerCheckTime) {
			// Track next check
			this.nextOwnerCheckTime = System.currentTimeMillis() + OWNER_FIND_INTERVAL;
			// The target is one block above the owner's feet, truncated to block coordinates.
			currentFlightTarget = new BlockPos((int) this.pixelmon.m_269323_().m_20185_(), (int) this.pixelmon.m_269323_().m_20186_() + 1, (int) this.pixelmon.m_269323_().m_20189_());
		}
	}

	/***
	 * Special main takeoff method, enabling upward movement. Only executed once at the start of the flying mode.
	 */
	private void takeOff() {
		pixelmon.setFlying(true);
		this.takingOff = true;
		this.flightTicks = 0;
		if (pixelmon.getFlyingParameters() != null) {
			// The height is absolute: the current y plus a random value between the minimum and
			// maximum fly heights.
			this.targetHeight = (int) this.pixelmon.m_20186_() + RandomHelper.getRandomNumberBetween(pixelmon.getFlyingParameters().getFlyHeightMin(), pixelmon.getFlyingParameters().getFlyHeightMax());
		}
		// Upward speed scales with Speed and has a floor of 0.05. Speed 228 gives 0.392, and speed
		// 12 gives 0.032, which is raised to 0.05.
		this.takeOffSpeed = Math.max(0.05D, 0.012D + pixelmon.getPokemon().getStat(BattleStatsType.SPEED) / 600f);
	}

	/**
	 * Checks if the target for the flight movement is located above (by a set amount of blocks) any water block.
	 */
	private boolean isLandingSpotAnAirBlockAboveWater(int amountOfBlocksToCheck) {
		// Scans downward through air. The first water block found returns true, and the first
		// solid block returns false.
		for (int i = 0; i < amountOfBlocksToCheck; i++) {
			// Check if water is found before any obstacles or land are reached
			if (pixelmon.f_19853_.m_8055_(this.currentFlightTarget.m_6625_(i + 1)).m_60713_(Blocks.f_49990_)
					|| pixelmon.f_19853_.m_8055_(this.currentFlightTarget.m_6625_(i + 1)).m_60713_(Blocks.f_50016_)) {
				if (pixelmon.f_19853_.m_8055_(this.currentFlightTarget.m_6625_(i + 1)).m_60713_(Blocks.f_49990_)) {
					return true;
				}
			} else {
				return false;
			}
		}
		// Three air blocks with no water below also count as not above water.
		return false;
	}

	/**
	 * Traces a projected path based on the current flight direction and speed, at the given height, and returns the
	 * first block it collides with, if any.
	 * 
	 * @param y
	 *            Plane height (typically one of the Pixelmon hitbox boundaries)
	 * @return Hit result with the flight path colliding blocks, if any
	 */
	private HitResult checkIfHitboxWillFlyIntoBlock(double y) {
		// If the hit result, calculated for a hitbox layer of the Pixelmon,
		// is a block result, the Pixelmon is facing an obstacle.
		return this.pixelmon.m_9236_().m_45547_(new ClipContext(new Vec3(pixelmon.m_20185_(), y, this.pixelmon.m_20189_()), new Vec3(pixelmon.m_20185_() + this.pixelmon.m_20184_().m_7096_() * 100, y, this.pixelmon.m_20189_() + this.pixelmon.m_20184_().m_7094_() * 100), ClipContext.Block.COLLIDER, ClipContext.Fluid.SOURCE_ONLY, this.pixelmon));
	}
}
