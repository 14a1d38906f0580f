// Stand-in for Minecraft's ServerLevel: working (a server dimension: its players, entities by UUID, its clock and rules in <world>/level.dat, saved data in <world>/data, the saveable entities in <world>/entities.dat, entities added and removed told to the local client; random ticks; the night passes when its players sleep; no generation, physics or light).
package net.minecraft.server.level;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.village.poi.PoiManager;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.network.LocalNetwork;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.entity.EntityTypeTest;
import net.minecraft.world.level.entity.LevelEntityGetter;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraft.world.level.storage.ServerLevelData;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ServerLevel extends Level
{
    private static final Logger LOGGER = LoggerFactory.getLogger("ServerLevel");
    private final MinecraftServer f_8548_;
    private final ServerLevelData f_8549_;
    private final List<ServerPlayer> f_8546_ = new ArrayList<>();
    private final ServerChunkCache f_8547_;
    private final DimensionDataStorage dataStorage;
    private final File entitiesFile;
    private final File levelFile;
    private final StructureManager f_214006_ = new StructureManager(this);
    private final PoiManager poiManager = new PoiManager();
    public boolean f_8564_;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, ServerLevelData levelData, @Nullable Holder<DimensionType> dimensionType)
    {
        super(levelData, dimension, server.m_206579_(), dimensionType, false);
        this.f_8548_ = server;
        this.f_8549_ = levelData;
        this.f_8547_ = new ServerChunkCache(this);
        File folder = dimension == Level.f_46428_ ? server.getWorldDirectory().toFile() : server.getWorldDirectory().resolve("dimensions").resolve(dimension.m_135782_().m_135827_()).resolve(dimension.m_135782_().m_135815_()).toFile();
        this.dataStorage = new DimensionDataStorage(new File(folder, "data"));
        this.entitiesFile = new File(folder, "entities.dat");
        this.levelFile = new File(folder, "level.dat");
        if (this.levelFile.exists())
        {
            try
            {
                CompoundTag data = NbtIo.m_128937_(this.levelFile).m_128469_("Data");
                levelData.m_6253_(data.m_128454_("Time"));
                levelData.m_7831_(data.m_128454_("DayTime"));
                levelData.m_5470_().load(data.m_128469_("GameRules"));
            }
            catch (IOException e)
            {
                LOGGER.error("Failed to load the level data of {}", this, e);
            }
        }
    }

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, ServerLevelData levelData)
    {
        this(server, dimension, levelData, null);
    }

    @Override
    public MinecraftServer m_7654_()
    {
        return this.f_8548_;
    }

    public MinecraftServer getServer()
    {
        return this.f_8548_;
    }

    @Override
    public ServerChunkCache m_7726_()
    {
        return this.f_8547_;
    }

    public ServerLevelData serverLevelData()
    {
        return this.f_8549_;
    }

    public DimensionDataStorage m_8895_()
    {
        return this.dataStorage;
    }

    public DimensionDataStorage getDataStorage()
    {
        return this.dataStorage;
    }

    public StructureManager m_215010_()
    {
        return this.f_214006_;
    }

    public StructureManager structureManager()
    {
        return this.f_214006_;
    }

    @Override
    public boolean m_6933_(BlockPos pos, BlockState state, int flags, int recursionLeft)
    {
        boolean changed = super.m_6933_(pos, state, flags, recursionLeft);
        if (changed && (flags & 2) != 0)
        {
            LocalNetwork.blockChanged(this, pos);
        }
        return changed;
    }

    /** Sends the block and its block entity's update packet to the clients, as the game does after a change. */
    @Override
    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags)
    {
        LocalNetwork.blockChanged(this, pos);
    }

    /** The nearest structure of the tag within the radius (in chunks); nothing is generated here, so none is found. */
    @Nullable
    public BlockPos m_215011_(TagKey<Structure> structureTag, BlockPos from, int radius, boolean skipKnownStructures)
    {
        return null;
    }

    public PoiManager m_8904_()
    {
        return this.poiManager;
    }

    public BlockPos m_220360_()
    {
        return this.f_8549_.getSpawnPos();
    }

    public void m_8733_(BlockPos pos, float angle)
    {
        // Only the level data changes in this stub. The game also moves the spawn chunks' ticket
        // and sends the new spawn to every player.
        this.f_8549_.m_7250_(pos, angle);
    }

    public void m_8615_(long time)
    {
        this.f_8549_.m_7831_(time);
    }

    /** Adds a fresh entity as the game does: Forge's EntityJoinLevelEvent goes out first, and a cancelled one keeps the entity out. */
    @Override
    public boolean m_7967_(Entity entity)
    {
        return this.addEntity(entity, false);
    }

    private boolean addEntity(Entity entity, boolean loadedFromDisk)
    {
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this, loadedFromDisk)))
        {
            return false;
        }
        boolean added = super.m_7967_(entity);
        if (added)
        {
            LocalNetwork.entityAdded(this, entity);
        }
        return added;
    }

    /** Forgets a removed entity and tells the clients it left, as the game's entity tracker does. */
    @Override
    public void removeEntity(Entity entity)
    {
        super.removeEntity(entity);
        LocalNetwork.entityRemoved(this, entity);
    }

    public void m_8834_(ServerPlayer player)
    {
        this.m_8846_(player);
    }

    public void m_8817_(ServerPlayer player)
    {
        this.m_8846_(player);
    }

    public void m_8845_(ServerPlayer player)
    {
        this.m_8846_(player);
    }

    private void m_8846_(ServerPlayer player)
    {
        if (!this.f_8546_.contains(player))
        {
            this.f_8546_.add(player);
        }
        player.m_284535_(this);
        LocalNetwork.entityAdded(this, player);
    }

    /** Takes a player out of this level (logout or a move to another dimension). */
    public void removePlayerImmediately(ServerPlayer player)
    {
        this.f_8546_.remove(player);
        LocalNetwork.entityRemoved(this, player);
    }

    @Override
    public List<ServerPlayer> m_6907_()
    {
        return this.f_8546_;
    }

    public List<ServerPlayer> players()
    {
        return this.f_8546_;
    }

    public List<ServerPlayer> m_8795_(Predicate<? super ServerPlayer> predicate)
    {
        List<ServerPlayer> list = new ArrayList<>();
        for (ServerPlayer player : this.f_8546_)
        {
            if (predicate.test(player))
            {
                list.add(player);
            }
        }
        return list;
    }

    @Nullable
    public ServerPlayer m_8890_()
    {
        // Dead players can be picked in this stub. The game picks only among living ones.
        return this.f_8546_.isEmpty() ? null : this.f_8546_.get(this.f_46441_.m_188503_(this.f_8546_.size()));
    }

    @Nullable
    public Entity m_8791_(UUID uuid)
    {
        for (ServerPlayer player : this.f_8546_)
        {
            if (player.m_20148_().equals(uuid))
            {
                return player;
            }
        }
        for (Entity entity : this.getAllEntities())
        {
            if (entity.m_20148_().equals(uuid))
            {
                return entity;
            }
        }
        return null;
    }

    /** The entities in an area, as the game's lookups give them, count the level's players too (kept in their own list here). */
    @Override
    public List<Entity> m_6249_(@Nullable Entity except, AABB box, Predicate<? super Entity> predicate)
    {
        List<Entity> list = super.m_6249_(except, box, predicate);
        for (ServerPlayer player : this.f_8546_)
        {
            if (player != except && !player.m_213877_() && !list.contains(player) && box.m_82390_(player.m_20182_()) && predicate.test(player))
            {
                list.add(player);
            }
        }
        return list;
    }

    @Override
    public <T extends Entity> List<T> m_142425_(EntityTypeTest<Entity, T> test, AABB box, Predicate<? super T> predicate)
    {
        List<T> list = super.m_142425_(test, box, predicate);
        for (ServerPlayer player : this.f_8546_)
        {
            T cast = test.m_141992_(player);
            if (cast != null && !player.m_213877_() && !list.contains(cast) && box.m_82390_(player.m_20182_()) && predicate.test(cast))
            {
                list.add(cast);
            }
        }
        return list;
    }

    @Nullable
    public Entity getEntity(UUID uuid)
    {
        return this.m_8791_(uuid);
    }

    @Nullable
    @Override
    public Entity m_6815_(int id)
    {
        for (ServerPlayer player : this.f_8546_)
        {
            if (player.m_19879_() == id)
            {
                return player;
            }
        }
        return super.m_6815_(id);
    }

    public LevelEntityGetter<Entity> m_142646_()
    {
        ServerLevel level = this;
        return new LevelEntityGetter<Entity>()
        {
            @Nullable
            @Override
            public Entity m_142597_(int id)
            {
                return level.m_6815_(id);
            }

            @Nullable
            @Override
            public Entity m_142694_(UUID uuid)
            {
                return level.m_8791_(uuid);
            }

            @Override
            public Iterable<Entity> m_142273_()
            {
                List<Entity> all = new ArrayList<>(level.getAllEntities());
                for (ServerPlayer player : level.f_8546_)
                {
                    if (!all.contains(player))
                    {
                        all.add(player);
                    }
                }
                return all;
            }
        };
    }

    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed)
    {
        // This stub sends no particles and returns 0. The game sends them to players in range and
        // returns how many got them.
        return 0;
    }

    public <T extends ParticleOptions> boolean m_8624_(ServerPlayer player, T particle, boolean force, double x, double y, double z, int count, double dx, double dy, double dz, double speed)
    {
        return false;
    }

    public boolean m_8584_()
    {
        return this.f_8564_;
    }

    /**
     * The level's part of a server tick before its entities tick, as the game's: once every player in it has slept long
     * enough, the night passes (while the doDaylightCycle rule is on) and they wake; then the game time moves by one, and
     * the time of day too while doDaylightCycle is on.
     */
    public void tickTime()
    {
        List<ServerPlayer> sleepers = this.m_8795_(player -> !player.m_5833_());
        // This stub needs every non-spectator player asleep. The game needs only the share set by
        // the playersSleepingPercentage rule, and it also resets the weather.
        if (!sleepers.isEmpty() && sleepers.stream().allMatch(ServerPlayer::m_36317_))
        {
            if (this.m_46469_().m_46207_(GameRules.f_46140_))
            {
                long time = this.m_46468_() + 24000L;
                this.m_8615_(time - time % 24000L);
            }
            sleepers.forEach(player -> player.m_6145_(false, false));
        }
        this.f_8549_.m_6253_(this.m_46467_() + 1L);
        if (this.m_46469_().m_46207_(GameRules.f_46140_))
        {
            this.f_8549_.m_7831_(this.m_46468_() + 1L);
        }
    }

    /**
     * Random ticks, as the game gives them each tick: in each section (16 blocks a side) holding a block that ticks
     * randomly, randomTickSpeed positions picked at random, and the block at each one ticked if it ticks randomly. Every
     * chunk stays loaded here, and the untouched flat ground holds no such block.
     */
    public void tickChunks()
    {
        int speed = this.m_46469_().m_46215_(GameRules.f_46143_);
        Set<BlockPos> sections = new LinkedHashSet<>();
        this.getChangedBlocks().forEach((pos, state) -> {
            if (speed > 0 && state.m_60734_().m_6724_(state))
            {
                sections.add(new BlockPos(pos.m_123341_() & ~15, pos.m_123342_() & ~15, pos.m_123343_() & ~15));
            }
        });
        for (BlockPos section : sections)
        {
            for (int i = 0; i < speed; i++)
            {
                BlockPos pos = section.m_7918_(this.f_46441_.m_188503_(16), this.f_46441_.m_188503_(16), this.f_46441_.m_188503_(16));
                BlockState state = this.m_8055_(pos);
                if (state.m_60734_().m_6724_(state))
                {
                    state.m_60734_().m_213898_(state, this, pos, this.f_46441_);
                }
            }
        }
    }

    /** Saves this level's clock and rules (level.dat), its saved data and the entities the game saves with its chunks (one file here: entities.dat). */
    public void m_8643_(@Nullable Object progress, boolean flush, boolean skip)
    {
        if (!skip)
        {
            this.dataStorage.m_78151_();
            CompoundTag data = new CompoundTag();
            data.m_128356_("Time", this.m_46467_());
            data.m_128356_("DayTime", this.m_46468_());
            data.m_128365_("GameRules", this.m_46469_().m_46163_());
            CompoundTag level = new CompoundTag();
            level.m_128365_("Data", data);
            try
            {
                this.levelFile.getParentFile().mkdirs();
                NbtIo.m_128944_(level, this.levelFile);
            }
            catch (IOException e)
            {
                LOGGER.error("Failed to save the level data of {}", this, e);
            }
            ListTag entities = new ListTag();
            for (Entity entity : this.getAllEntities())
            {
                // A mob the game would despawn once no player is near is not kept, else each start would add the last one's wild spawns.
                if (entity instanceof Mob mob && !mob.m_21532_() && mob.m_6785_(Double.MAX_VALUE))
                {
                    continue;
                }
                CompoundTag tag = new CompoundTag();
                if (entity.m_146747_() && entity.m_20223_(tag))
                {
                    entities.add(tag);
                }
            }
            CompoundTag file = new CompoundTag();
            file.m_128365_("Entities", entities);
            try
            {
                this.entitiesFile.getParentFile().mkdirs();
                NbtIo.m_128944_(file, this.entitiesFile);
            }
            catch (IOException e)
            {
                LOGGER.error("Failed to save the entities of {}", this, e);
            }
        }
    }

    /** Loads the saved entities into the level, as its chunks load: each made by its type from its tag and added as loaded from disk, unless the level already holds its UUID. */
    public void loadEntities()
    {
        if (!this.entitiesFile.exists())
        {
            return;
        }
        ListTag entities;
        try
        {
            entities = NbtIo.m_128937_(this.entitiesFile).m_128437_("Entities", 10);
        }
        catch (IOException e)
        {
            LOGGER.error("Failed to load the entities of {}", this, e);
            return;
        }
        for (int i = 0; i < entities.size(); i++)
        {
            EntityType.m_20642_(entities.m_128728_(i), this).ifPresent(entity -> {
                if (this.m_8791_(entity.m_20148_()) != null)
                {
                    LOGGER.warn("UUID of added entity already exists: {}", entity);
                    return;
                }
                this.addEntity(entity, true);
            });
        }
    }

    @Override
    public String toString()
    {
        return "ServerLevel[" + this.f_8549_.m_5462_() + "]";
    }
}
