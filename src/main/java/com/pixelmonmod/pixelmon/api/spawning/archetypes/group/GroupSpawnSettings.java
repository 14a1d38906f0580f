/*
 * Holds one group-spawn entry and uses it to place Pokémon around a center block. shouldSpawn and
 * getRandomAmount roll the entry's chance and member count. spawnPokemon builds a Pokémon from the
 * spec, runs the spawner's tweaks on a SpawnActionPokemon, then moves the resulting entity to a
 * random block in the box given by adding the minimum and maximum offsets to the center.
 * TypeAdapter maps the five fields to and from JSON objects under matching keys.
 */
package com.pixelmonmod.pixelmon.api.spawning.archetypes.group;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.pixelmonmod.api.pokemon.PokemonSpecification;
import com.pixelmonmod.api.pokemon.PokemonSpecificationProxy;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.boss.BossTierRegistry;
import com.pixelmonmod.pixelmon.api.spawning.AbstractSpawner;
import com.pixelmonmod.pixelmon.api.spawning.SpawnLocation;
import com.pixelmonmod.pixelmon.api.spawning.archetypes.entities.pokemon.SpawnActionPokemon;
import com.pixelmonmod.pixelmon.api.spawning.archetypes.entities.pokemon.SpawnInfoPokemon;
import com.pixelmonmod.pixelmon.api.util.Range;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.entities.SpawnLocationType;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.lang.reflect.Type;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.world.level.Level;

/**
 * Defines the settings for spawning a group of {@link Pokemon}. This consists of:
 * <ul>
 *   <li>The Pokemon to spawn</li>
 *   <li>The chance for entities in the group to be spawned</li>
 *   <li>How many Pokemon to spawn</li>
 *   <li>How far from the center of the spawn location they can spawn</li>
 * </ul>
 */
public class GroupSpawnSettings
{

    private PokemonSpecification spec;
    private float chance;
    private Range amountRange;

    /**
     * These are offsets rather than absolute positions: both are added to the center on every
     * call, so the box moves with each spawn.
     */
    private Vec3i spawnRangeMinimum;
    private Vec3i spawnRangeMaximum;

    public GroupSpawnSettings(PokemonSpecification spec, float chance, Range amountRange, Vec3i spawnRangeMinimum, Vec3i spawnRangeMaximum)
    {
        this.spec = spec;
        this.chance = chance;
        this.amountRange = amountRange;

        this.spawnRangeMinimum = spawnRangeMinimum;
        this.spawnRangeMaximum = spawnRangeMaximum;
    }

    public boolean shouldSpawn()
    {
        return RandomHelper.getRandomChance(this.chance);
    }

    public int getRandomAmount()
    {
        return this.amountRange.getRandomValue();
    }

    /**
     * Every member placed with the same flockId is tagged through setGroupId. The info and
     * location arguments only feed the spawn action, while center and the offsets decide where the
     * entity actually stands.
     */
    public PixelmonEntity spawnPokemon(Level level, BlockPos center, SpawnLocationType spawnLocationType, int flockId, AbstractSpawner spawner, SpawnInfoPokemon info, SpawnLocation location)
    {
        BlockPos spawn = getRandomLocation(level, center, spawnLocationType);

        Pokemon pokemon = spec.create();

        SpawnActionPokemon action = new SpawnActionPokemon(info, location, pokemon, BossTierRegistry.NOT_BOSS);
        // Tweaks run on the action before the entity exists, so they can change what
        // getOrCreateEntity builds.
        spawner.tweaks.forEach(tweak -> tweak.doTweak(spawner, action));

        PixelmonEntity entity = action.getOrCreateEntity();

        entity.setSpawnLocation(spawnLocationType);
        // This replaces whatever position the action gave the entity with the randomly chosen
        // block.
        entity.m_6034_(spawn.m_123341_(), spawn.m_123342_(), spawn.m_123343_());
        entity.setGroupId(flockId);
        entity.resetAI();
        entity.resetDataWatchers();

        // The entity is handed to the level only after its position, group id and location type
        // are set.
        level.m_7967_(entity);

        return entity;
    }

    /**
     * For example, a center of (10, 64, 10) with offsets (-2, -1, -2) and (2, 1, 2) searches x 8
     * to 12, y 63 to 65 and z 8 to 12.
     */
    private BlockPos getRandomLocation(Level level, BlockPos center, SpawnLocationType spawnLocationType)
    {
        BlockPos minPos = center.m_121955_(this.spawnRangeMinimum);
        BlockPos maxPos = center.m_121955_(this.spawnRangeMaximum);

        if (minPos == maxPos)
        {
            return center;
        }

        int attempts = 0;
        // The loop makes up to 50 random tries. If none is accepted, the center itself is returned
        // without any height adjustment.
        while (attempts < 50)
        {
            ++attempts;

            // Select random x, y, z
            BlockPos newPosition = selectRandom(minPos, maxPos);

            // Make sure the position is legit
            BlockPos yAdjusted = spawnLocationType.getSpawnLocation(level, newPosition);
            // Only the adjusted y is checked against the box. With the example above, results
            // outside 63 to 65 are discarded and another candidate is drawn.
            if (yAdjusted.m_123342_() < minPos.m_123342_() || yAdjusted.m_123342_() > maxPos.m_123342_())
            {
                continue;
            }

            return yAdjusted;
        }

        return center;
    }

    /**
     * Each axis is drawn independently between the matching coordinates of the two corners.
     */
    private BlockPos selectRandom(BlockPos minPos, BlockPos maxPos)
    {
        // Select random x, y, z
        int randomX = RandomHelper.getRandomNumberBetween(minPos.m_123341_(), maxPos.m_123341_());
        int randomY = RandomHelper.getRandomNumberBetween(minPos.m_123342_(), maxPos.m_123342_());
        int randomZ = RandomHelper.getRandomNumberBetween(minPos.m_123343_(), maxPos.m_123343_());
        return new BlockPos(randomX, randomY, randomZ);
    }

    /**
     * Type adapter used to convert between Json data and GroupSpawnSettings objects
     */
    public static final class TypeAdapter implements JsonSerializer<GroupSpawnSettings>, JsonDeserializer<GroupSpawnSettings>
    {

        @Override
        public GroupSpawnSettings deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            JsonObject object = json.getAsJsonObject();

            // The spec is stored as a string and parsed here through PokemonSpecificationProxy.
            PokemonSpecification spec = PokemonSpecificationProxy.create(object.get("spec").getAsString()).get();
            float chance = object.get("chance").getAsFloat();

            // The amount, and the offsets below, are decoded through the context, so the Gson
            // instance must be able to read Range and Vec3i.
            Range amountRange = context.deserialize(object.getAsJsonObject("amount"), Range.class);

            Vec3i spawnRangeMinimum = context.deserialize(object.getAsJsonObject("spawn_range_minimum"), Vec3i.class);
            Vec3i spawnRangeMaximum = context.deserialize(object.getAsJsonObject("spawn_range_maximum"), Vec3i.class);

            return new GroupSpawnSettings(spec,
                    chance,
                    amountRange,
                    spawnRangeMinimum,
                    spawnRangeMaximum);
        }

        @Override
        public JsonElement serialize(GroupSpawnSettings src, Type typeOfSrc, JsonSerializationContext context) {
            JsonObject object = new JsonObject();

            // This writes the same five keys that deserialize reads, with the spec turned back
            // into its string form.
            object.addProperty("spec", src.spec.toString());
            object.addProperty("chance", src.chance);
            object.add("amount", context.serialize(src.amountRange));

            object.add("spawn_range_minimum", context.serialize(src.spawnRangeMinimum));
            object.add("spawn_range_maximum", context.serialize(src.spawnRangeMaximum));

            return object;
        }
    }
}
