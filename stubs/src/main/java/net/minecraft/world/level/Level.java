// Stand-in for Minecraft's Level: working (holds block states, block entities and entities by position; a change that notifies neighbours posts Forge's NeighborNotifyEvent and tells the six neighbours; scheduled block ticks run when due; a block beside one that gives a signal is powered; no physics, light or generation).
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.core.HolderOwner;
import java.util.Optional;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkSource;
import net.minecraft.world.level.chunk.ChunkStatus;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.entity.EntityTypeTest;
import net.minecraft.world.level.entity.LevelEntityGetter;
import net.minecraft.world.level.lighting.LevelLightEngine;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.storage.LevelData;
import net.minecraft.world.level.storage.PrimaryLevelData;
import net.minecraft.world.level.storage.WritableLevelData;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.ticks.LevelTickAccess;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.BlockEvent;

public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("overworld"));
    public static final ResourceKey<Level> f_46429_ = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("the_nether"));
    public static final ResourceKey<Level> f_46430_ = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("the_end"));

    public final boolean f_46443_;
    public final RandomSource f_46441_ = RandomSource.m_216327_();
    protected final WritableLevelData f_46442_;
    private final ResourceKey<Level> dimension;
    @Nullable
    private final Holder<DimensionType> dimensionTypeRegistration;
    private final DimensionType dimensionType;
    @Nullable
    protected RegistryAccess registryAccess;
    @Nullable
    protected Holder<Biome> biome;

    private final Map<Long, BlockState> blockStates = new HashMap<>();
    private final Map<Long, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final Map<Long, LevelChunk> chunks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final LevelLightEngine lightEngine = new LevelLightEngine();
    private final Map<Long, Map<Block, Long>> scheduledBlockTicks = new HashMap<>();
    /** Remembers which blocks have a tick scheduled where, and the game time it is due (the server runs it then). */
    private final LevelTickAccess<Block> blockTicks = new LevelTickAccess<Block>() {
        @Override
        public boolean m_183588_(BlockPos pos, Block type) {
            Map<Block, Long> due = Level.this.scheduledBlockTicks.get(key(pos));
            return due != null && due.containsKey(type);
        }

        @Override
        public void m_183393_(BlockPos pos, Block type, int delay) {
            Level.this.scheduledBlockTicks.computeIfAbsent(key(pos), k -> new HashMap<>()).putIfAbsent(type, Level.this.m_46467_() + delay);
        }
    };
    private final ChunkSource chunkSource = new ChunkSource() {
        @Override
        public ChunkAccess m_7587_(int x, int z, ChunkStatus status, boolean create) {
            // The status and create flag are ignored, so a chunk is always made; Minecraft gives
            // null for an unloaded chunk when create is false.
            return Level.this.m_6325_(x, z);
        }

        @Override
        public BlockGetter m_7653_() {
            return Level.this;
        }
    };

    /** Height of the grass layer of the flat ground every level starts with. */
    public static final int FLAT_SURFACE = 63;

    protected Level(WritableLevelData levelData, ResourceKey<Level> dimension, @Nullable RegistryAccess registryAccess, @Nullable Holder<DimensionType> dimensionType, boolean isClientSide) {
        this.f_46442_ = levelData;
        this.dimension = dimension;
        this.registryAccess = registryAccess;
        this.dimensionTypeRegistration = dimensionType;
        this.dimensionType = dimensionType != null ? dimensionType.m_203334_() : DimensionType.overworld();
        this.f_46443_ = isClientSide;
    }

    protected Level(WritableLevelData levelData, ResourceKey<Level> dimension, @Nullable RegistryAccess registryAccess, @Nullable Holder<DimensionType> dimensionType, Object profiler, boolean isClientSide, boolean isDebug, long biomeZoomSeed, int maxChainedNeighborUpdates) {
        this(levelData, dimension, registryAccess, dimensionType, isClientSide);
    }

    protected Level(ResourceKey<Level> dimension, boolean isClientSide) {
        this(new PrimaryLevelData(dimension.m_135782_().m_135815_()), dimension, null, null, isClientSide);
    }

    private static long key(BlockPos pos) {
        return ((long) pos.m_123341_() & 0x3FFFFFFL) << 38 | ((long) pos.m_123343_() & 0x3FFFFFFL) << 12 | ((long) pos.m_123342_() & 0xFFFL);
    }

    private static BlockPos copy(BlockPos pos) {
        return new BlockPos(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
    }

    @Override
    public boolean m_5776_() {
        return this.f_46443_;
    }

    public ResourceKey<Level> m_46472_() {
        return this.dimension;
    }

    public ResourceKey<Level> dimension() {
        return this.dimension;
    }

    public ResourceKey<Level> m_220362_() {
        return this.dimension;
    }

    @Override
    public DimensionType m_6042_() {
        return this.dimensionType;
    }

    @Nullable
    public Holder<DimensionType> m_204156_() {
        return this.dimensionTypeRegistration;
    }

    @Override
    public RegistryAccess m_9598_() {
        return this.registryAccess;
    }

    @Override
    public LevelData m_6106_() {
        return this.f_46442_;
    }

    public LevelData getLevelData() {
        return this.m_6106_();
    }

    @Override
    @Nullable
    public MinecraftServer m_7654_() {
        return null;
    }

    @Override
    public RandomSource m_213780_() {
        return this.f_46441_;
    }

    public GameRules m_46469_() {
        return this.f_46442_.m_5470_();
    }

    public long m_46467_() {
        return this.f_46442_.m_6793_();
    }

    public long m_46468_() {
        return this.f_46442_.m_6792_();
    }

    public boolean m_46461_() {
        // Day is read from the time of day alone here (12000 is day, 13000 is night); Minecraft
        // uses the sky darkening instead, so rain, thunder or a fixed-time dimension also matter.
        long time = this.m_46468_() % 24000L;
        return time < 12542L || time > 23460L;
    }

    public boolean m_46462_() {
        return !this.m_46461_();
    }

    /** The sea level: Minecraft's overworld one, 63 (the top of the flat ground here). */
    public int m_5736_() {
        return FLAT_SURFACE;
    }

    public int m_46941_() {
        return this.m_6042_().m_63936_(this.m_46468_());
    }

    public FeatureFlagSet m_246046_() {
        return FeatureFlags.f_244377_;
    }

    public boolean m_46471_() {
        return this.f_46442_.m_6533_();
    }

    public boolean m_46470_() {
        return this.f_46442_.m_6534_();
    }

    public boolean m_46758_(BlockPos pos) {
        // Minecraft also needs pos to be at or above the rain heightmap and its biome to give rain
        // there; here rain and open sky suffice.
        return this.m_46471_() && this.m_45527_(pos);
    }

    @Override
    public Holder<Biome> m_204166_(BlockPos pos) {
        // Every position gets this one plains holder, unlike Minecraft, which reads the biome
        // stored for the position's chunk.
        if (this.biome == null) {
            // The plains biome of the level's registries (minecraft:plains), else a stand-alone one under that key.
            Optional<Holder.Reference<Biome>> plains = this.registryAccess == null ? Optional.empty()
                    : this.registryAccess.m_6632_(Registries.f_256952_).flatMap(registry -> registry.m_203636_(Biomes.f_48202_));
            if (plains.isPresent()) {
                this.biome = plains.get();
            } else {
                Holder.Reference<Biome> holder = Holder.Reference.m_254896_(new HolderOwner<Biome>() {
                }, Biomes.f_48202_);
                holder.m_247657_(Biome.plains());
                this.biome = holder;
            }
        }
        return this.biome;
    }

    // --- blocks ---

    @Override
    public BlockState m_8055_(BlockPos pos) {
        BlockState state = this.blockStates.get(key(pos));
        return state != null ? state : this.groundAt(pos.m_123342_());
    }

    /** The untouched world is flat, as a superflat one: bedrock, stone, three dirt, grass at y 63 (the spawn, y 64, stands on it), air above. */
    private BlockState groundAt(int y) {
        if (y > FLAT_SURFACE || y < this.m_141937_()) {
            return Blocks.f_50016_.m_49966_();
        }
        if (y == FLAT_SURFACE) {
            return Blocks.f_50440_.m_49966_();
        }
        if (y >= FLAT_SURFACE - 3) {
            return Blocks.f_50493_.m_49966_();
        }
        return y == this.m_141937_() ? Blocks.f_50752_.m_49966_() : Blocks.f_50069_.m_49966_();
    }

    public BlockState getBlockState(BlockPos pos) {
        return this.m_8055_(pos);
    }

    @Override
    public FluidState m_6425_(BlockPos pos) {
        return this.m_8055_(pos).m_60819_();
    }

    @Override
    public boolean m_6933_(BlockPos pos, BlockState state, int flags, int recursionLeft) {
        if (this.m_151570_(pos)) {
            return false;
        }
        long key = key(pos);
        BlockState old = this.m_8055_(pos);
        if (old == state) {
            return false;
        }
        if (state == this.groundAt(pos.m_123342_())) {
            this.blockStates.remove(key);
        } else {
            this.blockStates.put(key, state);
        }
        BlockPos at = copy(pos);
        // Minecraft calls onRemove on the server for every state change, even between states of
        // one block, and not on the client; here it runs on both sides and only when the block
        // changes.
        if (!old.m_60713_(state.m_60734_())) {
            old.m_60753_(this, at, state, false);
        }
        if (state.m_155947_()) {
            BlockEntity blockEntity = this.blockEntities.get(key);
            if (blockEntity == null || !old.m_60713_(state.m_60734_())) {
                blockEntity = ((EntityBlock) state.m_60734_()).m_142194_(at, state);
                if (blockEntity != null) {
                    this.m_151523_(blockEntity);
                }
            } else {
                blockEntity.m_155250_(state);
            }
        } else {
            this.blockEntities.remove(key);
        }
        if (!this.f_46443_) {
            state.m_60696_(this, at, old, false);
        }
        // Flag 2's client update, the recursion limit and the neighbour shape updates Minecraft
        // makes unless flag 16 is set are skipped here.
        if ((flags & 1) != 0) {
            // The neighbours are notified: Forge's event, then (on the server, unless the event is cancelled) each of the six
            // is told, as updateNeighborsAt tells them (a flower whose ground is gone pops off).
            if (!MinecraftForge.EVENT_BUS.post(new BlockEvent.NeighborNotifyEvent(this, at, state, EnumSet.allOf(Direction.class), false)) && !this.f_46443_) {
                this.m_46672_(at, old.m_60734_());
            }
        }
        return true;
    }

    public boolean m_46597_(BlockPos pos, BlockState state) {
        return this.m_7731_(pos, state, 3);
    }

    @Override
    public boolean m_7471_(BlockPos pos, boolean isMoving) {
        return this.m_7731_(pos, this.m_6425_(pos).m_76188_(), 3 | (isMoving ? 64 : 0));
    }

    @Override
    public boolean m_7740_(BlockPos pos, boolean dropBlock, @Nullable Entity entity, int recursionLeft) {
        BlockState state = this.m_8055_(pos);
        if (state.m_60795_()) {
            return false;
        }
        // dropBlock and the entity are ignored and nothing drops, unlike Minecraft, which drops
        // the block's loot when dropBlock is true and plays its break effect.
        return this.m_7731_(pos, this.m_6425_(pos).m_76188_(), 3);
    }

    /** Whether a block beside pos gives it a redstone signal (a pressed button does). */
    public boolean m_276867_(BlockPos pos) {
        for (Direction direction : Direction.values()) {
            BlockPos beside = pos.m_121945_(direction);
            BlockState state = this.m_8055_(beside);
            // Only the neighbour's own signal counts; Minecraft also takes the strong signal a
            // redstone-conducting neighbour receives, so a solid block powered from further away
            // powers pos there but not here.
            if (state.m_60734_().m_6378_(state, this, beside, direction) > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Empty in this stub, so the block's triggerEvent never runs and block events such as a
     * piston's move do nothing, unlike in Minecraft.
     */
    public void m_7696_(BlockPos pos, Block block, int eventId, int eventParam) {
    }

    public LevelTickAccess<Block> m_183326_() {
        return this.blockTicks;
    }

    @Override
    public void m_186460_(BlockPos pos, Block block, int delay) {
        this.blockTicks.m_183393_(pos, block, delay);
    }

    public LevelLightEngine m_5518_() {
        return this.lightEngine;
    }

    public BlockPos m_220360_() {
        return this.f_46442_.getSpawnPos();
    }

    /** Each of the six blocks beside pos is told that a neighbour (block, at pos) changed. */
    public void m_46672_(BlockPos pos, Block block) {
        for (Direction direction : Direction.values()) {
            BlockPos beside = pos.m_121945_(direction);
            BlockState state = this.m_8055_(beside);
            state.m_60734_().m_6861_(state, this, beside, block, pos, false);
        }
    }

    /** The scheduled block ticks that are due run, each on the block still there: the server's part of its tick. */
    public void runScheduledBlockTicks() {
        long now = this.m_46467_();
        for (Map.Entry<Long, Map<Block, Long>> entry : List.copyOf(this.scheduledBlockTicks.entrySet())) {
            BlockPos pos = BlockPos.m_122022_(entry.getKey());
            for (Map.Entry<Block, Long> due : List.copyOf(entry.getValue().entrySet())) {
                if (due.getValue() <= now) {
                    entry.getValue().remove(due.getKey());
                    BlockState state = this.m_8055_(pos);
                    if (state.m_60713_(due.getKey()) && this instanceof net.minecraft.server.level.ServerLevel level) {
                        due.getKey().m_213897_(state, level, pos, this.f_46441_);
                    }
                }
            }
            if (entry.getValue().isEmpty()) {
                this.scheduledBlockTicks.remove(entry.getKey());
            }
        }
    }

    /**
     * Empty here; Minecraft tells comparators beside pos, and those behind a solid block beside
     * it, that the output signal changed.
     */
    public void m_46717_(BlockPos pos, Block block) {
    }

    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
    }

    public void m_6550_(BlockPos pos, BlockState oldState, BlockState newState) {
    }

    // --- block entities ---

    @Override
    @Nullable
    public BlockEntity m_7702_(BlockPos pos) {
        return this.blockEntities.get(key(pos));
    }

    /** Forge: the block entity at a position if one is loaded, without making one. */
    @Nullable
    public BlockEntity getExistingBlockEntity(BlockPos pos) {
        return this.m_7702_(pos);
    }

    public void m_151523_(BlockEntity blockEntity) {
        BlockPos pos = blockEntity.m_58899_();
        long key = key(pos);
        BlockState state = this.m_8055_(pos);
        if (!state.m_155947_()) {
            return;
        }
        blockEntity.m_142339_(this);
        blockEntity.m_6339_();
        BlockEntity old = this.blockEntities.put(key, blockEntity);
        if (old != null && old != blockEntity) {
            old.m_7651_();
        }
    }

    public void m_46747_(BlockPos pos) {
        BlockEntity old = this.blockEntities.remove(key(pos));
        if (old != null) {
            old.m_7651_();
        }
    }

    public void m_151543_(BlockPos pos) {
        BlockEntity blockEntity = this.m_7702_(pos);
        if (blockEntity != null) {
            blockEntity.m_6596_();
        }
    }

    /** Every block this level holds apart from the untouched flat ground (air set below the surface included). */
    public Map<BlockPos, BlockState> getChangedBlocks() {
        Map<BlockPos, BlockState> blocks = new LinkedHashMap<>();
        for (Map.Entry<Long, BlockState> entry : this.blockStates.entrySet()) {
            long key = entry.getKey();
            blocks.put(new BlockPos((int) (key >> 38), (int) (key << 52 >> 52), (int) (key << 26 >> 38)), entry.getValue());
        }
        return blocks;
    }

    /** Every block entity the level holds. */
    public List<BlockEntity> getAllBlockEntities() {
        return new ArrayList<>(this.blockEntities.values());
    }

    /** Runs each block entity's ticker once, as a game tick would. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void tickBlockEntities() {
        for (BlockEntity blockEntity : this.getAllBlockEntities()) {
            if (blockEntity.m_58901_()) {
                continue;
            }
            BlockState state = blockEntity.m_58900_();
            if (state.m_60734_() instanceof EntityBlock entityBlock) {
                BlockEntityTicker ticker = entityBlock.m_142354_(this, state, blockEntity.m_58903_());
                if (ticker != null) {
                    ticker.m_155252_(this, blockEntity.m_58899_(), state, blockEntity);
                }
            }
        }
    }

    /** Ticks each entity of the level once (players tick through their connection) and places its passengers on it, as a game tick would. */
    public void tickEntities() {
        for (Entity entity : this.getAllEntities()) {
            if (entity.m_213877_() || entity instanceof Player) {
                continue;
            }
            // The server's level lets its mobs despawn first, as Minecraft's does.
            if (!this.f_46443_) {
                entity.m_6043_();
                if (entity.m_213877_()) {
                    continue;
                }
            }
            entity.m_8119_();
            // Its passengers ride along with it.
            for (Entity passenger : entity.m_20197_()) {
                entity.m_7332_(passenger);
            }
        }
    }

    // --- chunks ---

    @Override
    public ChunkAccess m_6522_(int x, int z, ChunkStatus status, boolean create) {
        return this.m_6325_(x, z);
    }

    @Override
    public LevelChunk m_6325_(int x, int z) {
        return this.chunks.computeIfAbsent(ChunkPos.m_45589_(x, z), k -> new LevelChunk(this, new ChunkPos(x, z)));
    }

    public LevelChunk getChunk(int x, int z) {
        return this.m_6325_(x, z);
    }

    public ChunkSource m_7726_() {
        return this.chunkSource;
    }

    public ChunkSource getChunkSource() {
        return this.m_7726_();
    }

    public LevelChunk m_46745_(BlockPos pos) {
        return this.m_6325_(pos.m_123341_() >> 4, pos.m_123343_() >> 4);
    }

    // --- entities ---

    @Override
    public boolean m_7967_(Entity entity) {
        // Always true, even for an entity already held; Minecraft's server level returns false for
        // one whose UUID it already holds.
        if (!this.entities.contains(entity)) {
            this.entities.add(entity);
        }
        return true;
    }

    /** Forgets an entity, as the game does when one is removed from the world. */
    public void removeEntity(Entity entity) {
        this.entities.remove(entity);
    }

    public List<Entity> getAllEntities() {
        List<Entity> list = new ArrayList<>();
        for (Entity entity : this.entities) {
            if (!entity.m_213877_()) {
                list.add(entity);
            }
        }
        return list;
    }

    public LevelEntityGetter<Entity> m_142646_() {
        return new LevelEntityGetter<Entity>() {
            @Nullable
            @Override
            public Entity m_142597_(int id) {
                return Level.this.m_6815_(id);
            }

            @Nullable
            @Override
            public Entity m_142694_(java.util.UUID uuid) {
                for (Entity entity : Level.this.getAllEntities()) {
                    if (uuid.equals(entity.m_20148_())) {
                        return entity;
                    }
                }
                return null;
            }

            @Override
            public Iterable<Entity> m_142273_() {
                return Level.this.getAllEntities();
            }
        };
    }

    @Nullable
    public Entity m_6815_(int id) {
        for (Entity entity : this.entities) {
            if (entity.m_19879_() == id) {
                return entity;
            }
        }
        return null;
    }

    @Override
    public List<Entity> m_6249_(@Nullable Entity except, AABB box, Predicate<? super Entity> predicate) {
        List<Entity> list = new ArrayList<>();
        for (Entity entity : this.getAllEntities()) {
            if (entity != except && box.m_82381_(entity.m_20191_()) && predicate.test(entity)) {
                list.add(entity);
            }
        }
        return list;
    }

    @Override
    public <T extends Entity> List<T> m_142425_(EntityTypeTest<Entity, T> test, AABB box, Predicate<? super T> predicate) {
        List<T> list = new ArrayList<>();
        for (Entity entity : this.getAllEntities()) {
            T cast = test.m_141992_(entity);
            // The entity's position must lie in the box here, unlike Minecraft, which takes any
            // entity whose bounding box meets the box.
            if (cast != null && box.m_82390_(entity.m_20182_()) && predicate.test(cast)) {
                list.add(cast);
            }
        }
        return list;
    }

    @Override
    public List<? extends Player> m_6907_() {
        List<Player> list = new ArrayList<>();
        for (Entity entity : this.entities) {
            if (entity instanceof Player player) {
                list.add(player);
            }
        }
        return list;
    }

    // --- effects (nothing is played or shown) ---

    @Override
    public void m_5594_(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    public void m_6263_(@Nullable Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    @Override
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
    }

    public void addParticle(ParticleOptions particle, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        this.m_7106_(particle, x, y, z, xSpeed, ySpeed, zSpeed);
    }

    public void m_7605_(Entity entity, byte event) {
    }
}
