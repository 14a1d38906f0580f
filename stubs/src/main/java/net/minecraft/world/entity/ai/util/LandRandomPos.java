// Stand-in for Minecraft's LandRandomPos: working (a random spot on the ground near a mob: within the horizontal range
// on either side, on top of the ground there, and no further up or down from the mob than the vertical range).
package net.minecraft.world.entity.ai.util;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;

import javax.annotation.Nullable;

public class LandRandomPos {
    @Nullable
    public static Vec3 m_148488_(PathfinderMob mob, int horizontalRange, int verticalRange) {
        var random = mob.m_217043_();
        int dx = random.m_188503_(2 * horizontalRange + 1) - horizontalRange;
        int dz = random.m_188503_(2 * horizontalRange + 1) - horizontalRange;
        BlockPos ground = mob.m_9236_().m_5452_(Heightmap.Types.MOTION_BLOCKING, mob.m_20183_().m_7918_(dx, 0, dz));
        // Minecraft tries up to ten spots; here one miss gives null.
        if (Math.abs(ground.m_123342_() - mob.m_20183_().m_123342_()) > verticalRange) {
            return null;
        }
        return Vec3.m_82539_(ground);
    }
}
