/*
 * Drives all three rotation axes of the target from one rotation of a source module. The source
 * angle passes through GeometryHelper.lineSlider once per axis, each axis with its own endpoint
 * pair. All angles are given in degrees and stored in radians, and nothing is added when the
 * source angle is outside the valid bounds.
 */
package com.pixelmonmod.pixelmon.client.models.animations;

import com.pixelmonmod.pixelmon.entities.pixelmon.Entity2HasModel;
import com.pixelmonmod.pixelmon.util.helpers.GeometryHelper;

public class DeltaLinkModuleCompound extends AbstractModuleLink {
    public final float floorValidRad, ceilingValidRad, srcMin, srcMax, xA, xB, yA, yB, zA, zB;

    public DeltaLinkModuleCompound(Module src, ModuleDeltaRelation target, EnumRotation srcAxis,
                                   float floorIgnoreDeg, float ceilingIgnoreDeg, float srcMin, float srcMax, float xDelta, float yDelta, float zDelta
    ) {
        // Short form: each axis's first endpoint is 0, so xDelta, yDelta and zDelta become the
        // second endpoints. The two leading angles act as the inclusive valid bounds.
        this(src, target, srcAxis, floorIgnoreDeg, ceilingIgnoreDeg, srcMin, srcMax, 0, xDelta, 0, yDelta, 0, zDelta);
    }

    public DeltaLinkModuleCompound(Module src, ModuleDeltaRelation target, EnumRotation srcAxis,
                                   float floorValidDeg, float ceilingValidDeg, float srcA, float srcB, float xA, float xB, float yA, float yB, float zA, float zB
    ) {
        super(src, target, srcAxis);
        this.floorValidRad = floorValidDeg * 0.017453292F;
        this.ceilingValidRad = ceilingValidDeg * 0.017453292F;
        // srcMin and srcMax come straight from srcA and srcB, so they keep whatever order the
        // caller passes.
        this.srcMin = srcA * 0.017453292F;
        this.srcMax = srcB * 0.017453292F;
        this.xA = xA * 0.017453292F;
        this.xB = xB * 0.017453292F;
        this.yA = yA * 0.017453292F;
        this.yB = yB * 0.017453292F;
        this.zA = zA * 0.017453292F;
        this.zB = zB * 0.017453292F;
    }

    @Override
    public void apply(Entity2HasModel entity) {
        float srcDelta = src.getDelta(srcAxis);
        // The same source angle feeds all three axes, and the addDelta call adds to the target's
        // x, y and z rotation sums together.
        if (isInRange(srcDelta)) {
            target.addDelta(
                    (float) GeometryHelper.lineSlider(srcDelta, srcMin, srcMax, xA, xB),
                    (float) GeometryHelper.lineSlider(srcDelta, srcMin, srcMax, yA, yB),
                    (float) GeometryHelper.lineSlider(srcDelta, srcMin, srcMax, zA, zB)
            );
        }
    }

    /**
     * Example: bounds of -30 to 30 degrees are about -0.5236 to 0.5236 rad, so a source angle of
     * 0.6 rad is rejected.
     */
    private boolean isInRange(float radians) {
        return floorValidRad <= radians && radians <= ceilingValidRad;
    }
}
