// Stand-in for Minecraft's WalkNodeEvaluator: plain (walking paths: ground is walkable over a solid block, water is water).
package net.minecraft.world.level.pathfinder;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;

public class WalkNodeEvaluator extends NodeEvaluator {
    public static double m_77611_(BlockGetter level, BlockPos pos) {
        // Any non-air block below counts as full here; Minecraft uses the top of its collision
        // shape, so a slab gives 0.5.
        BlockPos below = pos.m_7495_();
        return below.m_123342_() + (level.m_8055_(below).m_60795_() ? 0.0D : 1.0D);
    }

    public static BlockPathTypes m_77604_(BlockGetter level, BlockPos.MutableBlockPos pos) {
        BlockState state = level.m_8055_(pos);
        if (!state.m_60819_().m_76178_()) {
            return BlockPathTypes.WATER;
        }
        if (!state.m_60795_()) {
            return BlockPathTypes.BLOCKED;
        }
        BlockState below = level.m_8055_(pos.m_7495_());
        return below.m_60795_() ? BlockPathTypes.OPEN : BlockPathTypes.WALKABLE;
    }
}
