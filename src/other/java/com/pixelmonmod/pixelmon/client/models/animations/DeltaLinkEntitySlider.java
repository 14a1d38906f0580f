/*
 * Maps an entity motion value onto one geometry dimension of the target through
 * GeometryHelper.lineSlider, adding nothing when the value is outside the speed bounds.
 */
package com.pixelmonmod.pixelmon.client.models.animations;

import com.pixelmonmod.pixelmon.entities.EnumEntityValue;
import com.pixelmonmod.pixelmon.entities.pixelmon.Entity2HasModel;
import com.pixelmonmod.pixelmon.util.helpers.GeometryHelper;

public class DeltaLinkEntitySlider extends AbstractEntityLink {
    public final EnumGeomData targetDimension;
    public final double srcA, srcB;
    public final float targetA, targetB;

    public DeltaLinkEntitySlider(ModuleDeltaRelation target, EnumEntityValue srcAxis, EnumGeomData targetDimension,
                                 double floorValidSpeed, double ceilingValidSpeed, double srcA, double srcB, float targetA, float targetB) {
        //           deg -> rad version
        super(target, srcAxis, floorValidSpeed, ceilingValidSpeed);
        this.targetDimension = targetDimension;
        this.srcA = srcA;
        this.srcB = srcB;
        // Rotation targets are given in degrees and stored in radians, so 90 becomes about 1.5708.
        // Location targets are kept as given, and srcA and srcB are never converted.
        this.targetA = targetDimension.isRotation() ? targetA * 0.017453292F : targetA;
        this.targetB = targetDimension.isRotation() ? targetB * 0.017453292F : targetB;
    }

    @Override
    protected double deltaImpl(Entity2HasModel entity) {
        // Reads entity.deltas without a null check, so the listener must already exist.
        return entity.deltas.getDelta(srcAxis);
    }

    @Override
    public void applyImpl(double delta) {
        // An out-of-range value adds nothing, leaving the target's sum from other links unchanged.
        if (isInRange(delta)) {
            float change = (float) GeometryHelper.lineSlider(delta, srcA, srcB, targetA, targetB);
            target.addDelta(change, targetDimension);
        }
    }
}
