package com.pixelmonmod.pixelmon.api.util.helpers;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

public class AIHelper {

    /**
     * Half of the field of view, in degrees, that a mob sees a target in.
     */
    private static final double HALF_FIELD_OF_VIEW = 60.0;

    /**
     * @return whether the target is in front of the mob (within the field of view around where it
     * looks) and in its line of sight
     */
    public static boolean canSeeTargetWithinFieldOfView(Mob mob, LivingEntity target) {
        if (target == null) {
            return false;
        }
        // Both vectors are normalised, so their dot product is the cosine of the angle between
        // them.
        Vec3 look = mob.m_20252_(1.0F).m_82541_();
        Vec3 toTarget = target.m_20182_().m_82546_(mob.m_20182_()).m_82541_();
        // The dot product is clamped to [-1, 1] because rounding can push it just outside, where
        // acos returns NaN.
        double angle = Math.toDegrees(Math.acos(Math.max(-1.0, Math.min(1.0, look.m_82526_(toTarget)))));
        return angle <= HALF_FIELD_OF_VIEW && mob.m_142582_(target);
    }
}
