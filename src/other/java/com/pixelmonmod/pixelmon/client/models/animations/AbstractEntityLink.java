/*
 * Base for links driven by an entity's motion value. apply reads the delta for srcAxis from the
 * entity's DeltaListener and hands it to the subclass's applyImpl, which decides how that value
 * moves the target part.
 */
package com.pixelmonmod.pixelmon.client.models.animations;

import com.pixelmonmod.pixelmon.entities.DeltaListener;
import com.pixelmonmod.pixelmon.entities.EnumEntityValue;
import com.pixelmonmod.pixelmon.entities.pixelmon.Entity2HasModel;

public abstract class AbstractEntityLink implements IDeltaLink {
    public final ModuleDeltaRelation target;
    public final EnumEntityValue srcAxis;
    /**
     * Inclusive speed bounds checked by isInRange.
     */
    public final double floorValidSpeed;
    public final double ceilingValidSpeed;

    public AbstractEntityLink(ModuleDeltaRelation target, EnumEntityValue srcAxis, double floorValidSpeed, double ceilingValidSpeed) {
        this.target = target;
        this.srcAxis = srcAxis;
        this.floorValidSpeed = floorValidSpeed;
        this.ceilingValidSpeed = ceilingValidSpeed;
    }

    /**
     * Final, so subclasses only supply applyImpl and cannot skip the listener setup.
     */
    @Override
    public final void apply(Entity2HasModel entity) {
        // The listener is created lazily on the first apply, so an entity without one gets it here
        // before its delta is read.
        if (entity.deltas == null) entity.deltas = new DeltaListener(entity);

        applyImpl(entity.deltas.getDelta(srcAxis));
    }

    protected abstract double deltaImpl(Entity2HasModel entity);

    protected abstract void applyImpl(double delta);

    /**
     * Both ends count. Example: bounds 0.1 to 2 accept 0.1 and 2 but reject 2.5.
     */
    protected boolean isInRange(double speed) {
        return floorValidSpeed <= speed && speed <= ceilingValidSpeed;
    }
}
