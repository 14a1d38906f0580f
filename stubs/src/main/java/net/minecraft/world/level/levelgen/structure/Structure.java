// Stand-in for Minecraft's Structure: plain (a structure kind with its settings; the host generates nothing).
package net.minecraft.world.level.levelgen.structure;

import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.Optional;
import java.util.function.Consumer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.WorldgenRandom;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePiecesBuilder;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

public abstract class Structure {
    protected final StructureSettings f_226555_;

    protected Structure(StructureSettings settings) {
        this.f_226555_ = settings;
    }

    public static <S extends Structure> RecordCodecBuilder<S, StructureSettings> m_226567_(RecordCodecBuilder.Instance<S> instance) {
        return StructureSettings.f_226688_.forGetter(structure -> structure.f_226555_);
    }

    public GenerationStep.Decoration m_226619_() {
        return this.f_226555_.step();
    }

    public TerrainAdjustment m_226620_() {
        return this.f_226555_.terrainAdaptation();
    }

    protected static Optional<GenerationStub> m_226585_(GenerationContext context, Heightmap.Types heightmap, Consumer<StructurePiecesBuilder> generator) {
        ChunkPos chunkPos = context.f_226628_();
        int x = chunkPos.m_151390_();
        int z = chunkPos.m_151393_();
        int y = context.f_226622_().m_223235_(x, z, heightmap, context.f_226629_(), context.f_226624_());
        return Optional.of(new GenerationStub(new BlockPos(x, y, z), generator));
    }

    protected abstract Optional<GenerationStub> m_214086_(GenerationContext context);

    public abstract StructureType<?> m_213658_();

    public record StructureSettings(GenerationStep.Decoration step, TerrainAdjustment terrainAdaptation) {
        /**
         * Reads only step and terrain_adaptation; Minecraft's settings also require biomes and
         * read spawn_overrides, which this stub ignores.
         */
        public static final MapCodec<StructureSettings> f_226688_ = RecordCodecBuilder.mapCodec(instance -> instance.group(
                Codec.STRING.optionalFieldOf("step", GenerationStep.Decoration.SURFACE_STRUCTURES.name().toLowerCase()).forGetter(settings -> settings.step().name().toLowerCase()),
                Codec.STRING.optionalFieldOf("terrain_adaptation", TerrainAdjustment.NONE.m_7912_()).forGetter(settings -> settings.terrainAdaptation().m_7912_())
        ).apply(instance, (step, adaptation) -> new StructureSettings(GenerationStep.Decoration.valueOf(step.toUpperCase()), terrainFromName(adaptation))));

        /**
         * An unknown name falls back to NONE here, while Minecraft's codec reports a decode error.
         */
        private static TerrainAdjustment terrainFromName(String name) {
            for (TerrainAdjustment adjustment : TerrainAdjustment.values()) {
                if (adjustment.m_7912_().equals(name)) {
                    return adjustment;
                }
            }
            return TerrainAdjustment.NONE;
        }
    }

    public record GenerationContext(ChunkGenerator f_226622_, RandomState f_226624_, StructureTemplateManager f_226625_, WorldgenRandom f_226626_, long f_226627_, ChunkPos f_226628_, LevelHeightAccessor f_226629_) {
    }

    public record GenerationStub(BlockPos f_226675_, Either<Consumer<StructurePiecesBuilder>, StructurePiecesBuilder> f_226676_) {
        public GenerationStub(BlockPos position, Consumer<StructurePiecesBuilder> generator) {
            this(position, Either.left(generator));
        }

        public StructurePiecesBuilder m_226681_() {
            return this.f_226676_.map(generator -> {
                StructurePiecesBuilder builder = new StructurePiecesBuilder();
                generator.accept(builder);
                return builder;
            }, builder -> builder);
        }
    }
}
