// Stand-in for the host: what Forge and a dedicated Minecraft server do for this mod, and no more.
package host;

import com.mojang.authlib.GameProfile;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import net.minecraft.client.Minecraft;
import net.minecraft.client.User;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.CommonListenerCookie;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.commands.arguments.item.ItemArgument;
import net.minecraft.commands.arguments.item.ItemInput;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.ReloadableServerResources;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerConfigurationPacketListenerImpl;
import net.minecraft.server.packs.resources.ClasspathResourceManager;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.world.Difficulty;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.gui.overlay.GuiOverlayManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.AddReloadListenerEvent;
import net.minecraftforge.event.OnDatapackSyncEvent;
import net.minecraftforge.event.network.GatherLoginConfigurationTasksEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.event.server.ServerAboutToStartEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLDedicatedServerSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLLoadCompleteEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.network.LocalNetwork;
import net.minecraftforge.registries.DataPackRegistryEvent;
import net.minecraftforge.server.ServerLifecycleHooks;
import net.minecraftforge.server.permission.PermissionAPI;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Loads the mods on the class path as Forge would, starts a server with one world and one operator
 * player, and runs every console line as a command of that player between ticks (20 per second).
 * End of input stops the server. With --client (or -Dhost.client=true) the same process also plays
 * the player's client: packets sent to the player reach the client handlers and screens open.
 */
public class Launcher
{
    private static final Logger LOGGER = LoggerFactory.getLogger("Server");
    private static final String END = "\u0000end";

    public static void main(String[] args)
    {
        try
        {
            play(args);
        }
        catch (Throwable crash)
        {
            // As the game's crash (an exception in a frame, say): the trace is printed and the program ends, where the
            // server's other threads would keep it running.
            LOGGER.error("The game crashed", crash);
            System.exit(-1);
        }
    }

    private static void play(String[] args) throws Exception
    {
        boolean client = Boolean.getBoolean("host.client");
        String name = System.getProperty("host.player", "Player");
        Path world = Paths.get(System.getProperty("host.world", "world"));
        for (int i = 0; i < args.length; i++)
        {
            if (args[i].equals("--client")) client = true;
            else if (args[i].equals("--player") && i + 1 < args.length) name = args[++i];
            else if (args[i].equals("--world") && i + 1 < args.length) world = Paths.get(args[++i]);
        }

        Session session = start(world, name, client);
        MinecraftServer server = session.server();
        ServerPlayer player = session.player();

        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)))
            {
                String line;
                while ((line = in.readLine()) != null)
                {
                    lines.add(line);
                }
            }
            catch (Exception e)
            {
                LOGGER.error("Console input failed", e);
            }
            lines.add(END);
        }, "Console");
        reader.setDaemon(true);
        reader.start();

        prompt();
        boolean running = true;
        while (running)
        {
            long tickStart = System.currentTimeMillis();
            String line;
            while ((line = lines.poll()) != null)
            {
                if (line.equals(END) || line.trim().equals("stop"))
                {
                    running = false;
                    break;
                }
                if (!line.isBlank())
                {
                    runCommand(server, player, line.trim());
                    afterWork(server, client);
                }
                prompt();
            }
            tick(server, session.level(), player);
            afterWork(server, client);
            long sleep = 50 - (System.currentTimeMillis() - tickStart);
            if (running && sleep > 0)
            {
                Thread.sleep(sleep);
            }
        }

        stop(session);
        System.out.flush();
        System.exit(0);
    }

    /** What a started game holds: the server, its world, the operator player and whether a client plays. */
    public record Session(MinecraftServer server, ServerLevel level, ServerPlayer player, boolean client)
    {
    }

    /** Loads the mods, starts the server and logs the player in: everything before the first console line. */
    public static Session start(Path world, String name, boolean client)
    {
        ModLoader.setDist(client ? Dist.CLIENT : Dist.DEDICATED_SERVER);
        ModLoader.constructMods();
        ModLoader.loadRegistries();
        ModLoader.postModEvent(new EntityAttributeCreationEvent());
        ModLoader.postModEvent(new FMLCommonSetupEvent());
        if (client)
        {
            // The client's registrations: key mappings, renderers and HUD overlays.
            GameProfile user = profile(name);
            LocalNetwork.runOnClient(() -> {
                Minecraft mc = new Minecraft(Paths.get(".").toFile(), new User(user.getName(), user.getId()));
                ModLoader.postModEvent(new RegisterKeyMappingsEvent(mc.f_91066_));
                ModLoader.postModEvent(new EntityRenderersEvent.RegisterRenderers());
                GuiOverlayManager.init();
                ModLoader.postModEvent(new FMLClientSetupEvent());
            });
        }
        else
        {
            ModLoader.postModEvent(new FMLDedicatedServerSetupEvent());
        }
        ModLoader.postModEvent(new FMLLoadCompleteEvent());

        MinecraftServer server = new MinecraftServer(world);
        server.setServerThread(Thread.currentThread());
        ServerLevel level = server.m_129783_();
        ServerLifecycleHooks.setCurrentServer(server);
        MinecraftForge.EVENT_BUS.post(new ServerAboutToStartEvent(server));
        PermissionAPI.initializePermissionAPI();
        loadDataPackRegistries(server);
        reloadData(server);
        registerReloadCommand(server);
        registerGameModeCommand(server);
        registerTimeCommands(server);
        registerGiveCommand(server);
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.m_129892_().m_82094_(), Commands.CommandSelection.DEDICATED, null));
        MinecraftForge.EVENT_BUS.post(new LevelEvent.Load(level));
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent(server));
        MinecraftForge.EVENT_BUS.post(new ServerStartedEvent(server));
        for (ServerLevel loaded : server.m_129785_())
        {
            loaded.loadEntities();
        }
        LOGGER.info("Done! The server is running the mods: {}", ModLoader.getMods().size());

        GameProfile profile = profile(name);
        server.m_6846_().op(profile, 4);
        ServerPlayer player = new ServerPlayer(server, level, profile);
        server.m_6846_().placeNewPlayer(null, player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.LoadFromFile(player, world.resolve("playerdata").toFile(), profile.getId().toString()));
        if (client)
        {
            startClient(player);
            // The login configuration, as the game runs it on the player's connection: the tasks mods add start one after
            // another, each sending its data to the joining client and ending when the client answers; then play goes on.
            Connection connection = player.f_8906_.f_9742_;
            ServerConfigurationPacketListenerImpl configuration = new ServerConfigurationPacketListenerImpl(server, connection, profile);
            GatherLoginConfigurationTasksEvent tasks = new GatherLoginConfigurationTasksEvent(connection);
            MinecraftForge.EVENT_BUS.post(tasks);
            tasks.getTasks().forEach(configuration::addTask);
            configuration.startConfiguration(() -> connection.m_129505_(player.f_8906_));
            LocalNetwork.runServerTasks();
        }
        MinecraftForge.EVENT_BUS.post(new OnDatapackSyncEvent(server.m_6846_(), player));
        MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(player, level));
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        LOGGER.info("{} joined the game", name);
        afterWork(server, client);
        return new Session(server, level, player, client);

    }

    /** Logs the player out and stops the server as the game does. */
    public static void stop(Session session)
    {
        MinecraftServer server = session.server();
        ServerLevel level = session.level();
        ServerPlayer player = session.player();
        boolean client = session.client();
        LOGGER.info("Stopping the server");
        server.m_6846_().m_11286_(player);
        if (client)
        {
            LocalNetwork.disconnectClient();
        }
        MinecraftForge.EVENT_BUS.post(new LevelEvent.Save(level));
        MinecraftForge.EVENT_BUS.post(new ServerStoppingEvent(server));
        server.stopServer();
        MinecraftForge.EVENT_BUS.post(new LevelEvent.Unload(level));
        MinecraftForge.EVENT_BUS.post(new ServerStoppedEvent(server));
        ServerLifecycleHooks.setCurrentServer(null);
        LOGGER.info("Server stopped");
    }

    /** The registries mods declare as datapack registries are filled from their JSON under data/. */
    static void loadDataPackRegistries(MinecraftServer server)
    {
        ClasspathResourceManager data = serverData(server);
        for (DataPackRegistryEvent.DataPackRegistryData<?> registry : DataPackRegistryEvent.getDataPackRegistries())
        {
            loadDataPackRegistry(server, registry, data);
        }
    }

    private static <T> void loadDataPackRegistry(MinecraftServer server, DataPackRegistryEvent.DataPackRegistryData<T> registry, ClasspathResourceManager data)
    {
        Map<ResourceKey<?>, Exception> errors = server.loadDataPackRegistry(registry.key(), registry.elementCodec(), data);
        errors.forEach((key, error) -> LOGGER.error("Failed to load {}: {}", key, error.getMessage()));
    }

    /** The server's own /reload: the data is read again and sent to the players. */
    static void registerReloadCommand(MinecraftServer server)
    {
        server.m_129892_().m_82094_().register(Commands.m_82127_("reload").requires(source -> source.m_6761_(2)).executes(context -> {
            context.getSource().m_288197_(() -> Component.m_237113_("Reloading!"), true);
            // As the game's /reload: the datapacks folder is looked at again, and the packs found there are selected.
            server.m_129891_().m_10506_();
            server.m_129891_().m_10509_(server.m_129891_().m_10514_());
            reloadData(server);
            for (ServerPlayer player : server.m_6846_().m_11314_())
            {
                MinecraftForge.EVENT_BUS.post(new OnDatapackSyncEvent(server.m_6846_(), player));
            }
            return 1;
        }));
    }

    /** The server's own /gamemode <mode> [targets]: sets the game mode of the player running it or of the players named. */
    static void registerGameModeCommand(MinecraftServer server)
    {
        LiteralArgumentBuilder<CommandSourceStack> command = Commands.m_82127_("gamemode").requires(source -> source.m_6761_(2));
        for (GameType mode : GameType.values())
        {
            command.then(Commands.m_82127_(mode.m_46405_())
                    .executes(context -> setGameMode(context.getSource(), List.of(context.getSource().m_81375_()), mode))
                    .then(Commands.m_82129_("target", EntityArgument.m_91470_())
                            .executes(context -> setGameMode(context.getSource(), EntityArgument.m_91477_(context, "target"), mode))));
        }
        server.m_129892_().m_82094_().register(command);
    }

    /**
     * The server's own /time set <day|noon|night|midnight|ticks> (every level's time of day), /time query <daytime|gametime>
     * and /gamerule <rule> [value] (every level's rule).
     */
    static void registerTimeCommands(MinecraftServer server)
    {
        LiteralArgumentBuilder<CommandSourceStack> set = Commands.m_82127_("set");
        for (Map.Entry<String, Integer> time : Map.of("day", 1000, "noon", 6000, "night", 13000, "midnight", 18000).entrySet())
        {
            set.then(Commands.m_82127_(time.getKey()).executes(context -> setTime(context.getSource(), time.getValue())));
        }
        set.then(Commands.m_82129_("time", IntegerArgumentType.integer(0)).executes(context -> setTime(context.getSource(), IntegerArgumentType.getInteger(context, "time"))));
        server.m_129892_().m_82094_().register(Commands.m_82127_("time").requires(source -> source.m_6761_(2)).then(set)
                .then(Commands.m_82127_("query")
                        .then(Commands.m_82127_("daytime").executes(context -> queryTime(context.getSource(), (int) (context.getSource().m_81372_().m_46468_() % 24000L))))
                        .then(Commands.m_82127_("gametime").executes(context -> queryTime(context.getSource(), (int) (context.getSource().m_81372_().m_46467_() % Integer.MAX_VALUE))))));
        LiteralArgumentBuilder<CommandSourceStack> gamerule = Commands.m_82127_("gamerule").requires(source -> source.m_6761_(2));
        for (Map.Entry<GameRules.Key<?>, GameRules.Type<?>> rule : GameRules.getRuleTypes().entrySet())
        {
            GameRules.Key<?> key = rule.getKey();
            String name = key.m_46328_();
            gamerule.then(Commands.m_82127_(name)
                    .executes(context -> {
                        String value = server.m_129783_().m_46469_().m_46170_((GameRules.Key) key).m_5831_();
                        context.getSource().m_288197_(() -> Component.m_237113_("Gamerule " + name + " is currently set to: " + value), false);
                        return 1;
                    })
                    .then(rule.getValue().m_46358_("value").executes(context -> {
                        for (ServerLevel level : server.m_129785_())
                        {
                            level.m_46469_().m_46170_((GameRules.Key) key).m_46370_(context, "value");
                        }
                        String now = server.m_129783_().m_46469_().m_46170_((GameRules.Key) key).m_5831_();
                        context.getSource().m_288197_(() -> Component.m_237113_("Gamerule " + name + " is now set to: " + now), true);
                        return 1;
                    })));
        }
        server.m_129892_().m_82094_().register(gamerule);
    }

    /** The server's own /give <targets> <item> [count]: the items go into each player's inventory, and what does not fit is dropped at the player. */
    static void registerGiveCommand(MinecraftServer server)
    {
        server.m_129892_().m_82094_().register(Commands.m_82127_("give").requires(source -> source.m_6761_(2))
                .then(Commands.m_82129_("targets", EntityArgument.m_91470_())
                        .then(Commands.m_82129_("item", ItemArgument.m_235279_(CommandBuildContext.m_255183_(server.m_206579_())))
                                .executes(context -> giveItem(context.getSource(), ItemArgument.m_120963_(context, "item"), EntityArgument.m_91477_(context, "targets"), 1))
                                .then(Commands.m_82129_("count", IntegerArgumentType.integer(1))
                                        .executes(context -> giveItem(context.getSource(), ItemArgument.m_120963_(context, "item"), EntityArgument.m_91477_(context, "targets"), IntegerArgumentType.getInteger(context, "count")))))));
    }

    private static int giveItem(CommandSourceStack source, ItemInput item, Collection<ServerPlayer> players, int count) throws CommandSyntaxException
    {
        int maxStack = item.m_120979_().m_41459_();
        String shown = item.m_120980_(count, false).m_41611_().getString();
        if (count > maxStack * 100)
        {
            source.m_81352_(Component.m_237113_("Can't give more than " + maxStack * 100 + " of " + shown));
            return 0;
        }
        for (ServerPlayer player : players)
        {
            for (int left = count; left > 0; left -= maxStack)
            {
                ItemStack stack = item.m_120980_(Math.min(maxStack, left), false);
                if (!player.m_150109_().m_36054_(stack) || !stack.m_41619_())
                {
                    player.m_36176_(stack, false);
                }
            }
        }
        String to = players.size() == 1 ? players.iterator().next().m_5446_().getString() : players.size() + " players";
        source.m_288197_(() -> Component.m_237113_("Gave " + count + " " + shown + " to " + to), true);
        return players.size();
    }

    private static int setTime(CommandSourceStack source, int time)
    {
        for (ServerLevel level : source.m_81377_().m_129785_())
        {
            level.m_8615_(time);
            LocalNetwork.timeChanged(level);
        }
        source.m_288197_(() -> Component.m_237113_("Set the time to " + time), true);
        return time;
    }

    private static int queryTime(CommandSourceStack source, int time)
    {
        source.m_288197_(() -> Component.m_237113_("The time is " + time), false);
        return time;
    }

    private static int setGameMode(CommandSourceStack source, Collection<ServerPlayer> players, GameType mode)
    {
        String name = Character.toUpperCase(mode.m_46405_().charAt(0)) + mode.m_46405_().substring(1) + " Mode";
        int changed = 0;
        for (ServerPlayer player : players)
        {
            if (player.m_143403_(mode))
            {
                boolean self = source.m_81373_() == player;
                source.m_288197_(() -> Component.m_237113_(self ? "Set own game mode to " + name : "Set " + player.m_7755_().getString() + "'s game mode to " + name), true);
                changed++;
            }
        }
        return changed;
    }

    /** Runs the game's reload listeners (the tags, the recipes, the loot tables) and those the mods add over the server's data, then binds the tags. */
    static void reloadData(MinecraftServer server)
    {
        ReloadableServerResources resources = new ReloadableServerResources(server.m_206579_(), server.m_129892_(), server.m_129894_());
        AddReloadListenerEvent reload = new AddReloadListenerEvent(resources, server.m_206579_());
        MinecraftForge.EVENT_BUS.post(reload);
        ClasspathResourceManager data = serverData(server);
        for (PreparableReloadListener listener : com.google.common.collect.Iterables.concat(resources.m_206890_(), reload.getListeners()))
        {
            PreparableReloadListener.reloadNow(listener, data);
        }
        PreparableReloadListener.reloadNow(server.m_278653_(), data);
        resources.m_206868_(server.m_206579_());
    }

    /** The data on the class path (the mods' own), then that of the world's selected datapacks (datapacks/<name>/data/), the later winning. */
    private static ClasspathResourceManager serverData(MinecraftServer server)
    {
        ClasspathResourceManager data = new ClasspathResourceManager("data");
        for (String id : server.m_129891_().m_10523_())
        {
            if (id.startsWith("file/"))
            {
                data.addPackFolder(server.getWorldDirectory().resolve("datapacks").resolve(id.substring("file/".length())));
            }
        }
        return data;
    }

    public static void runCommand(MinecraftServer server, ServerPlayer player, String line)
    {
        if (System.console() == null)
        {
            // Input is piped: echo the line, so the output reads like a session.
            System.out.println(line);
        }
        try
        {
            server.m_129892_().m_230957_(player.m_20203_(), line);
        }
        catch (RuntimeException e)
        {
            LOGGER.error("Command '{}' failed", line, e);
        }
    }

    public static void tick(MinecraftServer server, ServerLevel level, ServerPlayer player)
    {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, () -> true, server));
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(net.minecraftforge.fml.LogicalSide.SERVER, TickEvent.Phase.START, level, () -> true));
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
        // The entity tracker's part of the level's tick, before its entities tick: changed synced values reach the client.
        LocalNetwork.entityDataChanged();
        server.tickServer();
        player.m_150109_().m_36068_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(net.minecraftforge.fml.LogicalSide.SERVER, TickEvent.Phase.END, level, () -> true));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, () -> true, server));
    }

    /** Hands on what the other side was sent: packets to the server, client work, queued server tasks. */
    public static void afterWork(MinecraftServer server, boolean client)
    {
        for (int i = 0; i < 10 && LocalNetwork.runServerTasks() > 0; i++)
        {
            server.runAllTasks();
        }
        server.runAllTasks();
        if (client)
        {
            LocalNetwork.runOnClient(() -> Minecraft.m_91087_().m_91398_());
        }
    }

    /** The client of the player: a Minecraft instance on the client thread with the player's level. */
    static void startClient(ServerPlayer player)
    {
        LocalNetwork.connectClient(player);
        LocalNetwork.runOnClient(() -> {
            Minecraft mc = Minecraft.m_91087_();
            ClientPacketListener connection = new ClientPacketListener(mc, LocalNetwork.clientConnection(), new CommonListenerCookie(player.m_36316_(), null, player.m_20194_().m_206579_(), null, null, null, null));
            ClientLevel level = new ClientLevel(connection, new ClientLevel.ClientLevelData(Difficulty.NORMAL, false, false), Level.f_46428_, null, 8, 8, null, null, false, 0L);
            connection.setLevel(level);
            mc.setConnection(connection);
            mc.f_91073_ = level;
            mc.f_91074_ = new LocalPlayer(mc, level, connection, null, null, false, false);
            // As the login packet does: the player is in the client's level (its players, found by UUID).
            level.m_104739_(mc.f_91074_);
            mc.f_91072_ = new MultiPlayerGameMode(mc, connection);
        });
        LocalNetwork.playerInfoUpdated(player);
        LocalNetwork.mirrorLevel(player.m_284548_());
        // The client's player starts where the server's stands.
        player.f_8906_.m_9774_(player.m_20185_(), player.m_20186_(), player.m_20189_(), player.m_146908_(), player.m_146909_());
    }

    /** An offline player's profile: the UUID follows from the name. */
    static GameProfile profile(String name)
    {
        return new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name);
    }

    private static void prompt()
    {
        System.out.print("> ");
        System.out.flush();
    }
}
