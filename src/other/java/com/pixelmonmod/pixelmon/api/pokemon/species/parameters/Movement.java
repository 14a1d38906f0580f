/*
 * Holds a species' movement abilities: riding, flying, surfing and shoulder riding. Alongside them
 * sit the parameter objects for riding offsets, swimming, free flight and mounted flight logic.
 * The values are set once through a constructor and then only read.
 */
package com.pixelmonmod.pixelmon.api.pokemon.species.parameters;

import com.pixelmonmod.pixelmon.api.pokemon.species.parameters.flying.FlyingParameters;
import com.pixelmonmod.pixelmon.api.pokemon.species.parameters.swimming.SwimmingParameters;

public class Movement {
	private boolean rideable;
	private boolean canFly;
	private boolean canSurf;
	private boolean canRideShoulder;
	private RidingOffsets ridingOffsets;
	private SwimmingParameters swimmingParameters;
	private FlyingParameters flyingParameters;
	private ControlledMovementLogic mountedFlyingParameters;

	/**
	 * Leaves every flag false and every parameter reference null, so callers must handle null from
	 * the getters.
	 */
	public Movement() {
	};

	/**
	 * Stores each argument reference as given. No null check or defaulting happens here.
	 */
	public Movement(boolean rideable, boolean canFly, boolean canSurf, boolean canRideShoulder,
			RidingOffsets ridingOffsets, SwimmingParameters swimmingParameters, FlyingParameters flyingParameters,
			ControlledMovementLogic mountedFlyingParameters) {

		this.rideable = rideable;
		this.canFly = canFly;
		this.canSurf = canSurf;
		this.canRideShoulder = canRideShoulder;
		this.ridingOffsets = ridingOffsets;
		this.swimmingParameters = swimmingParameters;
		this.flyingParameters = flyingParameters;
		this.mountedFlyingParameters = mountedFlyingParameters;
	}

	public boolean isRideable() {
		return rideable;
	}

	public boolean canFly() {
		return canFly;
	}

	public boolean canSurf() {
		return canSurf;
	}

	public boolean canRideShoulder() {
		return canRideShoulder;
	}

	public SwimmingParameters getSwimmingParameters() {
		return swimmingParameters;
	}

	public FlyingParameters getFlyingParameters() {
		return flyingParameters;
	}

	/**
	 * Returns the movement logic used when ridden, typed as ControlledMovementLogic despite the
	 * getter's name.
	 */
	public ControlledMovementLogic getMountedFlyingParameters() {
		return mountedFlyingParameters;
	}

	public RidingOffsets getRidingOffsets() {
		return ridingOffsets;
	}
}
