// Stand-in for Minecraft's TreeConfiguration: plain (the providers and placers a tree is built from).
package net.minecraft.world.level.levelgen.feature.configurations;

import java.util.List;
import net.minecraft.world.level.levelgen.feature.foliageplacers.FoliagePlacer;
import net.minecraft.world.level.levelgen.feature.stateproviders.BlockStateProvider;
import net.minecraft.world.level.levelgen.feature.treedecorators.TreeDecorator;
import net.minecraft.world.level.levelgen.feature.trunkplacers.TrunkPlacer;

/**
 * Lacks Minecraft's root, dirt, minimum size and vine settings.
 */
public class TreeConfiguration implements FeatureConfiguration {
    public final BlockStateProvider f_68185_;
    public final TrunkPlacer f_68187_;
    public final BlockStateProvider f_161213_;
    public final FoliagePlacer f_68188_;
    public final List<TreeDecorator> f_68184_;

    public TreeConfiguration(BlockStateProvider trunkProvider, TrunkPlacer trunkPlacer, BlockStateProvider foliageProvider, FoliagePlacer foliagePlacer, List<TreeDecorator> decorators) {
        this.f_68185_ = trunkProvider;
        this.f_68187_ = trunkPlacer;
        this.f_161213_ = foliageProvider;
        this.f_68188_ = foliagePlacer;
        this.f_68184_ = decorators;
    }
}
