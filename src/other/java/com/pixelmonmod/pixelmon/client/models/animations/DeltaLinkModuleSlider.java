/*
 * Maps one rotation of a source module onto one rotation of the target. The angle goes through
 * GeometryHelper.slider over the source bounds, then through inverseSlider over the target bounds.
 * All limits are given in degrees and stored in radians.
 */
package com.pixelmonmod.pixelmon.client.models.animations;

import com.pixelmonmod.pixelmon.entities.pixelmon.Entity2HasModel;
import com.pixelmonmod.pixelmon.util.helpers.GeometryHelper;

public class DeltaLinkModuleSlider extends AbstractModuleLink {
    protected final EnumRotation targetAxis;
    protected final float floorValidRad, ceilingValidRad, srcMin, srcMax, targetMin, targetMax;
    protected boolean halt = true;

    public DeltaLinkModuleSlider(Module src, ModuleDeltaRelation target, EnumRotation srcAxis, EnumRotation targetAxis, float floorValidDeg, float ceilingValidDeg, float srcMin, float srcMax, float targetMin, float targetMax) {
        super(src, target, srcAxis);
        this.targetAxis = targetAxis;
        // Inclusive bounds on the raw source angle, checked before any mapping.
        this.floorValidRad = floorValidDeg * 0.017453292F;
        this.ceilingValidRad = ceilingValidDeg * 0.017453292F;
        this.srcMin = srcMin * 0.017453292F;
        this.srcMax = srcMax * 0.017453292F;
        this.targetMin = targetMin * 0.017453292F;
        this.targetMax = targetMax * 0.017453292F;
    }

    @Override
    public void apply(Entity2HasModel entity) {
        float delta = src.getDelta(srcAxis);

        // Out-of-range angles contribute 0, so only angles from floorValidRad to ceilingValidRad
        // move the target.
        delta = (float) (isInRange(delta) ? GeometryHelper.inverseSlider(GeometryHelper.slider(delta, srcMin, srcMax), targetMin, targetMax) : 0);

        target.addDelta(delta, targetAxis);
    }

    /**
     * Example: bounds of 0 to 45 degrees are about 0 to 0.7854 rad, so an angle of -0.1 rad is
     * rejected.
     */
    private boolean isInRange(float radians) {
        return floorValidRad <= radians && radians <= ceilingValidRad;
    }
}
