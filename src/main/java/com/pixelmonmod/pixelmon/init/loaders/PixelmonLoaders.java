/*
 * Registers one datapack reload listener per Pixelmon data type, and pushes the loaded data to a
 * player when datapacks sync. On each AddReloadListenerEvent, addReloadListeners builds a
 * DatapackLoader for each type. Each loader gets a Gson, a type name, a per-file processor and
 * tasks chained around it: resets ahead of the processor and rebuilds after it. Config files are
 * routed by file name through CONFIG_PROCESSORS in processConfigFile. On OnDatapackSyncEvent,
 * syncData sends the registries to one player between a start and an end DataSyncControlPacket,
 * and tryReloadSearchTrees keeps a shared counter for sync message chains.
 */
package com.pixelmonmod.pixelmon.init.loaders;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.datafixers.util.Pair;
import com.pixelmonmod.api.loader.DatapackLoader;
import com.pixelmonmod.api.pokemon.requirement.impl.SpeciesRequirement;
import com.pixelmonmod.api.registry.RegistryManager;
import com.pixelmonmod.api.registry.RegistryValue;
import com.pixelmonmod.pixelmon.CommonProxy;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.config.BetterSpawnerConfig;
import com.pixelmonmod.pixelmon.api.config.FormLogRegistry;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.daycare.DayCareConditionRegistry;
import com.pixelmonmod.pixelmon.api.moveskills.MoveSkill;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.boss.BossTierRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBallRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.ribbon.RibbonRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.ribbon.type.impl.DeveloperRibbonType;
import com.pixelmonmod.pixelmon.api.pokemon.species.DataCopier;
import com.pixelmonmod.pixelmon.api.pokemon.species.Pokedex;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.PaletteProperties;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.ModelData;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.ModelLocator;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.type.AlwaysModelPredicate;
import com.pixelmonmod.pixelmon.api.pokemon.stats.ExtraStats;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.replacement.ReplacementLogicRegistry;
import com.pixelmonmod.pixelmon.api.replacement.SpawnReplacementRegistry;
import com.pixelmonmod.pixelmon.api.spawning.SpawnSet;
import com.pixelmonmod.pixelmon.api.spawning.archetypes.entities.pokemon.SpawnInfoPokemon;
import com.pixelmonmod.pixelmon.api.storage.PCStorage;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.trading.PossibleTradeList;
import com.pixelmonmod.pixelmon.api.util.ResourceWithFallback;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.battles.attacks.ImmutableAttack;
import com.pixelmonmod.pixelmon.battles.raids.RaidData;
import com.pixelmonmod.pixelmon.blocks.spawning.BlockSpawnArea;
import com.pixelmonmod.pixelmon.blocks.spawning.BlockSpawningHandler;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.client.models.ModelFactoryFactory;
import com.pixelmonmod.pixelmon.comm.EnumUpdateType;
import com.pixelmonmod.pixelmon.comm.packetHandlers.sync.DataSyncControlPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.sync.SyncAbilityPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.sync.SyncBossTiersPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.sync.SyncMovesPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.sync.SyncNPCsPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.sync.SyncPokeBallsPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.sync.SyncPossibleTradesPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.sync.SyncRibbonsPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.sync.SyncShopKeepersPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.sync.SyncSpawningPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.sync.SyncSpeciesPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.sync.SyncStartersPacket;
import com.pixelmonmod.pixelmon.config.starter.StarterList;
import com.pixelmonmod.pixelmon.entities.npcs.registry.DropItemRegistry;
import com.pixelmonmod.pixelmon.entities.npcs.registry.ServerNPCRegistry;
import com.pixelmonmod.pixelmon.init.registry.RaidRegistry;
import com.pixelmonmod.pixelmon.quests.QuestRegistry;
import com.pixelmonmod.pixelmon.quests.quest.Quest;
import com.pixelmonmod.pixelmon.spawning.PixelmonSpawning;
import com.pixelmonmod.pixelmon.tools.TriConsumer;
import com.pixelmonmod.pixelmon.world.dimension.debug.PixelmonDebugChunkGenerator;

import java.util.Optional;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.AddReloadListenerEvent;
import net.minecraftforge.event.OnDatapackSyncEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.server.ServerLifecycleHooks;

@Mod.EventBusSubscriber(modid = "pixelmon", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class PixelmonLoaders {
    /**
     * Used with find(), so any run of three or more digits anywhere in the string passes:
     * "species/0025_x.json" matches, while "species/readme.json" or a name with only two digits
     * such as "12" does not.
     */
    private static final Pattern SPECIES_PATTERN = Pattern.compile("[0-9]{3,}");

    /**
     * Maps a config file's lowercased base name (the part after the last slash, with .json
     * removed) to the code that reads it; files with no entry are ignored by processConfigFile.
     * Because it is a public mutable HashMap, entries put into it elsewhere are dispatched the
     * same way.
     */
    public static final Map<String, TriConsumer<Gson, ResourceLocation, JsonElement>> CONFIG_PROCESSORS = Maps.newHashMap();
    static {
        // Each processor receives the loader's Gson, the location and the parsed JSON; all five
        // here ignore the location, and the shopitems and trainers ones ignore the Gson as well.
        CONFIG_PROCESSORS.put("betterspawnerconfig", (gson, rl, json) -> BetterSpawnerConfig.load(gson, json));
        CONFIG_PROCESSORS.put("shopitems", (gson, rl, json) -> ServerNPCRegistry.shopkeepers.registerShopItems(json));
        CONFIG_PROCESSORS.put("trainers", (gson, rl, json) -> ServerNPCRegistry.readTrainerTypes(json));
        CONFIG_PROCESSORS.put("trades", (gson, rl, json) -> PossibleTradeList.registerTrades(gson, json));
        CONFIG_PROCESSORS.put("starters", (gson, rl, json) -> StarterList.readFromJson(gson, json));
    }

    /**
     * Shared by tryReloadSearchTrees: 0 means idle, and the first call made while it is 0 arms it
     * at SEARCH_TREE_SYNC_COUNT + 1.
     */
    public static final AtomicInteger SEARCH_TREE_SYNC_COUNTER = new AtomicInteger(0);
    /**
     * With the value 2, the counter is armed at 3 and returns to 0 on the second call made with
     * last set.
     */
    public static final int SEARCH_TREE_SYNC_COUNT = 2;

    /**
     * The type strings handed to DatapackLoader.type below come from these constants and RIBBONS,
     * and each one selects which data files that loader reads.
     */
    public static final String ABILITY_DATA = "abilities";
    public static final String SPECIES_DATA = "species";
    public static final String MOVES_DATA = "moves";
    public static final String DROPS_DATA = "drops";
    public static final String BOSS_TIERS_DATA = "bosstiers";
    public static final String QUEST_DATA = "quests";
    public static final String RAID_DATA = "raids";
    public static final String RAID_TIERS_DATA = "raidtiers";
    public static final String RULES_DATA = "rules";
    public static final String SPAWNING_DATA = "spawning";
    public static final String BLOCK_SPAWNS_DATA = "blockspawns";
    // betterspawner, shopitems, trainers, trades, starters
    public static final String CONFIG_DATA = "config";
    public static final String NPC_DATA = "npcs";
    public static final String POKEBALL_DATA = "pokeballs";
    public static final String SPAWN_REPLACEMENT = "spawn_replacement";
    public static final String DAY_CARE_DATA = "daycare";

    public static final String RIBBONS = "ribbons";

    /**
     * Called for each AddReloadListenerEvent; every DatapackLoader.builder chain below ends in
     * create(event), which hands that loader to the event. Within a chain, reset tasks are placed
     * ahead of the processor and rebuild tasks after it.
     */
    @SubscribeEvent
    public static void addReloadListeners(AddReloadListenerEvent event) {
        // Ribbons: each file goes to RibbonRegistry::register, and the task chained after it then
        // registers the nine built-in developer ribbons again, so they are added on every reload.
        DatapackLoader.builder("pixelmon")
                .gson(RibbonRegistry.GSON)
                .type(RIBBONS)
                .process(RibbonRegistry::register)
                .task(() -> {
                    // Every built-in ribbon follows one pattern: the matching RibbonRegistry
                    // constant is invalidated first, then a DeveloperRibbonType is registered with
                    // id X, translation key ribbon.X, title and description keys ribbon.X.title
                    // and ribbon.X.description, and the icon textures/gui/ribbons/X.png.
                    RibbonRegistry.ISI.invalidate();
                    RibbonRegistry.register(
                            DeveloperRibbonType.builder()
                                    .id("maple")
                                    .translationKey("ribbon.maple")
                                    .suffix(Component.m_237115_("ribbon.maple.title"))
                                    .description(Component.m_237115_("ribbon.maple.description"))
                                    .icon(ResourceWithFallback.from(ResourceLocationHelper.of("pixelmon:textures/gui/ribbons/maple.png")))
                                    .build()
                    );
                    RibbonRegistry.OA10712.invalidate();
                    RibbonRegistry.register(
                            DeveloperRibbonType.builder()
                                    .id("birch")
                                    .translationKey("ribbon.birch")
                                    .suffix(Component.m_237115_("ribbon.birch.title"))
                                    .description(Component.m_237115_("ribbon.birch.description"))
                                    .icon(ResourceWithFallback.from(ResourceLocationHelper.of("pixelmon:textures/gui/ribbons/birch.png")))
                                    .build()
                    );
                    RibbonRegistry.WATERDUDE.invalidate();
                    RibbonRegistry.register(
                            DeveloperRibbonType.builder()
                                    .id("cedar")
                                    .translationKey("ribbon.cedar")
                                    .suffix(Component.m_237115_("ribbon.cedar.title"))
                                    .description(Component.m_237115_("ribbon.cedar.description"))
                                    .icon(ResourceWithFallback.from(ResourceLocationHelper.of("pixelmon:textures/gui/ribbons/cedar.png")))
                                    .build()
                    );
                    RibbonRegistry.JAY113355.invalidate();
                    RibbonRegistry.register(
                            DeveloperRibbonType.builder()
                                    .id("willow")
                                    .translationKey("ribbon.willow")
                                    .suffix(Component.m_237115_("ribbon.willow.title"))
                                    .description(Component.m_237115_("ribbon.willow.description"))
                                    .icon(ResourceWithFallback.from(ResourceLocationHelper.of("pixelmon:textures/gui/ribbons/willow.png")))
                                    .build()
                    );
                    RibbonRegistry.RAS.invalidate();
                    RibbonRegistry.register(
                            DeveloperRibbonType.builder()
                                    .id("aspen")
                                    .translationKey("ribbon.aspen")
                                    .suffix(Component.m_237115_("ribbon.aspen.title"))
                                    .description(Component.m_237115_("ribbon.aspen.description"))
                                    .icon(ResourceWithFallback.from(ResourceLocationHelper.of("pixelmon:textures/gui/ribbons/aspen.png")))
                                    .build()
                    );
                    RibbonRegistry.RIBCHOP.invalidate();
                    RibbonRegistry.register(
                            DeveloperRibbonType.builder()
                                    .id("hazel")
                                    .translationKey("ribbon.hazel")
                                    .suffix(Component.m_237115_("ribbon.hazel.title"))
                                    .description(Component.m_237115_("ribbon.hazel.description"))
                                    .icon(ResourceWithFallback.from(ResourceLocationHelper.of("pixelmon:textures/gui/ribbons/hazel.png")))
                                    .build()
                    );
                    RibbonRegistry.ASA.invalidate();
                    RibbonRegistry.register(
                            DeveloperRibbonType.builder()
                                    .id("rowan")
                                    .translationKey("ribbon.rowan")
                                    .suffix(Component.m_237115_("ribbon.rowan.title"))
                                    .description(Component.m_237115_("ribbon.rowan.description"))
                                    .icon(ResourceWithFallback.from(ResourceLocationHelper.of("pixelmon:textures/gui/ribbons/rowan.png")))
                                    .build()
                    );
                    RibbonRegistry.WOP.invalidate();
                    RibbonRegistry.register(
                            DeveloperRibbonType.builder()
                                    .id("alder")
                                    .translationKey("ribbon.alder")
                                    .suffix(Component.m_237115_("ribbon.alder.title"))
                                    .description(Component.m_237115_("ribbon.alder.description"))
                                    .icon(ResourceWithFallback.from(ResourceLocationHelper.of("pixelmon:textures/gui/ribbons/alder.png")))
                                    .build()
                    );
                    // Only this ribbon carries a palette: a PaletteProperties named spruce,
                    // holding one ModelLocator with a single model and texture pair matched by
                    // AlwaysModelPredicate.INSTANCE, plus a sprite, an empty list and an empty
                    // Optional.
                    RibbonRegistry.DANIEL_N.invalidate();
                    RibbonRegistry.register(
                            DeveloperRibbonType.builder()
                                    .id("spruce")
                                    .translationKey("ribbon.spruce")
                                    .suffix(Component.m_237115_("ribbon.spruce.title"))
                                    .description(Component.m_237115_("ribbon.spruce.description"))
                                    .icon(ResourceWithFallback.from(ResourceLocationHelper.of("pixelmon:textures/gui/ribbons/spruce.png")))
                                    // pikachu palette for this ribbon
                                    .palette(new PaletteProperties(
                                            "spruce",
                                            "ribbon.spruce",
                                            Lists.newArrayList(
                                                    new ModelLocator(Lists.newArrayList(
                                                            ModelData.builder()
                                                                    .model("pixelmon:pokemon/025_pikachu/all/base/none/model.pqc")
                                                                    .texture("pixelmon:pokemon/025_pikachu/all/base/none/texture.png")
                                                                    .build()
                                                    ), AlwaysModelPredicate.INSTANCE)
                                            ),
                                            ResourceWithFallback.from(new ResourceLocation("pixelmon:pokemon/025_pikachu/all/base/none/sprite.png")),
                                            List.of(),
                                            Optional.empty()
                                    ))
                                    .build()
                    );
                }).create(event);
        // Poke balls are only registered per file; no reset task is chained before the processor.
        DatapackLoader.builder("pixelmon")
                .gson(PokeBallRegistry.GSON)
                .type(POKEBALL_DATA)
                .process(PokeBallRegistry::register)
                .create(event);
        // Each ability file must be a JSON object with a string className member; only that name
        // reaches AbilityRegistry.register, and a file that is not an object makes getAsJsonObject
        // throw.
        DatapackLoader.builder("pixelmon")
                .gson(new GsonBuilder().create())
                .type(ABILITY_DATA)
                .process((gson, resourceLocation, jsonElement) -> {
                    JsonObject o = jsonElement.getAsJsonObject();
                    AbilityRegistry.register(o.get("className").getAsString());
                })
                .create(event);
        // Moves: the whole attack registry is emptied first. Each file is then parsed to an
        // ImmutableAttack and added together with its location and its JSON text from
        // json.toString().
        DatapackLoader.builder("pixelmon")
                .gson(AttackRegistry.GSON)
                .type(MOVES_DATA)
                .task(AttackRegistry::removeAllAttacks)
                .process((gson, rl, json) -> AttackRegistry.addAttack(gson.fromJson(json, ImmutableAttack.class), rl, json.toString()))
                .create(event);
        // Species: the Species registry is invalidated, then matching files are parsed and added.
        // The tasks chained after them run in the order written: PixelmonSpecies.init, Pokedex
        // reset then load, DataCopier reset, ExtraStats, FormLogRegistry, the debug chunk
        // generator, and finally the refresh of stored Pokemon.
        DatapackLoader.builder("pixelmon")
                .gson(Species.GSON)
                .type(SPECIES_DATA)
                .task(() -> RegistryManager.invalidateRegistry(Species.class))
                .process((gson, rl, json) -> {
                    // Files whose path string has no run of three or more digits count as
                    // non-species; for example "species/0001_x.json" is parsed, while a name
                    // without digits is skipped.
                    if (!SPECIES_PATTERN.matcher(rl.m_135815_()).find()) {
                        // skip non-species files
                        return;
                    }
                    PixelmonSpecies.addSpecies(gson.fromJson(json, Species.class));
                })
                .task(PixelmonSpecies::init)
                .task(Pokedex::resetPokedex)
                .task(Pokedex::loadPokedex)
                .task(DataCopier::resetAll)
                .task(ExtraStats::init)
                .task(FormLogRegistry::init)
                .task(PixelmonDebugChunkGenerator::init)
                .task(() -> {
                    // Nothing is refreshed unless a server is current and m_6846_ returns
                    // non-null.
                    MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
                    if (server != null && server.m_6846_() != null) {
                        // For each player from m_11314_, every non-null Pokemon in the party and
                        // in the PC is marked dirty with EnumUpdateType.ALL, so Pokemon loaded
                        // before the reload are flagged in full once species data changes; null
                        // entries from getAll are skipped.
                        for (ServerPlayer player : server.m_6846_().m_11314_()) {
                            PlayerPartyStorage pps = StorageProxy.getPartyNow(player);
                            for (Pokemon pokemon : pps.getAll()) {
                                if (pokemon != null) {
                                    pokemon.markDirty(EnumUpdateType.ALL);
                                }
                            }
                            PCStorage pcs = StorageProxy.getPCForPlayerNow(player);
                            for (Pokemon pokemon : pcs.getAll()) {
                                if (pokemon != null) {
                                    pokemon.markDirty(EnumUpdateType.ALL);
                                }
                            }
                        }
                    }
                })
                .create(event);
        // Boss tiers: the registry is reset, each file is read with this loader's Gson, and
        // addNotBossIfNotPresent is chained once after all files.
        DatapackLoader.builder("pixelmon")
                .gson(BossTierRegistry.GSON)
                .type(BOSS_TIERS_DATA)
                .task(BossTierRegistry::reset)
                .process((gson, rl, json) -> BossTierRegistry.readFromJson(gson, json))
                .task(BossTierRegistry::addNotBossIfNotPresent)
                .create(event);
        // Day-care conditions are reset once, then each file is read into the registry through
        // readFromJson with the DayCareConditionRegistry Gson.
        DatapackLoader.builder("pixelmon")
                .gson(DayCareConditionRegistry.GSON)
                .type(DAY_CARE_DATA)
                .task(DayCareConditionRegistry::reset)
                .process((gson, rl, json) -> DayCareConditionRegistry.readFromJson(gson, json))
                .create(event);
        // Drops: clearDrops empties the registry first, then each file's location and JSON go to
        // registerDropItems; the processor never uses this plain Gson.
        DatapackLoader.builder("pixelmon")
                .gson(new Gson())
                .type(DROPS_DATA)
                .task(DropItemRegistry::clearDrops)
                .process((gson, rl, json) -> DropItemRegistry.registerDropItems(rl, json))
                .create(event);
        // Both registerClasses and the clearing of the quest list run ahead of any quest file
        // being parsed.
        DatapackLoader.builder("pixelmon")
                .gson(QuestRegistry.GSON)
                .type(QUEST_DATA)
                .task(() -> {
                    // Reset quest registry before the quests are reloaded.
                    QuestRegistry.getInstance().registerClasses();
                    QuestRegistry.getInstance().getQuests().clear();
                })
                .process((gson, rl, json) -> {
                    Quest q = gson.fromJson(json, Quest.class);
                    String path = rl.m_135815_();
                    // Set the filename to the last item in the path. This just corresponds to the name of the file
                    // that contained the quest.
                    String[] segments = path.split("/");
                    // For "quests/tutorial/start.json" the last segment is "start.json", which
                    // becomes the filename with its extension kept; a path without a slash is used
                    // whole.
                    q.setFilename(segments[segments.length - 1]);
                    QuestRegistry.getInstance().addQuest(q);
                })
                .create(event);
        // Raids: the biome-to-raids map is cleared, each file must be a JSON object passed to
        // registerRaidSpawns, and remap is chained once after all files.
        DatapackLoader.builder("pixelmon")
                .gson(new Gson())
                .type(RAID_DATA)
                .task(() -> RaidRegistry.getBiomeToRaids().clear())
                .process((gson, rl, json) -> RaidRegistry.registerRaidSpawns(json.getAsJsonObject()))
                .task(RaidRegistry::remap)
                .create(event);
        // Raid tiers are cleared, then each file that is a JSON object registers one tier; a file
        // that is not an object makes getAsJsonObject throw.
        DatapackLoader.builder("pixelmon")
                .gson(new Gson())
                .type(RAID_TIERS_DATA)
                .task(RaidData::clearTiers)
                .process((gson, rl, json) -> RaidData.registerTier(json.getAsJsonObject()))
                .create(event);
        // Config: ServerNPCRegistry is cleared before the files are dispatched by name, because
        // the shopitems and trainers processors write into it. The processors receive
        // SpawnSet.GSON.
        DatapackLoader.builder("pixelmon")
                .gson(SpawnSet.GSON)
                .type(CONFIG_DATA)
                .task(ServerNPCRegistry::clear)
                .process(PixelmonLoaders::processConfigFile)
                .create(event);
        DatapackLoader.builder("pixelmon")
                .gson(SpawnSet.GSON)
                .type(SPAWNING_DATA)
                .task(PixelmonSpawning::clearSpawning)
                .process((gson, rl, json) -> {
                    // A location containing betterspawnerconfig is skipped here rather than parsed
                    // as a spawn set; in the config loader, a file with that base name is read by
                    // the betterspawnerconfig processor instead.
                    if (rl.toString().contains("betterspawnerconfig")) {
                        // do not parse as a spawn set
                        return;
                    }
                    // A null result, which Gson gives for empty input, is dropped quietly.
                    SpawnSet set = gson.fromJson(json, SpawnSet.CLASS);
                    if (set == null) {
                        return;
                    }
                    // Any exception while filtering or loading this set is printed and swallowed,
                    // so it never propagates out of this processor.
                    try {
                        if (set.spawnInfos != null && !set.spawnInfos.isEmpty()) {
                            // remove generations configured to be hidden and specs without a species
                            set.spawnInfos.removeIf(info -> {
                                if (!(info instanceof SpawnInfoPokemon)) return false;
                                SpawnInfoPokemon spi = (SpawnInfoPokemon) info;
                                // getValue yields an Optional; an absent species requirement
                                // becomes null here and falls into the bad-spec branch.
                                RegistryValue<Species> species = spi.getPokemonSpec().getValue(SpeciesRequirement.class).orElse(null);
                                if (species != null && species.getValueUnsafe() != null) {
                                    if (!PixelmonConfigProxy.getSpawning().isGenerationEnabled(species.getValueUnsafe().getGeneration())) {
                                        return true;
                                    }
                                } else {
                                    // The warning names the spec and the set id with ".set.json"
                                    // appended.
                                    Pixelmon.LOGGER.warn("Bad spec: " + spi.getPokemonSpec().toString() + " in " + info.set.id + ".set.json");
                                }
                                return species == null || species.getValueUnsafe() == null;
                            });
                        }
                        // Reached for the filtered set even if every entry was removed, and also
                        // for sets whose spawnInfos is null or empty.
                        PixelmonSpawning.loadSpawnSet(set, rl);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                })
                .task(PixelmonSpawning::initialize)
                .create(event);
        // NPCs: files are registered, then the default move skills are loaded. On the physical
        // client the move skill list is then copied into ClientProxy's cache; DistExecutor keeps
        // the client-only method reference from being touched on a dedicated server.
        DatapackLoader.builder("pixelmon")
                .gson(ServerNPCRegistry.GSON)
                .type(NPC_DATA)
                .process(ServerNPCRegistry::register)
                .task(CommonProxy::loadDefaultMoveSkills)
                .task(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> PixelmonLoaders::reloadMoveSkills))
                .create(event);
        // The getInstance() in the clearAreas method reference is evaluated once, when this chain
        // is built, so the task clears the instance current at that moment; the processor calls
        // getInstance() afresh for each file.
        DatapackLoader.builder("pixelmon")
                .gson(new Gson())
                .type(BLOCK_SPAWNS_DATA)
                .task(BlockSpawningHandler.getInstance()::clearAreas)
                .process((gson, rl, json) -> BlockSpawningHandler.getInstance().addArea(gson.fromJson(json, BlockSpawnArea.class)))
                .create(event);
        // Spawn replacements: the registry is reset, then each file goes straight to
        // SpawnReplacementRegistry::register with the ReplacementLogicRegistry Gson.
        DatapackLoader.builder("pixelmon")
                .gson(ReplacementLogicRegistry.GSON)
                .type(SPAWN_REPLACEMENT)
                .task(SpawnReplacementRegistry::reset)
                .process(SpawnReplacementRegistry::register)
                .create(event);
    }

    /**
     * Client only. Clearing before addAll keeps the cache equal to MoveSkill.moveSkills instead of
     * piling up entries over repeated reloads.
     */
    @OnlyIn(Dist.CLIENT)
    private static void reloadMoveSkills() {
        // copy into client cache
        ClientProxy.moveSkills.clear();
        ClientProxy.moveSkills.addAll(MoveSkill.moveSkills);
    }

    /**
     * Example: a path string "config/Trades.json" splits to "Trades.json", loses ".json", and
     * lowercases to "trades", which selects PossibleTradeList.registerTrades. Unknown names get
     * null from the map and are skipped without any message.
     */
    private static void processConfigFile(Gson gson, ResourceLocation rl, JsonElement json) {
        String[] split = rl.m_135815_().split("/");
        // replace removes every ".json" occurrence, not only a trailing one; Locale.ROOT keeps the
        // lowercasing independent of the default locale's case rules.
        String id = split[split.length - 1].replace(".json", "").toLowerCase(Locale.ROOT);
        TriConsumer<Gson, ResourceLocation, JsonElement> processor = CONFIG_PROCESSORS.get(id);
        if (processor != null) {
            processor.accept(gson, rl, json);
        }
    }

    @SubscribeEvent
    public static void syncData(OnDatapackSyncEvent event) {
        // When the event carries no single player, nothing is sent.
        ServerPlayer player = event.getPlayer();
        if (player == null) return;
        // The payload packets are bracketed by one DataSyncControlPacket for pixelmon with true
        // and 60_000L before them, and one with false and -1L after them.
        NetworkHelper.sendPacket(player, new DataSyncControlPacket("pixelmon", true, 60_000L));

        // Ribbons are sent directly as a SyncRibbonsPacket of RibbonRegistry.getAll(); every other
        // registry goes through its packet class's static sync helper, in this fixed order.
        NetworkHelper.sendPacket(player, new SyncRibbonsPacket(RibbonRegistry.getAll(), true));
        SyncPokeBallsPacket.sync(event.getPlayer());
        SyncAbilityPacket.sync(event.getPlayer());
        SyncMovesPacket.sync(event.getPlayer());
        SyncSpeciesPacket.sync(event.getPlayer());
        SyncBossTiersPacket.sync(event.getPlayer());
        SyncStartersPacket.sync(event.getPlayer());
        SyncShopKeepersPacket.sync(event.getPlayer());
        SyncNPCsPacket.sync(event.getPlayer());
        SyncPossibleTradesPacket.sync(event.getPlayer());
        SyncSpawningPacket.sync(event.getPlayer());

        NetworkHelper.sendPacket(player, new DataSyncControlPacket("pixelmon", false, -1L));
    }

    /**
     *
     * @param last true if it's the last in the message chain
     */
    public static void tryReloadSearchTrees(boolean last) {
        // Trace with SEARCH_TREE_SYNC_COUNT 2: an idle counter of 0 is armed to 3, and calls with
        // last false change nothing more. The first call with last decrements 3 to 2 and keeps it;
        // the second decrements 2 to 1, which is at most 1, so the counter resets to 0 for the
        // next chain.
        if (SEARCH_TREE_SYNC_COUNTER.get() == 0) {
            SEARCH_TREE_SYNC_COUNTER.set(SEARCH_TREE_SYNC_COUNT + 1);
        }
        if (last && SEARCH_TREE_SYNC_COUNTER.decrementAndGet() <= 1) {
            SEARCH_TREE_SYNC_COUNTER.set(0);
        }
    }
}
