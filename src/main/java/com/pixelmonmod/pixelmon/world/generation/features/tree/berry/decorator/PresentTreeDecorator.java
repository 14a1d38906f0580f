package com.pixelmonmod.pixelmon.world.generation.features.tree.berry.decorator;

import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.world.generation.TreeDecoratorTypes;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Vec3i;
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

/**
 * Tree decorator that may leave one chest with a loot table beside the bottom of the tree.
 */
public class PresentTreeDecorator extends TreeDecorator {

    /**
     * probability is kept between 0 and 1 by the codec.
     */
    public static final Codec<PresentTreeDecorator> CODEC = Codec.floatRange(0f, 1f).fieldOf("probability").xmap(
            PresentTreeDecorator::new,
            decorator -> decorator.probability
    ).codec();
    private final float probability;

    public PresentTreeDecorator(float chance) {
        this.probability = chance;
    }

    @Override
    protected TreeDecoratorType<?> m_6663_() {
        return TreeDecoratorTypes.CHRISTMAS_PRESENTS.get();
    }

    @Override
    public void m_214187_(Context context) {
        this.place(context.m_226058_(), context.m_226067_(), context.m_226068_(), context.m_226069_(), context);
    }

    /**
     * Places a chest with the christmas loot table next to one of the lowest logs of the tree.
     */
    public void place(LevelSimulatedReader level, RandomSource rand, List<BlockPos> logs, List<BlockPos> leaves, TreeDecorator.Context context) {
        // A chest is placed when the roll is below probability (it once was placed when the roll was
        // not below it); an empty log list skips everything, which also keeps min() from failing.
        if (rand.m_188501_() < this.probability && !logs.isEmpty()) {
            int lowestY = logs.stream().mapToInt(Vec3i::m_123342_).min().getAsInt(); // get the lowest Y value out of all logs
            // All logs sharing the lowest y count, so a trunk two wide can offer more than one
            // spot.
            var lowestLogs = logs.stream().filter(log -> log.m_123342_() == lowestY).toList(); // pick logs that are at the bottom of the tree
            if (lowestLogs.isEmpty()) return;

            BlockPos chestPos = lowestLogs.get(rand.m_188503_(lowestLogs.size())); // pick a random log from this list to place a chest
            // Directions are tried in fixed order and the first free side wins, so at most one
            // chest is placed.
            for (Direction value : Direction.f_122349_) { // loop through all possible directions to place the gift, this allows us to try all directions to place it in
                if (!logs.contains(chestPos.m_121945_(value))) { // check that the position in this direction isn't part of the actual tree
                    // The chest faces the direction it was stepped out in, away from the log, and goes in that
                    // free cell beside the log (it once replaced the log itself).
                    BlockState chest = Blocks.f_50087_.m_49966_().m_61124_(ChestBlock.f_51478_, value); // place chest facing away from the tree
                    context.m_226061_(chestPos.m_121945_(value), chest);
                    // place loot table in the chest
                    BlockEntity tileEntity = level.m_141902_(chestPos.m_121945_(value), ForgeRegistries.BLOCK_ENTITY_TYPES.getValue(ResourceLocationHelper.of("minecraft:chest"))).get();
                    ((RandomizableContainerBlockEntity) tileEntity).m_59626_(ResourceLocationHelper.of("pixelmon", "chests/christmas"), rand.m_188505_());
                    // Stop after the first chest so a tree never gets more than one.
                    return;
                }
            }
        }
    }
}
