// Stand-in for Minecraft's MinecraftServer: working (holds the levels, the player list with its operators, the command dispatcher, the registries, the world folder and a task queue run on the server thread; a tick moves the levels' clocks, runs their scheduled block ticks, gives random ticks, ticks the entities and the players).
package net.minecraft.server;

import com.mojang.authlib.GameProfile;
import com.mojang.serialization.Lifecycle;
import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.function.Supplier;
import java.util.stream.Stream;
import javax.annotation.Nullable;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.WritableRegistry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.packs.repository.PackRepository;
import net.minecraft.server.players.GameProfileCache;
import net.minecraft.server.players.PlayerList;
import net.minecraft.server.players.ServerOpListEntry;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.PrimaryLevelData;
import net.minecraft.world.level.storage.loot.LootDataManager;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

public class MinecraftServer implements CommandSource, Executor, AutoCloseable
{
    private final File f_129744_;
    private final Path worldDirectory;
    private final Map<ResourceKey<? extends Registry<?>>, WritableRegistry<?>> dynamicRegistries = new LinkedHashMap<>();
    private final RegistryAccess.Frozen registryAccess;
    private final Map<ResourceKey<Level>, ServerLevel> f_129762_ = new LinkedHashMap<>();
    private final PlayerList f_129763_;
    private final Commands commands;
    private final GameProfileCache f_129743_ = new GameProfileCache();
    private final PackRepository f_129748_;
    private final LootDataManager lootData = new LootDataManager();
    private final net.minecraft.world.item.crafting.RecipeManager recipeManager = new net.minecraft.world.item.crafting.RecipeManager();
    private final Queue<Runnable> pendingTasks = new ConcurrentLinkedQueue<>();
    private Thread f_129729_;
    private int f_129766_;
    private int runningTasks;
    private volatile boolean f_129764_ = true;
    private final long startTime = System.currentTimeMillis();

    /** A server for the world in {@code worldDirectory}; its server folder (ops.json, config/) is the working directory. */
    public MinecraftServer(Path worldDirectory)
    {
        this(new File("."), worldDirectory);
    }

    public MinecraftServer(File serverDirectory, Path worldDirectory)
    {
        this.f_129744_ = serverDirectory;
        this.worldDirectory = worldDirectory;
        this.f_129729_ = Thread.currentThread();
        boolean newWorld = !this.worldDirectory.toFile().exists();
        this.worldDirectory.toFile().mkdirs();
        // The one biome the stand-in levels have (what a superflat world uses).
        this.getOrCreateDynamicRegistry(Registries.BIOME).m_255290_(net.minecraft.world.level.biome.Biomes.f_48202_, net.minecraft.world.level.biome.Biome.plains(), Lifecycle.stable());
        this.getOrCreateDynamicRegistry(Registries.DIMENSION_TYPE);
        this.getOrCreateDynamicRegistry(Registries.DAMAGE_TYPE);
        this.getOrCreateDynamicRegistry(Registries.STRUCTURE);
        this.getOrCreateDynamicRegistry(Registries.CONFIGURED_FEATURE);
        MinecraftServer server = this;
        this.registryAccess = new RegistryAccess.Frozen()
        {
            @SuppressWarnings("unchecked")
            @Override
            public <E> Optional<Registry<E>> m_6632_(ResourceKey<? extends Registry<? extends E>> key)
            {
                WritableRegistry<?> dynamic = server.dynamicRegistries.get(key);
                if (dynamic != null)
                {
                    return Optional.of((Registry<E>) dynamic);
                }
                return Optional.ofNullable(BuiltInRegistries.byKey(key));
            }

            @SuppressWarnings({"unchecked", "rawtypes"})
            @Override
            public Stream<RegistryAccess.RegistryEntry<?>> m_206193_()
            {
                List<RegistryAccess.RegistryEntry<?>> list = new ArrayList<>();
                for (Registry<?> registry : (Iterable<Registry<?>>) (Iterable) BuiltInRegistries.f_257047_)
                {
                    list.add(new RegistryAccess.RegistryEntry(registry.m_123023_(), registry));
                }
                for (WritableRegistry<?> registry : server.dynamicRegistries.values())
                {
                    list.add(new RegistryAccess.RegistryEntry(registry.m_123023_(), registry));
                }
                return list.stream();
            }
        };
        this.commands = new Commands(Commands.CommandSelection.DEDICATED);
        this.f_129748_ = new PackRepository(worldDirectory.resolve("datapacks").toFile());
        this.f_129763_ = new PlayerList(this, 20);
        ServerLevel overworld = this.m_129815_(Level.f_46428_);
        if (newWorld)
        {
            // A new world: listeners may pick the first spawn point (else the flat ground's spawn stays).
            net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.level.LevelEvent.CreateSpawnPosition(overworld, overworld.serverLevelData()));
        }
    }

    // ---- folders ----

    public File m_6237_()
    {
        return this.f_129744_;
    }

    public File getServerDirectory()
    {
        return this.f_129744_;
    }

    /** The world folder (level data, playerdata/, data/, datapacks/). */
    public Path getWorldDirectory()
    {
        return this.worldDirectory;
    }

    public Path getWorldPath()
    {
        return this.worldDirectory;
    }

    // ---- registries ----

    public RegistryAccess.Frozen m_206579_()
    {
        return this.registryAccess;
    }

    public RegistryAccess.Frozen registryAccess()
    {
        return this.registryAccess;
    }

    /** The datapack (dynamic) registry under this key, made empty on first use; registryAccess finds it. */
    @SuppressWarnings("unchecked")
    public <T> WritableRegistry<T> getOrCreateDynamicRegistry(ResourceKey<? extends Registry<T>> key)
    {
        return (WritableRegistry<T>) this.dynamicRegistries.computeIfAbsent(key, k -> new MappedRegistry<>((ResourceKey<? extends Registry<T>>) k, Lifecycle.stable()));
    }

    /** Fills the datapack registry under this key from data/<ns>/<registry dir>/*.json; returns the failed entries. */
    public <T> Map<ResourceKey<?>, Exception> loadDataPackRegistry(ResourceKey<? extends Registry<T>> key, com.mojang.serialization.Decoder<T> decoder, net.minecraft.server.packs.resources.ResourceManager manager)
    {
        return net.minecraft.resources.RegistryDataLoader.load(net.minecraft.resources.RegistryOps.m_255135_(this.registryAccess), manager, key, this.getOrCreateDynamicRegistry(key), decoder);
    }

    // ---- levels ----

    /** Creates (or returns) the level of a dimension. */
    public ServerLevel m_129815_(ResourceKey<Level> dimension)
    {
        ServerLevel level = this.f_129762_.get(dimension);
        if (level == null)
        {
            level = new ServerLevel(this, dimension, new PrimaryLevelData(dimension == Level.f_46428_ ? this.worldDirectory.getFileName().toString() : dimension.m_135782_().toString()));
            this.f_129762_.put(dimension, level);
        }
        return level;
    }

    public ServerLevel createLevel(ResourceKey<Level> dimension)
    {
        return this.m_129815_(dimension);
    }

    public ServerLevel m_129783_()
    {
        return this.f_129762_.get(Level.f_46428_);
    }

    public ServerLevel overworld()
    {
        return this.m_129783_();
    }

    @Nullable
    public ServerLevel m_129880_(ResourceKey<Level> dimension)
    {
        return this.f_129762_.get(dimension);
    }

    @Nullable
    public ServerLevel getLevel(ResourceKey<Level> dimension)
    {
        return this.m_129880_(dimension);
    }

    public Set<ResourceKey<Level>> m_129784_()
    {
        return this.f_129762_.keySet();
    }

    public Iterable<ServerLevel> m_129785_()
    {
        return this.f_129762_.values();
    }

    public Iterable<ServerLevel> getAllLevels()
    {
        return this.m_129785_();
    }

    // ---- players and permissions ----

    public PlayerList m_6846_()
    {
        return this.f_129763_;
    }

    public PlayerList getPlayerList()
    {
        return this.f_129763_;
    }

    public String[] m_7641_()
    {
        return this.f_129763_.m_11291_();
    }

    public int m_7416_()
    {
        return this.f_129763_.m_11309_();
    }

    public int m_7418_()
    {
        return this.f_129763_.m_11310_();
    }

    public GameProfileCache m_129927_()
    {
        return this.f_129743_;
    }

    public int m_129944_(GameProfile profile)
    {
        // Only an entry in the operator list gives a level in this stub, and anyone else gets 0;
        // the game also gives the single-player owner level 4.
        ServerOpListEntry entry = this.f_129763_.m_11307_().m_11388_(profile);
        return entry != null ? entry.m_11363_() : 0;
    }

    public int getProfilePermissions(GameProfile profile)
    {
        return this.m_129944_(profile);
    }

    public int m_7022_()
    {
        return 4;
    }

    public int m_7034_()
    {
        return 2;
    }

    public boolean m_129792_()
    {
        return false;
    }

    public boolean m_6982_()
    {
        return true;
    }

    public boolean m_7010_()
    {
        return false;
    }

    public net.minecraft.world.item.crafting.RecipeManager m_129894_()
    {
        return this.recipeManager;
    }

    public net.minecraft.world.item.crafting.RecipeManager getRecipeManager()
    {
        return this.recipeManager;
    }

    public LootDataManager m_278653_()
    {
        return this.lootData;
    }

    public PackRepository m_129891_()
    {
        return this.f_129748_;
    }

    // ---- commands ----

    public Commands m_129892_()
    {
        return this.commands;
    }

    public Commands getCommands()
    {
        return this.commands;
    }

    public CommandSourceStack m_129893_()
    {
        ServerLevel level = this.m_129783_();
        BlockPos spawn = level == null ? BlockPos.f_121853_ : level.m_220360_();
        return new CommandSourceStack(this, new Vec3(spawn.m_123341_(), spawn.m_123342_(), spawn.m_123343_()), Vec2.f_82462_, level, 4, "Server", Component.m_237113_("Server"), this, null);
    }

    public CommandSourceStack createCommandSourceStack()
    {
        return this.m_129893_();
    }

    @Override
    public void m_213846_(Component message)
    {
        // The message is printed to standard output with a "[Server] " prefix, where the game's
        // server writes only the message text to its log.
        System.out.println("[Server] " + message.getString());
    }

    @Override
    public boolean m_6999_()
    {
        return true;
    }

    @Override
    public boolean m_7028_()
    {
        return true;
    }

    @Override
    public boolean m_6102_()
    {
        return true;
    }

    // ---- thread and tasks ----

    public boolean m_18695_()
    {
        return Thread.currentThread() == this.f_129729_;
    }

    public boolean isSameThread()
    {
        return this.m_18695_();
    }

    public Thread m_6304_()
    {
        return this.f_129729_;
    }

    /** Makes the calling thread the server thread. */
    public void setServerThread(Thread thread)
    {
        this.f_129729_ = thread;
    }

    @Override
    public void execute(Runnable task)
    {
        if (this.m_18695_() && this.runningTasks == 0)
        {
            task.run();
        }
        else
        {
            this.pendingTasks.add(task);
        }
    }

    public void m_6937_(Runnable task)
    {
        this.pendingTasks.add(task);
    }

    public void tell(Runnable task)
    {
        this.m_6937_(task);
    }

    public CompletableFuture<Void> submit(Runnable task)
    {
        CompletableFuture<Void> future = new CompletableFuture<>();
        this.execute(() -> {
            try
            {
                task.run();
                future.complete(null);
            }
            catch (Throwable t)
            {
                future.completeExceptionally(t);
            }
        });
        return future;
    }

    public <V> CompletableFuture<V> submit(Supplier<V> task)
    {
        CompletableFuture<V> future = new CompletableFuture<>();
        this.execute(() -> {
            try
            {
                future.complete(task.get());
            }
            catch (Throwable t)
            {
                future.completeExceptionally(t);
            }
        });
        return future;
    }

    public void m_18707_(Runnable task)
    {
        if (this.m_18695_())
        {
            task.run();
        }
        else
        {
            this.submit(task).join();
        }
    }

    /** Runs every queued task (on the calling thread, which should be the server thread). */
    public void runAllTasks()
    {
        Runnable task;
        while ((task = this.pendingTasks.poll()) != null)
        {
            ++this.runningTasks;
            try
            {
                task.run();
            }
            catch (RuntimeException e)
            {
                System.err.println("Error executing task on Server");
                e.printStackTrace();
            }
            finally
            {
                --this.runningTasks;
            }
        }
    }

    /**
     * One server tick: the tick counter goes up, queued tasks run, every 20 ticks each level's clock is sent to its players,
     * the levels tick (their clocks and random ticks, their entities and block entities), then the players.
     */
    public void tickServer()
    {
        ++this.f_129766_;
        this.runAllTasks();
        for (ServerLevel level : this.f_129762_.values())
        {
            if (this.f_129766_ % 20 == 0)
            {
                net.minecraftforge.network.LocalNetwork.timeChanged(level);
            }
            level.tickTime();
            level.runScheduledBlockTicks();
            level.tickChunks();
            level.tickEntities();
            level.tickBlockEntities();
        }
        for (net.minecraft.server.level.ServerPlayer player : List.copyOf(this.f_129763_.m_11314_()))
        {
            // The players' own ticks, after the levels', as their connections tick them.
            player.m_8119_();
        }
        this.runAllTasks();
    }

    public int m_129921_()
    {
        return this.f_129766_;
    }

    public int getTickCount()
    {
        return this.f_129766_;
    }

    // ---- saving and stopping ----

    public boolean m_195514_(boolean suppressLog, boolean flush, boolean force)
    {
        this.f_129763_.m_11302_();
        for (ServerLevel level : this.f_129762_.values())
        {
            level.m_8643_(null, flush, false);
        }
        // Always true here, and suppressLog and force are never read; in the game the result comes
        // from saving the levels' chunks.
        return true;
    }

    public boolean saveEverything(boolean suppressLog, boolean flush, boolean force)
    {
        return this.m_195514_(suppressLog, flush, force);
    }

    public void m_7041_()
    {
        this.runAllTasks();
        this.f_129763_.m_11302_();
        this.f_129763_.m_11313_();
        for (ServerLevel level : this.f_129762_.values())
        {
            level.m_8643_(null, true, false);
        }
        this.f_129764_ = false;
    }

    public void stopServer()
    {
        this.m_7041_();
    }

    public void m_7570_(boolean wait)
    {
        // The wait argument is ignored: only the running flag drops. The game also joins the
        // server thread when asked to wait.
        this.f_129764_ = false;
    }

    public boolean m_129918_()
    {
        return this.f_129764_;
    }

    public boolean isRunning()
    {
        return this.f_129764_;
    }

    @Override
    public void close()
    {
        if (this.f_129764_)
        {
            this.m_7041_();
        }
    }

    // ---- about ----

    public String m_7630_()
    {
        return "forge";
    }

    public String m_129916_()
    {
        return "1.20.2";
    }

    public long getStartTime()
    {
        return this.startTime;
    }

    public Collection<ServerLevel> levels()
    {
        return this.f_129762_.values();
    }
}
