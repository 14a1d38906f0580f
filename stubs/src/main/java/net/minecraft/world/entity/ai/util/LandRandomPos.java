// Stand-in for Minecraft's LandRandomPos: working (a random spot on the ground near a mob, within the ranges given).
package net.minecraft.world.entity.ai.util;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

import javax.annotation.Nullable;

public class LandRandomPos {
    @Nullable
    public static Vec3 m_148488_(PathfinderMob mob, int horizontalRange, int verticalRange) {
        var random = mob.m_217043_();
        int dx = random.m_188503_(2 * horizontalRange + 1) - horizontalRange;
        int dy = random.m_188503_(2 * verticalRange + 1) - verticalRange;
        int dz = random.m_188503_(2 * horizontalRange + 1) - horizontalRange;
        BlockPos pos = mob.m_20183_().m_7918_(dx, dy, dz);
        return Vec3.m_82512_(pos);
    }
}
