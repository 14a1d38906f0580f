// Stand-in for Minecraft's TreeFeature: plain (where a tree may grow; no tree is generated here).
package net.minecraft.world.level.levelgen.feature;

import com.mojang.serialization.Codec;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelSimulatedReader;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;

public class TreeFeature extends Feature<TreeConfiguration> {
    public TreeFeature(Codec<TreeConfiguration> codec) {
        super(codec);
    }

    /** A tree may take a spot that is air, leaves or a replaceable plant. */
    public static boolean m_67272_(LevelSimulatedReader level, BlockPos pos) {
        return level.m_7433_(pos, state -> state.m_60795_() || state.m_60734_() instanceof LeavesBlock || state.m_247087_());
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<TreeConfiguration> context) {
        // Always fails here; Minecraft's feature grows the tree.
        return false;
    }
}
