/*
 * Holds a species' movement settings: flags for riding, flying, surfing and shoulder riding, the
 * riding offsets, swimming and flying parameters, and the logic used while mounted. The class has
 * no setters; the full constructor stores each argument as given. The no-argument constructor
 * leaves every flag false and every object field null, so callers of the getters must cope with
 * null.
 */
package com.pixelmonmod.pixelmon.api.pokemon.species.parameters;

import com.pixelmonmod.pixelmon.api.pokemon.species.parameters.flying.FlyingParameters;
import com.pixelmonmod.pixelmon.api.pokemon.species.parameters.swimming.SwimmingParameters;

import javax.annotation.CheckForNull;

public class Movement {
    private boolean rideable;
    private boolean canFly;
    private boolean canSurf;
    private boolean canRideShoulder;

    private RidingOffsets ridingOffsets;

    private SwimmingParameters swimmingParameters;
    private FlyingParameters flyingParameters;
    /**
     * The field is named for flying but typed as ControlledMovementLogic, and
     * getMountedFlyingParameters returns it unchanged.
     */
    private ControlledMovementLogic mountedFlyingParameters;

    public Movement() {
    }

    public Movement(boolean rideable,
                    boolean canFly,
                    boolean canSurf,
                    boolean canRideShoulder,
                    RidingOffsets ridingOffsets,
                    SwimmingParameters swimmingParameters,
                    FlyingParameters flyingParameters,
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
        return this.rideable;
    }

    public boolean canFly() {
        return this.canFly;
    }

    public boolean canSurf() {
        return this.canSurf;
    }
    public boolean canRideShoulder() {return this.canRideShoulder;}

    /**
     * This may be null, for example on a Movement built with the no-argument constructor.
     */
    @CheckForNull
    public SwimmingParameters getSwimmingParameters() {
        return this.swimmingParameters;
    }

    @CheckForNull
    public FlyingParameters getFlyingParameters() {
        return this.flyingParameters;
    }

    public ControlledMovementLogic getMountedFlyingParameters() {
        return this.mountedFlyingParameters;
    }

    public RidingOffsets getRidingOffsets() {
        return this.ridingOffsets;
    }
}
