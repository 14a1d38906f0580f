/*
 * Acts as the mod's entry point and holds global state in public static fields that the rest of
 * the code reads. The constructor runs when the mod loader creates the mod: it initialises static
 * registries, attaches deferred registers and setup listeners to the mod event bus, and registers
 * permission nodes. During common setup, init builds the network channel and subscribes this
 * instance and the event handler. It then posts a PixelmonInitEvent on the mod's own bus and
 * installs the storage, breeding, bank and research implementations it reads back into their
 * proxies. The instance methods react to server lifecycle events: they start the spawner and NPC
 * tracker on start, and stop, save and flush them on stop.
 */
package com.pixelmonmod.pixelmon;

import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.mojang.logging.LogUtils;
import com.pixelmonmod.pixelmon.advancements.PixelmonAdvancements;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.data.PixelmonDataSerializers;
import com.pixelmonmod.pixelmon.api.daycare.PixelmonDayCare;
import com.pixelmonmod.pixelmon.api.economy.BankAccountProxy;
import com.pixelmonmod.pixelmon.api.entity.npc.NPCTracker;
import com.pixelmonmod.pixelmon.api.entity.npc.storage.NBTEntityStorage;
import com.pixelmonmod.pixelmon.api.events.init.PixelmonInitEvent;
import com.pixelmonmod.pixelmon.api.overlay.scoreboard.ScoreboardFactory;
import com.pixelmonmod.pixelmon.api.pokemon.egg.BreedingLogicProxy;
import com.pixelmonmod.pixelmon.api.pokemon.egg.impl.PixelmonBreedingLogic;
import com.pixelmonmod.pixelmon.api.pokemon.ribbon.RibbonTypeRegistry;
import com.pixelmonmod.pixelmon.api.registries.PixelmonEggGroups;
import com.pixelmonmod.pixelmon.api.registries.PixelmonRequirements;
import com.pixelmonmod.pixelmon.api.registries.PixelmonTicketType;
import com.pixelmonmod.pixelmon.api.registries.StatueRequirements;
import com.pixelmonmod.pixelmon.api.rules.PixelmonGameRules;
import com.pixelmonmod.pixelmon.api.storage.PixelmonStorageManager;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.storage.research.ResearchStorageProxy;
import com.pixelmonmod.pixelmon.api.storage.research.manager.impl.SimpleResearchStorageManager;
import com.pixelmonmod.pixelmon.api.storage.research.save.impl.NBTStorageSaveAdapter;
import com.pixelmonmod.pixelmon.api.storage.research.save.impl.PixelmonStorageAsyncScheduler;
import com.pixelmonmod.pixelmon.api.test.BattleTestRegistry;
import com.pixelmonmod.pixelmon.api.util.helpers.PlayerHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.client.BuildCreativeMenuTabs;
import com.pixelmonmod.pixelmon.client.render.shader.PixelmonCodecs;
import com.pixelmonmod.pixelmon.comm.PacketRegistry;
import com.pixelmonmod.pixelmon.command.PixelmonCommands;
import com.pixelmonmod.pixelmon.dev.DevTools;
import com.pixelmonmod.pixelmon.init.registry.BlockRegistration;
import com.pixelmonmod.pixelmon.init.registry.ContainerRegistration;
import com.pixelmonmod.pixelmon.init.registry.CreativeModeTabRegistration;
import com.pixelmonmod.pixelmon.init.registry.EffectRegistration;
import com.pixelmonmod.pixelmon.init.registry.EntityRegistration;
import com.pixelmonmod.pixelmon.init.registry.FireworkRegistration;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;
import com.pixelmonmod.pixelmon.init.registry.PaintingTypeRegistry;
import com.pixelmonmod.pixelmon.init.registry.ParticleRegistration;
import com.pixelmonmod.pixelmon.init.registry.PixelmonBlockTags;
import com.pixelmonmod.pixelmon.init.registry.PixelmonItemTags;
import com.pixelmonmod.pixelmon.init.registry.PixelmonWoodType;
import com.pixelmonmod.pixelmon.init.registry.RecipeBookTypeRegistration;
import com.pixelmonmod.pixelmon.init.registry.RecipeRegistration;
import com.pixelmonmod.pixelmon.init.registry.SensorTypeRegistration;
import com.pixelmonmod.pixelmon.init.registry.SoundRegistration;
import com.pixelmonmod.pixelmon.init.registry.StructurePieceTypeRegistry;
import com.pixelmonmod.pixelmon.init.registry.StructureTypeRegistry;
import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;
import com.pixelmonmod.pixelmon.listener.PokemonSpecialShadersListener;
import com.pixelmonmod.pixelmon.listener.UnbattleableListener;
import com.pixelmonmod.pixelmon.listener.UncatchableListener;
import com.pixelmonmod.pixelmon.listener.UndexableListener;
import com.pixelmonmod.pixelmon.spawning.PixelmonSpawning;
import com.pixelmonmod.pixelmon.world.dimension.DimensionRegistration;
import com.pixelmonmod.pixelmon.world.generation.BlockStateProviderTypes;
import com.pixelmonmod.pixelmon.world.generation.FoliageRegistration;
import com.pixelmonmod.pixelmon.world.generation.PixelmonFeature;
import com.pixelmonmod.pixelmon.world.generation.TreeDecoratorTypes;
import com.pixelmonmod.pixelmon.world.generation.TrunkRegistration;
import com.pixelmonmod.pixelmon.world.structure.PixelmonPoolElementTypes;

import java.io.File;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.packs.repository.PackRepository;
import net.minecraft.world.level.block.state.properties.WoodType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.server.ServerAboutToStartEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.eventbus.api.BusBuilder;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLLoadCompleteEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLLoader;
import net.minecraftforge.fml.util.thread.SidedThreadGroups;
import net.minecraftforge.network.Channel;
import net.minecraftforge.network.ChannelBuilder;
import net.minecraftforge.network.SimpleChannel;

import org.slf4j.Logger;

/**
 * The id here is the same literal as MODID, which init uses as the network channel's namespace. A
 * change to one should be matched in the other.
 */
@net.minecraftforge.fml.common.Mod("pixelmon")
public class Pixelmon
{
    /**
     * Used by init as the namespace of the "main" network channel's resource location.
     */
    public static final String MODID = "pixelmon";
    public static final String NAME = "Pixelmon";
    /**
     * Serves both as the channel's own protocol version and as the only version a client accepts.
     * A client built with 923 refuses a server channel reporting anything else.
     */
    public static final int NET_VERSION = 923;
    /**
     * Returned by getVersion and written to the log at the start of common setup.
     */
    public static final String VERSION = "9.2.9";
    /**
     * A separate bus from MinecraftForge.EVENT_BUS. init posts PixelmonInitEvent here, and the
     * shared event handler is registered on both buses.
     */
    public static final IEventBus EVENT_BUS = BusBuilder.builder().build();
    public static final Logger LOGGER = LogUtils.getLogger();
    /**
     * A cached pool that creates threads on demand and reuses idle ones, so it has no upper bound.
     * The threads are daemons, so queued work never keeps the JVM alive at shutdown; they are
     * named pixelmon_common_0, pixelmon_common_1 and so on.
     */
    public static final ExecutorService POOL = Executors.newCachedThreadPool(new ThreadFactoryBuilder().setDaemon(true).setNameFormat("pixelmon_common_%d").build());

    /**
     * Boolean.parseBoolean yields false when the property is absent or holds anything other than
     * "true" in any case. Only -Dpixelmon.log_packets=true turns this on, and it is read once, at
     * class load.
     */
    public static final boolean LOG_PACKETS = Boolean.parseBoolean(System.getProperty("pixelmon.log_packets"));
    /**
     * Read the same way as LOG_PACKETS, from the pixelmon.client.log_battle_mode property, and
     * fixed once the class loads.
     */
    public static final boolean LOG_BATTLE_SCREEN_MODE = Boolean.parseBoolean(System.getProperty("pixelmon.client.log_battle_mode"));

    //The instance of the PixelmonMod.
    public static Pixelmon instance;

    public static CommonProxy proxy;

    /**
     * A single unseeded Random shared across the mod. Calls from many threads are allowed but
     * contend on its internal state.
     */
    public static final Random random = new Random();
    /**
     * Stays null until common setup runs init, which assigns it.
     */
    public static File modDirectory;
    //Network
    public static SimpleChannel network;


    /**
     * A mutable global flag that starts false; nothing in this class reads or writes it after
     * initialisation.
     */
    public static boolean freeze = false;

    /**
     * A mutable global flag that starts true; this class never changes it.
     */
    public static boolean canSendOutPokemon = true;

    /**
     * Runs once during mod construction, before any setup event fires. Deferred registers must be
     * attached to the mod bus here, because the registry events they depend on fire after
     * construction; the listeners added here only run later.
     */
    public Pixelmon()
    {
        PixelmonGameRules.init();
        PixelmonRequirements.init();
        StatueRequirements.init();
        PixelmonConfigProxy.reload();
        BattleTestRegistry.init();
        PixelmonCodecs.init();
        // Assigned before any setup listener can fire, because init later registers this object on
        // the Forge bus through Pixelmon.instance.
        instance = this;
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        // Both this static init and CommonProxy.init take FMLCommonSetupEvent, so both run during
        // common setup. addListener picks the event type from each method's parameter.
        bus.addListener(Pixelmon::init);
        bus.addListener(com.pixelmonmod.pixelmon.CommonProxy::init);
        // Subscribes postInit to FMLLoadCompleteEvent, the last lifecycle event of mod loading.
        bus.addListener(Pixelmon::postInit);
        bus.addListener(EntityRegistration::registerAttributes);
        bus.addListener(BuildCreativeMenuTabs::addToCreativeMenuTabs);
        PixelmonTicketType.init();
        // Each register attached here has its entries created when the mod bus fires registry
        // events. A register that is never attached to the bus registers nothing.
        PaintingTypeRegistry.PAINTINGS.register(bus);
        ItemRegistration.ITEMS.register(bus);
        BlockRegistration.BLOCKS.register(bus);
        EffectRegistration.EFFECTS.register(bus);
        DimensionRegistration.CHUNK_GENERATOR.register(bus);
        DimensionRegistration.WORLD_CARVERS.register(bus);
        TileEntityRegistration.TILE_ENTITIES.register(bus);
        EntityRegistration.ENTITIES.register(bus);
        CreativeModeTabRegistration.TABS.register(bus);
        ParticleRegistration.PARTICLES_TYPES.register(bus);
        ContainerRegistration.CONTAINERS.register(bus);
        FoliageRegistration.FOLIAGE_PLACER_TYPES.register(bus);
        TreeDecoratorTypes.TREE_DECORATOR_TYPES.register(bus);
        BlockStateProviderTypes.BLOCK_STATE_PROVIDER_TYPE.register(bus);
        SoundRegistration.SOUNDS.register(bus);
        PixelmonFeature.FEATURES.register(bus);
        PixelmonPoolElementTypes.ELEMENT_TYPES.register(bus);
        PixelmonPoolElementTypes.STRUCTURE_TYPES.register(bus);
        TrunkRegistration.TRUNK_PLACER_TYPE.register(bus);
        StructureTypeRegistry.STRUCTURE_TYPE.register(bus);
        StructurePieceTypeRegistry.STRUCTURE_PIECE.register(bus);
        SensorTypeRegistration.SENSOR_TYPES.register(bus);
        // Unlike the lines above, this hands the bus to a method, so RecipeRegistration decides
        // which of its registers are attached.
        RecipeRegistration.register(bus);
        PixelmonItemTags.bootstrap();
        PixelmonEggGroups.init();
        //Register Listeners
        new UnbattleableListener();
        new UncatchableListener();
        new UndexableListener();
        PixelmonDataSerializers.bootstrap();
        PixelmonBlockTags.bootstrap();
        // Runs last in the constructor, after all registries and listeners have been set up.
        registerPermissions();
    }

    /**
     * Passes each node string to PlayerHelper.registerPermission in turn. Commands that act on
     * another player use the pattern pixelmon.command.<name>.other, alongside tool-use, bypass and
     * checkspawns nodes; the tcg nodes use their own prefix.
     */
    private void registerPermissions()
    {
        PlayerHelper.registerPermission("pixelmon.tradesim.bypass.untradeable");
        PlayerHelper.registerPermission("pixelmon.pokesee.exempt");
        PlayerHelper.registerPermission("pixelmon.spawner.use");
        PlayerHelper.registerPermission("pixelmon.denspawner.use");
        PlayerHelper.registerPermission("pixelmon.chisel.use");
        PlayerHelper.registerPermission("pixelmon.npceditor.use");
        PlayerHelper.registerPermission("pixelmon.pokemoneditor.use");
        PlayerHelper.registerPermission("pixelmon.denspawner.use");
        PlayerHelper.registerPermission("pixelmon.grottospawner.use");
        PlayerHelper.registerPermission("tcg.endbattle.others");
        PlayerHelper.registerPermission("tcg.base");
        PlayerHelper.registerPermission("tcg.give");
        // There is one checkspawns node per spawn source, from curry through rock smash.
        PlayerHelper.registerPermission("pixelmon.checkspawns.curry");
        PlayerHelper.registerPermission("pixelmon.checkspawns.fishing");
        PlayerHelper.registerPermission("pixelmon.checkspawns.sweetscent");
        PlayerHelper.registerPermission("pixelmon.checkspawns.grass");
        PlayerHelper.registerPermission("pixelmon.checkspawns.tallgrass");
        PlayerHelper.registerPermission("pixelmon.checkspawns.seaweed");
        PlayerHelper.registerPermission("pixelmon.checkspawns.caverock");
        PlayerHelper.registerPermission("pixelmon.checkspawns.forage");
        PlayerHelper.registerPermission("pixelmon.checkspawns.legendary");
        PlayerHelper.registerPermission("pixelmon.checkspawns.megaboss");
        PlayerHelper.registerPermission("pixelmon.checkspawns.headbutt");
        PlayerHelper.registerPermission("pixelmon.checkspawns.rocksmash");
        // From here on, each node gates running the named command against a player other than the
        // sender.
        PlayerHelper.registerPermission("pixelmon.command.pokebattle.other");
        PlayerHelper.registerPermission("pixelmon.command.battlelog.other");
        PlayerHelper.registerPermission("pixelmon.command.breed.other");
        PlayerHelper.registerPermission("pixelmon.command.catchingcharm.other");
        PlayerHelper.registerPermission("pixelmon.command.checkspawns.other");
        PlayerHelper.registerPermission("pixelmon.command.compedit.other");
        PlayerHelper.registerPermission("pixelmon.command.compsearch.other");
        PlayerHelper.registerPermission("pixelmon.command.compsee.other");
        PlayerHelper.registerPermission("pixelmon.command.comptake.other");
        PlayerHelper.registerPermission("pixelmon.command.comptest.other");
        PlayerHelper.registerPermission("pixelmon.command.dexcheck.other");
        PlayerHelper.registerPermission("pixelmon.command.disablebattle.other");
        PlayerHelper.registerPermission("pixelmon.command.dolegendaryspawn.other");
        PlayerHelper.registerPermission("pixelmon.command.dynamaxband.other");
        PlayerHelper.registerPermission("pixelmon.command.eggsteps.other");
        PlayerHelper.registerPermission("pixelmon.command.endbattle.other");
        PlayerHelper.registerPermission("pixelmon.command.pokeevolve.other");
        PlayerHelper.registerPermission("pixelmon.command.evs.other");
        PlayerHelper.registerPermission("pixelmon.command.expcharm.other");
        PlayerHelper.registerPermission("pixelmon.command.pokefaint.other");
        PlayerHelper.registerPermission("pixelmon.command.fillcurrydex.other");
        PlayerHelper.registerPermission("pixelmon.command.filldex.other");
        PlayerHelper.registerPermission("pixelmon.command.freeze.other");
        PlayerHelper.registerPermission("pixelmon.command.generatestoragetest.other");
        PlayerHelper.registerPermission("pixelmon.command.pokesell.other");
        PlayerHelper.registerPermission("pixelmon.command.givepixelsprite.other");
        PlayerHelper.registerPermission("pixelmon.command.hatch.other");
        PlayerHelper.registerPermission("pixelmon.command.pokeheal.other");
        PlayerHelper.registerPermission("pixelmon.command.hiddenpower.other");
        PlayerHelper.registerPermission("pixelmon.command.ivs.other");
        PlayerHelper.registerPermission("pixelmon.command.learnmove.other");
        PlayerHelper.registerPermission("pixelmon.command.levelling.other");
        PlayerHelper.registerPermission("pixelmon.command.markcharm.other");
        PlayerHelper.registerPermission("pixelmon.command.megaring.other");
        PlayerHelper.registerPermission("pixelmon.command.movelist.other");
        PlayerHelper.registerPermission("pixelmon.command.npckill.other");
        PlayerHelper.registerPermission("pixelmon.command.ovalcharm.other");
        PlayerHelper.registerPermission("pixelmon.command.pc.other");
        PlayerHelper.registerPermission("pixelmon.command.pokebomb.other");
        PlayerHelper.registerPermission("pixelmon.command.pokeclone.other");
        PlayerHelper.registerPermission("pixelmon.command.pokecolor.other");
        PlayerHelper.registerPermission("pixelmon.command.pokedel.other");
        PlayerHelper.registerPermission("pixelmon.command.pokeedit.other");
        PlayerHelper.registerPermission("pixelmon.command.pokegive.other");
        PlayerHelper.registerPermission("pixelmon.command.pokekill.other");
        PlayerHelper.registerPermission("pixelmon.command.pokereset.other");
        PlayerHelper.registerPermission("pixelmon.command.pokeretrieve.other");
        PlayerHelper.registerPermission("pixelmon.command.pokesee.other");
        PlayerHelper.registerPermission("pixelmon.command.pokespawn.other");
        PlayerHelper.registerPermission("pixelmon.command.poketake.other");
        PlayerHelper.registerPermission("pixelmon.command.poketest.other");
        PlayerHelper.registerPermission("pixelmon.command.redeemfossil.other");
        PlayerHelper.registerPermission("pixelmon.command.reloadmoveanimations.other");
        PlayerHelper.registerPermission("pixelmon.command.setparty.other");
        PlayerHelper.registerPermission("pixelmon.command.setraid.other");
        PlayerHelper.registerPermission("pixelmon.command.shinycharm.other");
        PlayerHelper.registerPermission("pixelmon.command.spawning.other");
        PlayerHelper.registerPermission("pixelmon.command.spectate.other");
        PlayerHelper.registerPermission("pixelmon.command.spectest.other");
        PlayerHelper.registerPermission("pixelmon.command.starter.other");
        PlayerHelper.registerPermission("pixelmon.command.pokestats.other");
        PlayerHelper.registerPermission("pixelmon.command.resetpokestats.other");
        PlayerHelper.registerPermission("pixelmon.command.statuespawn.other");
        PlayerHelper.registerPermission("pixelmon.command.teach.other");
        PlayerHelper.registerPermission("pixelmon.command.tiershow.other");
        PlayerHelper.registerPermission("pixelmon.command.tms.other");
        PlayerHelper.registerPermission("pixelmon.command.tradesim.other");
        PlayerHelper.registerPermission("pixelmon.command.warpplate.other");
    }

    /**
     * Wired through bus.addListener in the constructor rather than by registering the class, so it
     * runs once during common setup.
     */
    @SubscribeEvent
    public static void init(FMLCommonSetupEvent event)
    {
        LOGGER.info("Loading " + NAME + " version " + VERSION);
        FireworkRegistration.init();
        RecipeBookTypeRegistration.init();
        // Builds the pixelmon:main channel. optionalServer lets a client join a server that lacks
        // this channel, while clientAcceptedVersions demands an exact NET_VERSION match.
        Pixelmon.network = ChannelBuilder.named(ResourceLocationHelper.of(Pixelmon.MODID, "main")).networkProtocolVersion(NET_VERSION).optionalServer().clientAcceptedVersions(Channel.VersionTest.exact(NET_VERSION)).simpleChannel();
        // Registering the object subscribes only its non-static @SubscribeEvent methods (the
        // server lifecycle and command handlers). It does not subscribe the static init or
        // postInit.
        MinecraftForge.EVENT_BUS.register(Pixelmon.instance);
        // Comes after the channel is built, so Pixelmon.network is non-null by the time packets
        // are registered.
        PacketRegistry.registerPackets();
        modDirectory = new File("");
        PixelmonAdvancements.init();
        // The same handler object goes on both buses before the init event is posted, so its
        // handlers on either bus are live during that post.
        PixelmonEventHandler eventHandler = new PixelmonEventHandler();
        MinecraftForge.EVENT_BUS.register(eventHandler);
        EVENT_BUS.register(eventHandler);

        // Registering a Class rather than an instance subscribes only that class's static
        // @SubscribeEvent methods.
        MinecraftForge.EVENT_BUS.register(PokemonSpecialShadersListener.class);
        // The defaults are created before the event is posted. Only storageManager is later
        // registered on the Forge bus directly; the other objects reach the bus, if at all,
        // through the proxies.
        PixelmonStorageManager storageManager = new PixelmonStorageManager();
        PixelmonBreedingLogic pixelmonBreedingLogic = new PixelmonBreedingLogic();
        NBTStorageSaveAdapter researchSaveAdapter = new NBTStorageSaveAdapter();
        PixelmonStorageAsyncScheduler researchSaveScheduler = new PixelmonStorageAsyncScheduler();
        SimpleResearchStorageManager researchStorageManager = new SimpleResearchStorageManager();
        // Two different classes named NBTStorageSaveAdapter and PixelmonStorageAsyncScheduler are
        // in play. The fully qualified storage.adapters and storage.schedulers ones back main
        // storage, while the imported research ones back research storage.
        PixelmonInitEvent initEvent = new PixelmonInitEvent(storageManager, new com.pixelmonmod.pixelmon.storage.adapters.NBTStorageSaveAdapter(), new com.pixelmonmod.pixelmon.storage.schedulers.PixelmonStorageAsyncScheduler(), pixelmonBreedingLogic, researchSaveAdapter, researchSaveScheduler, researchStorageManager);
        // Posting is synchronous, so every listener has run before the getters below read the
        // event.
        EVENT_BUS.post(initEvent);
        RibbonTypeRegistry.bootstrap();
        // The storage manager, scheduler and adapter proxies are each filled only when still null.
        // An implementation set earlier elsewhere is kept over the event's value.
        if (StorageProxy.getStorageManager() == null)
        {
            StorageProxy.setStorageManager(initEvent.getStorageManager());
        }
        if (StorageProxy.getSaveScheduler() == null)
        {
            StorageProxy.setSaveScheduler(initEvent.getSaveScheduler());
        }
        if (StorageProxy.getSaveAdapter() == null)
        {
            StorageProxy.setSaveAdapter(initEvent.getSaveAdapter());
        }

        // Bank and breeding follow the same fill-only-if-empty rule. No bank manager is passed to
        // the event's constructor here, so this installs whatever the event returns.
        if (!BankAccountProxy.hasImplementation())
        {
            BankAccountProxy.setAccountManager(initEvent.getBankAccountManager());
        }
        if (!BreedingLogicProxy.hasImplementation())
        {
            BreedingLogicProxy.setInstance(initEvent.getBreedingLogic());
        }

        // Unlike the storage proxies, the research proxies are set unconditionally, overwriting
        // any earlier value with the event's.
        ResearchStorageProxy.setStorageManager(initEvent.getResearchStorageManager());
        ResearchStorageProxy.setSaveAdapter(initEvent.getResearchSaveAdapter());
        ResearchStorageProxy.setSaveScheduler(initEvent.getResearchSaveScheduler());

        // Registers the locally created default manager, which is the one on the bus even if
        // StorageProxy kept a different manager.
        MinecraftForge.EVENT_BUS.register(storageManager);
        // These registrations read back from the proxies, so whichever implementation won above is
        // the one that receives Forge events.
        MinecraftForge.EVENT_BUS.register(StorageProxy.getSaveScheduler());
        MinecraftForge.EVENT_BUS.register(StorageProxy.getSaveAdapter());
        MinecraftForge.EVENT_BUS.register(ResearchStorageProxy.getSaveAdapter());
        MinecraftForge.EVENT_BUS.register(ResearchStorageProxy.getSaveScheduler());
        MinecraftForge.EVENT_BUS.register(ResearchStorageProxy.getStorageManager());
        // Common setup handlers run in parallel across mods; enqueueWork defers this block to the
        // main thread once that parallel phase is done.
        event.enqueueWork(() -> {
            WoodType.m_61844_(PixelmonWoodType.BLUE_BERRY_WOOD);
            WoodType.m_61844_(PixelmonWoodType.GREEN_BERRY_WOOD);
            WoodType.m_61844_(PixelmonWoodType.PINK_BERRY_WOOD);
            WoodType.m_61844_(PixelmonWoodType.PURPLE_BERRY_WOOD);
            WoodType.m_61844_(PixelmonWoodType.RED_BERRY_WOOD);
            WoodType.m_61844_(PixelmonWoodType.YELLOW_BERRY_WOOD);
            WoodType.m_61844_(PixelmonWoodType.ULTRA_JUNGLE_WOOD);
            WoodType.m_61844_(PixelmonWoodType.ULTRA_ELM_WOOD);
            WoodType.m_61844_(PixelmonWoodType.ULTRA_GINKGO_WOOD);
        });
    }

    @SubscribeEvent
    public static void postInit(FMLLoadCompleteEvent event)
    {
    }

    /**
     * Fires before each server start. DistExecutor runs StorageProxy.clearAll only on the client
     * distribution, meaning integrated-server starts; on a dedicated server it is skipped.
     */
    @SubscribeEvent
    public void onServerAboutToStart(ServerAboutToStartEvent event)
    {
        DistExecutor.safeRunWhenOn(Dist.CLIENT, () -> StorageProxy::clearAll);
    }

    /**
     * Fires on each command registration and builds a fresh PixelmonCommands from that event's
     * dispatcher and selection.
     */
    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event)
    {
        new PixelmonCommands(event.getDispatcher(), event.getCommandSelection());
    }

    @SubscribeEvent
    public void onServerStart(ServerStartedEvent event)
    {
        // Starts the tracking spawner only when none exists. onServerStopping clears coordinator,
        // so a later start in the same JVM creates a fresh one.
        if (PixelmonSpawning.coordinator == null)
            PixelmonSpawning.startTrackingSpawner();

        ServerLevel overworld = event.getServer().m_129880_(ServerLevel.f_46428_);
        // The NPC store is a file named npcs.dat placed in a directory taken from the overworld
        // level. It must be set before NPCTracker.load reads it.
        NPCTracker.setNPCStorage(new NBTEntityStorage<>(new File(overworld.m_8895_().f_78146_, "npcs.dat")));
        NPCTracker.load();

        // Day care and scoreboards are initialised on every server start, after the NPC tracker
        // has loaded.
        PixelmonDayCare.init();
        ScoreboardFactory.init();

        PackRepository resourcepacklist = event.getServer().m_129891_();
        resourcepacklist.m_10506_();
        // Collects an identifier string for each entry the pack repository reports, after the list
        // has been refreshed on the line above. They are logged comma-joined, for example
        // "vanilla,mod_resources".
        List<String> datapacks = resourcepacklist.m_10524_().stream().map(m -> m.m_10446_()).collect(Collectors.toList());
        LOGGER.info("Datapacks found: " + String.join(",", datapacks));

        // Developer tools load outside production, or whenever the PIXELMON_DEBUG environment
        // variable is set to any value, including an empty one.
        if (Pixelmon.isDevEnvironment() || System.getenv("PIXELMON_DEBUG") != null)
            DevTools.init();
    }

    @SubscribeEvent
    public void onServerStopping(ServerStoppingEvent event)
    {
        // The spawner is deactivated before the reference is cleared, so the null check in
        // onServerStart creates a new coordinator next time.
        PixelmonSpawning.coordinator.deactivate();
        PixelmonSpawning.coordinator = null;

        // Writes NPCs to the npcs.dat storage set in onServerStart.
        NPCTracker.save();

        // Notifies the schedulers held by the proxies, the same objects registered on the Forge
        // bus during init, so pending saves for both main and research storage can finish.
        StorageProxy.getSaveScheduler().onServerStopping(event);
        ResearchStorageProxy.getSaveScheduler().onServerStopping(event);
    }

    /**
     * Returns the VERSION constant unchanged.
     */
    public static String getVersion()
    {
        return VERSION;
    }

    /**
     * Returns if the {@link Thread} that calls this function is on the client. Useful for normal calculations
     *
     * @return true if the running code is on the client side, false otherwise.
     */
    public static boolean isClient()
    {
        // Compares the calling thread's group with the client group. The integrated server's
        // thread, and any other thread outside that group, gets false even in a client process.
        return Thread.currentThread().getThreadGroup() == SidedThreadGroups.CLIENT;
    }

    public static boolean isDevEnvironment()
    {
        // True whenever FML reports it is not running in production, and false in a normal
        // install.
        return !FMLLoader.isProduction();
    }
}
