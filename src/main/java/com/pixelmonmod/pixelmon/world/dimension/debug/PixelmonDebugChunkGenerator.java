/*
 * Builds a debug world that lays out one statue per Pokémon variant on a flat grid. init()
 * collects every species, form, gender and palette combination into a static list and sizes a
 * square grid from its length. During feature placement each chunk lays a floor block under every
 * column, asks getPokemonBaseFor which entry belongs at that position, and spawns a StatueEntity
 * there. The codec decodes back into this class, so reloaded worlds keep generating statues.
 */
package com.pixelmonmod.pixelmon.world.dimension.debug;

import com.google.common.collect.Lists;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBase;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.pokemon.species.Stats;
import com.pixelmonmod.pixelmon.api.pokemon.species.gender.GenderProperties;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.PaletteProperties;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.entities.pixelmon.StatueEntity;

import java.util.List;
import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.RegistryOps;
import net.minecraft.util.Mth;
import net.minecraft.util.random.WeightedRandomList;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.DebugLevelSource;

/**
 * A debug level source that displays all species
 */
public class PixelmonDebugChunkGenerator extends DebugLevelSource {

    /**
     * Decodes into this subclass, so a generator loaded through this codec places statues.
     */
    public static final Codec<DebugLevelSource> CODEC = RecordCodecBuilder.create((p_188536_) -> {
        // The only serialized field is a biome reference resolved by RegistryOps.m_254866_ with
        // key Biomes.f_48202_; the grid itself depends only on the static list.
        return p_188536_.group(RegistryOps.m_254866_(Biomes.f_48202_)).apply(p_188536_, p_188536_.stable(
                (Function<Holder.Reference<Biome>, DebugLevelSource>) PixelmonDebugChunkGenerator::new)
        );
    });

    /**
     * Static state shared by every instance, filled by init() and read during generation.
     */
    private static List<PokemonBase> ALL_POKEMONS;
    private static int GRID_WIDTH;
    private static int GRID_HEIGHT;

    public PixelmonDebugChunkGenerator(Holder.Reference<Biome> p_63056_) {
        super(p_63056_);
    }

    /**
     * Saved settings name this generator's own codec (they once named the vanilla debug one, so a
     * reloaded world lost the statues).
     */
    @Override
    protected Codec<? extends ChunkGenerator> m_6909_() {
        return CODEC;
    }

    /**
     * Visits all 256 columns of the chunk; each grid point lies in exactly one chunk, so it gets
     * one statue per chunk generation.
     */
    @Override
    public void m_213609_(WorldGenLevel pLevel, ChunkAccess pChunk, StructureManager pStructureManager) {
        BlockPos.MutableBlockPos mutableblockpos = new BlockPos.MutableBlockPos();
        int chunkX = pChunk.m_7697_().f_45578_;
        int chunkZ = pChunk.m_7697_().f_45579_;
        for (int localX = 0; localX < 16; localX++) {
            for (int localZ = 0; localZ < 16; localZ++) {
                // Shifting by 4 multiplies by 16: chunk 2, local 3 gives world X 35; negative
                // chunks give negative coordinates, which the grid lookup rejects.
                int worldX = (chunkX << 4) + localX;
                int worldZ = (chunkZ << 4) + localZ;
                // The state f_64113_ is placed at y 60 under every column, so statues placed at y
                // 61 stand on it.
                pLevel.m_7731_(mutableblockpos.m_122178_(worldX, 60, worldZ), f_64113_, 2);
                PokemonBase pokemonBaseFor = getPokemonBaseFor(worldX, worldZ);
                if (pokemonBaseFor != null) {
                    StatueEntity statue = new StatueEntity(pLevel.m_6018_());
                    statue.m_6034_(worldX, 61, worldZ);
                    // Each statue gets a freshly built Pokemon from its base entry.
                    statue.setPokemon(pokemonBaseFor.toPokemon());
                    pLevel.m_7967_(statue);
                }
            }
        }
    }

    /**
     * Only delegates, so spawn lists match DebugLevelSource's.
     */
    @Override
    public WeightedRandomList<MobSpawnSettings.SpawnerData> m_223133_(Holder<Biome> pBiome, StructureManager pStructureManager, MobCategory pMobCategory, BlockPos pPos) {
        return super.m_223133_(pBiome, pStructureManager, pMobCategory, pPos);
    }

    /**
     * Grid points sit every 10 blocks from the origin, each showing its own entry: (posX/10,
     * posZ/10) is its row and column. Needs init() first.
     */
    public static PokemonBase getPokemonBaseFor(int posX, int posZ) {
        // Ensure we are in bounds
        if (posX >= 0 && posZ >= 0
        // Only every 10th block along each axis, within the grid
        && posX % 10 == 0 && posZ % 10 == 0 && posX / 10 <= GRID_WIDTH && posZ / 10 < GRID_WIDTH) {
            // Index is row*GRID_WIDTH+column; with GRID_WIDTH 30, (20,30) gives 2*30+3 = 63.
            int index = Mth.m_14040_((posX/10) * GRID_WIDTH + posZ/10);
            // Rejects cells past the last entry of the final row; with width 30 and 880 entries,
            // row 29 column 10 gives 880 and returns null.
            if (index < ALL_POKEMONS.size()) {
                return ALL_POKEMONS.get(index);
            }
        }
        // A null result means no statue at this position, which the caller at chunk generation
        // checks.
        return null;
    }

    /**
     * Reads PixelmonSpecies.getAll() at call time, so species added later are absent until init()
     * runs again.
     */
    public static void init() {
        // A new list on each call keeps repeated init() calls from duplicating entries.
        ALL_POKEMONS = Lists.newArrayList();
        for (Species species : PixelmonSpecies.getAll()) {
            for (Stats form : species.getForms()) {
                for (GenderProperties genderProperty : form.getGenderProperties()) {
                    // Loop order sets grid order: consecutive entries, and so adjacent cells along
                    // Z, hold the palettes of one gender of one form.
                    for (PaletteProperties palette : genderProperty.getPalettes()) {
                        ALL_POKEMONS.add(new PokemonBase(species, form, palette, genderProperty.getGender()));
                    }
                }
            }
        }

        GRID_WIDTH = Mth.m_14167_(Mth.m_14116_(ALL_POKEMONS.size()));
        GRID_HEIGHT = Mth.m_14167_(ALL_POKEMONS.size() / GRID_WIDTH);
    }
}
