/*
 * Tree decorator that, with a configured chance, puts one chest beside a bottom trunk log and
 * attaches a loot table to it. The codec round-trips only the probability. Placement reads logs
 * from the decoration context, picks the lowest layer and writes the chest through the context.
 */
package com.pixelmonmod.pixelmon.world.generation.features.tree.berry.decorator;

import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.world.generation.TreeDecoratorTypes;

import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelSimulatedReader;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.treedecorators.TreeDecorator;
import net.minecraft.world.level.levelgen.feature.treedecorators.TreeDecoratorType;
import net.minecraftforge.registries.ForgeRegistries;

public class PresentTreeDecorator extends TreeDecorator {

    /**
     * Decoding rejects probabilities outside 0 to 1; encoding reads the field back.
     */
    public static final Codec<PresentTreeDecorator> CODEC = Codec.floatRange(0, 1).fieldOf("probability").xmap(PresentTreeDecorator::new, treeDecorator -> treeDecorator.probability).codec();

    private final float probability;

    public PresentTreeDecorator(float probability) {
        this.probability = probability;
    }

    @Override
    protected TreeDecoratorType<?> m_6663_() {
        return TreeDecoratorTypes.CHRISTMAS_PRESENTS.get();
    }

    @Override
    public void m_214187_(Context context) {
        place(context.m_226058_(), context.m_226067_(), context.m_226068_(), context.m_226069_(), context);
    }

    public void place(LevelSimulatedReader level, RandomSource randomSource, List<BlockPos> logPositions, List<BlockPos> leavesPositions, Context context) {
        // A roll below the probability passes, so 0 never places a chest. The empty check keeps
        // the minimum below from having no value.
        if (randomSource.m_188501_() < this.probability && !logPositions.isEmpty()) {
            int i = logPositions.stream().mapToInt(blockPos -> blockPos.m_123342_()).min().getAsInt();
            // Takes every log sharing the lowest y; at least one matches, since the minimum came
            // from this same list.
            List<BlockPos> list = logPositions.stream().filter(logPos -> logPos.m_123342_() == i).collect(Collectors.toList());
            if (!list.isEmpty()) {
                BlockPos blockpos = list.get(randomSource.m_188503_(list.size()));

                // Put a loot chest beside a random bottom log, facing away from the trunk
                for (Direction direction : Direction.f_122349_) {
                    BlockPos logPos = blockpos.m_121945_(direction);
                    // Neighbours that are logs of this tree are skipped; the first other
                    // direction, in the array's order, gets the chest.
                    if (!logPositions.contains(logPos)) {
                        BlockState blockstate = Blocks.f_50087_.m_49966_().m_61124_(ChestBlock.f_51478_, direction);
                        context.m_226061_(logPos, blockstate);
                        // The chest's block entity is fetched right after it is placed, and its
                        // loot table is set with a fixed seed argument, so every present gets the
                        // same seed.
                        BlockEntity tileentity = level.m_141902_(logPos, ForgeRegistries.BLOCK_ENTITY_TYPES.getValue(ResourceLocationHelper.of("minecraft:chest"))).get();
                        ((RandomizableContainerBlockEntity) tileentity).m_59626_(ResourceLocationHelper.of("pixelmon", "chests/christmas"), 1210212L);

                        // Returning after the first chest caps each tree at one present.
                        return;
                    }
                }

            }
        }
    }
}
