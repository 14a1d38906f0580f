/*
 * Copies one rotation of a source module onto one rotation of the target, shifted by a zero offset
 * and scaled by factor. All angles are given in degrees and kept in radians.
 */
package com.pixelmonmod.pixelmon.client.models.animations;

import com.pixelmonmod.pixelmon.entities.pixelmon.Entity2HasModel;

public class DeltaLinkModuleSimple extends AbstractModuleLink {
    public float factor;
    public float floorValidRad;
    public float ceilingValidRad;
    /**
     * Offset subtracted before scaling, so a source angle equal to zero contributes nothing.
     */
    public float zero;
    public final EnumRotation targetAxis;

    public DeltaLinkModuleSimple(Module src, ModuleDeltaRelation target, EnumRotation srcAxis, EnumRotation targetAxis, float factor, float floorValidDeg, float ceilingValidDeg) {
        this(src, target, srcAxis, targetAxis, factor, floorValidDeg, ceilingValidDeg, 0);
    }

    public DeltaLinkModuleSimple(Module src, ModuleDeltaRelation target, EnumRotation srcAxis, EnumRotation targetAxis, float factor, float floorValidDeg, float ceilingValidDeg, float zero) {
        super(src, target, srcAxis);
        this.targetAxis = targetAxis;
        this.factor = factor;
        this.floorValidRad = floorValidDeg * 0.017453292F;
        this.ceilingValidRad = ceilingValidDeg * 0.017453292F;
        this.zero = zero * 0.017453292F;
    }

    @Override
    public void apply(Entity2HasModel entity) {
        float delta = src.getDelta(srcAxis);

        // Example: zero of 10 degrees is about 0.1745 rad. A delta of 0.5 rad with factor 2 gives
        // (0.5 - 0.1745) * 2, about 0.651. An out-of-range angle becomes 0.
        delta = isInRange(delta) ? (delta - zero) * factor : 0;

        // Runs even for 0, which leaves the target's sum unchanged.
        target.addDelta(delta, targetAxis);
    }

    private boolean isInRange(float radians) {
        return floorValidRad <= radians && radians <= ceilingValidRad;
    }
}
