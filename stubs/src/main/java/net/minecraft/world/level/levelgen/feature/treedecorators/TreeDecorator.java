// Stand-in for Minecraft's TreeDecorator: plain (adds to a placed tree through its context).
package net.minecraft.world.level.levelgen.feature.treedecorators;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.BiConsumer;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelSimulatedReader;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public abstract class TreeDecorator {
    protected abstract TreeDecoratorType<?> m_6663_();

    public abstract void m_214187_(Context context);

    public static final class Context {
        private final LevelSimulatedReader level;
        private final BiConsumer<BlockPos, BlockState> decorationSetter;
        private final RandomSource random;
        private final ObjectArrayList<BlockPos> logs;
        private final ObjectArrayList<BlockPos> leaves;
        private final ObjectArrayList<BlockPos> roots;

        public Context(LevelSimulatedReader level, BiConsumer<BlockPos, BlockState> decorationSetter, RandomSource random, Set<BlockPos> logs, Set<BlockPos> leaves, Set<BlockPos> roots) {
            this.level = level;
            this.decorationSetter = decorationSetter;
            this.random = random;
            // Copies keep set order; Minecraft's Context sorts roots, logs and leaves by rising Y,
            // so index-based picks can differ here.
            this.roots = new ObjectArrayList<>(roots);
            this.logs = new ObjectArrayList<>(logs);
            this.leaves = new ObjectArrayList<>(leaves);
        }

        public void m_226061_(BlockPos pos, BlockState state) {
            this.decorationSetter.accept(pos, state);
        }

        public boolean m_226059_(BlockPos pos) {
            return this.level.m_7433_(pos, BlockState::m_60795_);
        }

        /** Hangs a vine on the given side and lets it grow down over free space. */
        public void m_226064_(BlockPos pos, BooleanProperty side) {
            BlockState vine = net.minecraft.world.level.block.Blocks.f_50191_.m_49966_().m_61124_(side, true);
            this.m_226061_(pos, vine);
            // Minecraft's placeVine sets only the one vine; this stub also runs it down up to four
            // blocks while the block below is air.
            int remaining = 4;
            for (BlockPos below = pos.m_7495_(); this.m_226059_(below) && remaining > 0; remaining--) {
                this.m_226061_(below, vine);
                below = below.m_7495_();
            }
        }

        public LevelSimulatedReader m_226058_() {
            return this.level;
        }

        public RandomSource m_226067_() {
            return this.random;
        }

        public ObjectArrayList<BlockPos> m_226068_() {
            return this.logs;
        }

        public ObjectArrayList<BlockPos> m_226069_() {
            return this.leaves;
        }

        public List<BlockPos> m_226070_() {
            return this.roots;
        }
    }
}
