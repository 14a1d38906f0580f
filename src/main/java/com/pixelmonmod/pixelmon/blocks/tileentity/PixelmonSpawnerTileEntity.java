/*
 * Runs a Pokémon spawner. The static tick counts ticks and calls trySpawn every spawnTick ticks
 * unless redstone mode is on, and trySpawn can also be called directly. trySpawn first prunes
 * tracked UUIDs whose entities are missing or dead. If fewer than maxSpawns remain, it creates a
 * Pokémon from a random specification, spawns it at a random offset and records its UUID.
 * despawnAllPokemon discards every tracked entity it can find and empties the list. The
 * specifications, settings and tracked UUIDs all go through the tag, so the spawn cap still holds
 * after a reload.
 */
package com.pixelmonmod.pixelmon.blocks.tileentity;

import com.pixelmonmod.api.pokemon.PokemonSpecification;
import com.pixelmonmod.api.pokemon.PokemonSpecificationProxy;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The Pixelmon spawner: it spawns Pokémon picked at random from its list of specifications
 * ("pikachu lvl:5 shiny") within {@link #spawnRadius} blocks, one every {@link #spawnTick} ticks,
 * keeping at most {@link #maxSpawns} alive. With redstone mode on it spawns only when powered.
 */
public class PixelmonSpawnerTileEntity extends BlockEntity {

    /**
     * Public and mutable. An empty list makes trySpawn return without spawning.
     */
    public List<PokemonSpecification> pokemonList = new ArrayList<>();
    public int spawnTick = 200;
    public int spawnRadius = 8;
    public int maxSpawns = 4;
    public boolean redstoneMode = false;
    /**
     * UUIDs of entities this spawner created; this list is what maxSpawns counts. Entries are
     * pruned only when trySpawn runs.
     */
    private final List<UUID> spawned = new ArrayList<>();
    private int ticks = 0;

    public PixelmonSpawnerTileEntity(BlockPos pos, BlockState state) {
        super(TileEntityRegistration.PIXELMON_SPAWNER.get(), pos, state);
    }

    public static void tick(Level level, BlockPos pos, BlockState state, PixelmonSpawnerTileEntity spawner) {
        // Short-circuit order matters here. ticks only advances after the first two checks pass,
        // so in redstone mode the timer stays frozen. With spawnTick at 200, the 200th counted
        // tick spawns and resets the counter.
        if (level.f_46443_ || spawner.redstoneMode || ++spawner.ticks < spawner.spawnTick) {
            return;
        }
        spawner.ticks = 0;
        spawner.trySpawn();
    }

    /** Called on a redstone pulse, and each timed round. */
    public void trySpawn() {
        // Needs a ServerLevel, because the UUID lookups in checkSpawned are made on it.
        if (!(this.f_58857_ instanceof ServerLevel level) || this.pokemonList.isEmpty()) {
            return;
        }
        this.checkSpawned(level);
        // The cap is checked after pruning, so dead spawns free their slots. A maxSpawns of 0 or
        // less blocks all spawning.
        if (this.spawned.size() >= this.maxSpawns) {
            return;
        }
        PokemonSpecification specification = RandomHelper.getRandomElementFromCollection(this.pokemonList);
        Pokemon pokemon = specification.create();
        // The offsets are added to the block centre. With radius 8, x and z land within
        // RandomHelper's range of -8 to 8 around the centre, while y is always one block above the
        // spawner.
        double x = this.f_58858_.m_123341_() + 0.5D + RandomHelper.getRandomNumberBetween(-this.spawnRadius, this.spawnRadius);
        double z = this.f_58858_.m_123343_() + 0.5D + RandomHelper.getRandomNumberBetween(-this.spawnRadius, this.spawnRadius);
        PixelmonEntity entity = pokemon.getOrSpawnPixelmon(level, x, this.f_58858_.m_123342_() + 1.0D, z);
        // Stores the UUID rather than the entity, so the list can be saved and looked up again
        // after a reload.
        this.spawned.add(entity.m_20148_());
    }

    private void checkSpawned(ServerLevel level) {
        Iterator<UUID> iterator = this.spawned.iterator();
        while (iterator.hasNext()) {
            Entity entity = level.m_8791_(iterator.next());
            if (entity == null || !entity.m_6084_()) {
                iterator.remove();
            }
        }
    }

    /** A player opened the spawner's screen: the timer starts over. */
    public void onActivate() {
        // Resets only the timer; tracked spawns are kept.
        this.ticks = 0;
    }

    public void despawnAllPokemon() {
        if (this.f_58857_ instanceof ServerLevel level) {
            for (UUID uuid : this.spawned) {
                Entity entity = level.m_8791_(uuid);
                if (entity != null) {
                    // Entities the lookup doesn't find are not removed, but they are still dropped
                    // from the list by the clear below.
                    entity.m_142687_(Entity.RemovalReason.DISCARDED);
                }
            }
        }
        this.spawned.clear();
    }

    @Override
    public void m_183515_(CompoundTag compound) {
        super.m_183515_(compound);
        ListTag list = new ListTag();
        for (PokemonSpecification spec : this.pokemonList) {
            list.add(StringTag.m_129297_(spec.toString()));
        }
        compound.m_128365_("PokemonList", list);
        compound.m_128405_("SpawnTick", this.spawnTick);
        compound.m_128405_("SpawnRadius", this.spawnRadius);
        compound.m_128405_("MaxSpawns", this.maxSpawns);
        compound.m_128379_("RedstoneMode", this.redstoneMode);
        ListTag spawnedList = new ListTag();
        for (UUID uuid : this.spawned) {
            spawnedList.add(StringTag.m_129297_(uuid.toString()));
        }
        compound.m_128365_("Spawned", spawnedList);
    }

    @Override
    public void m_142466_(CompoundTag compound) {
        super.m_142466_(compound);
        if (compound.m_128441_("PokemonList")) {
            this.pokemonList.clear();
            // Type 8 selects string tags. Each string is parsed back into a specification, and any
            // that fail to parse are skipped without notice.
            for (Tag tag : compound.m_128437_("PokemonList", 8)) {
                PokemonSpecificationProxy.create(tag.m_7916_()).ifSuccessful(this.pokemonList::add);
            }
        }
        if (compound.m_128441_("SpawnTick")) {
            // A stored 0 or less becomes 1, and at that value the timer fires on every counted
            // tick.
            this.spawnTick = Math.max(1, compound.m_128451_("SpawnTick"));
        }
        if (compound.m_128441_("SpawnRadius")) {
            this.spawnRadius = compound.m_128451_("SpawnRadius");
        }
        if (compound.m_128441_("MaxSpawns")) {
            this.maxSpawns = compound.m_128451_("MaxSpawns");
        }
        // Read without a key check, so a missing key turns redstone mode off.
        this.redstoneMode = compound.m_128471_("RedstoneMode");
        if (compound.m_128441_("Spawned")) {
            this.spawned.clear();
            for (Tag tag : compound.m_128437_("Spawned", 8)) {
                // UUID.fromString throws on a string that isn't a UUID, which stops the rest of
                // the load.
                this.spawned.add(UUID.fromString(tag.m_7916_()));
            }
        }
    }

    @Override
    public CompoundTag m_5995_() {
        // Reuses the full write, so clients also get the specification list and the spawn
        // settings.
        CompoundTag nbt = new CompoundTag();
        this.m_183515_(nbt);
        return nbt;
    }

    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }
}
