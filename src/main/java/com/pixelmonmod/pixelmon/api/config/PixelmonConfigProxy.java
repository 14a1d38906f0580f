/*
 * Loads one YAML-backed settings object per config class into private static fields and hands each
 * out through a static getter. reload() is the only code that writes the fields: it asks
 * YamlConfigFactory for an instance of each class in a fixed sequence, then calls
 * PixelmonServerConfig.load(). The getters only read the fields, so what they return depends on
 * whether reload() has run and how far it got. No other state is shared between the methods.
 */
package com.pixelmonmod.pixelmon.api.config;

import com.pixelmonmod.pixelmon.api.config.api.yaml.YamlConfigFactory;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Static holder for every loaded config; each getter returns null until reload() has run.
 */
public class PixelmonConfigProxy {

    /**
     * Each field holds exactly one config instance and is reassigned only inside reload(), so a
     * value stays the same between reloads.
     */
    private static GeneralConfig general;
    private static AFKHandlerConfig afkHandler;
    private static CharmsConfig charms;
    private static DebugConfig debug;
    private static DropsConfig drops;
    private static EntityConfig entity;
    private static HealingConfig healing;
    private static NPCsConfig npcs;
    private static OreColorConfig oreColor;
    private static OutsideEffectsConfig outsideEffects;
    private static RidingConfig riding;
    private static PokeDollarsConfig pokedollars;
    private static PokerusConfig pokerus;
    /**
     * Unlike its neighbours, this field and its getter carry a Config suffix in the name, so
     * search for getServerDiscordConfig when tracing its uses.
     */
    private static ServerDiscordConfig serverDiscordConfig;
    private static TMConfig tms;
    private static StorageConfig storage;
    private static BattleConfig battle;
    /**
     * This field holds the SpawningGeneralConfig, and the getter that exposes it is the plain
     * getSpawning(). The other spawning-related configs follow it as separate fields.
     */
    private static SpawningGeneralConfig spawning;
    private static SpawningBossConfig spawningBoss;
    private static SpawningLegendaryConfig spawningLegendary;
    private static SpawningLevelDistanceConfig spawningLevelDistance;
    private static SpawningMeltanConfig spawningMeltan;
    private static SpawningPokeLootConfig spawningPokeLoot;
    private static SpawningPokeStopConfig spawningPokeStop;
    private static SpawningUltraSpaceConfig spawningUltraSpace;
    private static SpawningWildConfig spawningWild;
    private static SpawningCurryConfig spawningCurry;
    private static GraphicsConfig graphics;
    private static BreedingConfig breeding;
    private static ExternalMovesConfig externalMoves;
    private static DimensionsConfig dimensions;
    private static RaidsConfig raids;
    private static StructureConfig structures;
    private static CommandsConfig commands;
    private static ItemConfig items;

    /**
     * Loads every config in a fixed order and then calls PixelmonServerConfig.load(), so that call
     * can rely on all the configs above having been set.
     */
    public static void reload() {
        // All loads share one try block; an IOException partway leaves earlier fields holding
        // fresh instances and later ones holding the previous instances, or null on the first
        // load, and also skips PixelmonServerConfig.load().
        try {
            // Assignment order matters for partial failures. If a later call throws, this field
            // has already been refreshed, while everything after the failing line keeps its
            // earlier value.
            general = YamlConfigFactory.getInstance(GeneralConfig.class);
            afkHandler = YamlConfigFactory.getInstance(AFKHandlerConfig.class);
            charms = YamlConfigFactory.getInstance(CharmsConfig.class);
            debug = YamlConfigFactory.getInstance(DebugConfig.class);
            drops = YamlConfigFactory.getInstance(DropsConfig.class);
            entity = YamlConfigFactory.getInstance(EntityConfig.class);
            healing = YamlConfigFactory.getInstance(HealingConfig.class);
            npcs = YamlConfigFactory.getInstance(NPCsConfig.class);
            oreColor = YamlConfigFactory.getInstance(OreColorConfig.class);
            outsideEffects = YamlConfigFactory.getInstance(OutsideEffectsConfig.class);
            riding = YamlConfigFactory.getInstance(RidingConfig.class);
            pokedollars = YamlConfigFactory.getInstance(PokeDollarsConfig.class);
            pokerus = YamlConfigFactory.getInstance(PokerusConfig.class);
            serverDiscordConfig = YamlConfigFactory.getInstance(ServerDiscordConfig.class);
            tms = YamlConfigFactory.getInstance(TMConfig.class);
            storage = YamlConfigFactory.getInstance(StorageConfig.class);
            battle = YamlConfigFactory.getInstance(BattleConfig.class);
            // The spawning configs are loaded as a contiguous block. A failure in any of them
            // leaves every later config, from the curry spawning settings through items,
            // unrefreshed.
            spawning = YamlConfigFactory.getInstance(SpawningGeneralConfig.class);
            spawningBoss = YamlConfigFactory.getInstance(SpawningBossConfig.class);
            spawningLegendary = YamlConfigFactory.getInstance(SpawningLegendaryConfig.class);
            spawningLevelDistance = YamlConfigFactory.getInstance(SpawningLevelDistanceConfig.class);
            spawningMeltan = YamlConfigFactory.getInstance(SpawningMeltanConfig.class);
            spawningPokeLoot = YamlConfigFactory.getInstance(SpawningPokeLootConfig.class);
            spawningPokeStop = YamlConfigFactory.getInstance(SpawningPokeStopConfig.class);
            spawningUltraSpace = YamlConfigFactory.getInstance(SpawningUltraSpaceConfig.class);
            spawningWild = YamlConfigFactory.getInstance(SpawningWildConfig.class);
            spawningCurry = YamlConfigFactory.getInstance(SpawningCurryConfig.class);
            graphics = YamlConfigFactory.getInstance(GraphicsConfig.class);
            breeding = YamlConfigFactory.getInstance(BreedingConfig.class);
            externalMoves = YamlConfigFactory.getInstance(ExternalMovesConfig.class);
            dimensions = YamlConfigFactory.getInstance(DimensionsConfig.class);
            raids = YamlConfigFactory.getInstance(RaidsConfig.class);
            structures = YamlConfigFactory.getInstance(StructureConfig.class);
            commands = YamlConfigFactory.getInstance(CommandsConfig.class);
            // Items is the last config assigned. It is therefore the one left stale, or null on a
            // first load, by an IOException from any earlier getInstance call.
            items = YamlConfigFactory.getInstance(ItemConfig.class);
            // This runs only after all thirty-five assignments above have completed without an
            // exception. Adding a new config field means placing its getInstance call before this
            // line so that load() sees it set.
            PixelmonServerConfig.load();
        } catch (IOException e) {
            // The failure is rethrown unchecked, so callers can tell that loading failed.
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Any getter can return null if reload() has never run or failed before reaching that field.
     */
    public static GeneralConfig getGeneral() {
        // Each getter returns the field's current reference. A caller that keeps the returned
        // object still holds the previous instance after a later reload() assigns a new one, so
        // re-fetch through the getter to see reloaded values.
        return general;
    }

    public static AFKHandlerConfig getAFKHandler() {
        return afkHandler;
    }

    public static CharmsConfig getCharms() {
        return charms;
    }

    public static DebugConfig getDebug() {
        return debug;
    }

    public static DropsConfig getDrops() {
        return drops;
    }

    public static EntityConfig getEntity() {
        return entity;
    }

    public static HealingConfig getHealing() {
        return healing;
    }

    public static NPCsConfig getNPCs() {
        return npcs;
    }

    public static OreColorConfig getOreColor() {
        return oreColor;
    }

    public static OutsideEffectsConfig getOutsideEffects() {
        return outsideEffects;
    }

    public static RidingConfig getRiding() {
        return riding;
    }

    public static PokeDollarsConfig getPokeDollars() {
        return pokedollars;
    }

    public static PokerusConfig getPokerus() {
        return pokerus;
    }

    /**
     * This returns the Discord-related server config loaded in reload(), or whatever was last
     * stored if that step was never reached.
     */
    public static ServerDiscordConfig getServerDiscordConfig() {
        return serverDiscordConfig;
    }

    public static TMConfig getTMs() {
        return tms;
    }

    public static StorageConfig getStorage() {
        return storage;
    }

    public static BattleConfig getBattle() {
        return battle;
    }

    /**
     * Callers wanting general spawning settings use this method; the more specific spawning
     * configs each have their own getter below.
     */
    public static SpawningGeneralConfig getSpawning() {
        return spawning;
    }

    public static SpawningBossConfig getSpawningBoss() {
        return spawningBoss;
    }

    public static SpawningLegendaryConfig getSpawningLegendary() {
        return spawningLegendary;
    }

    public static SpawningLevelDistanceConfig getSpawningLevelDistance() {
        return spawningLevelDistance;
    }

    public static SpawningMeltanConfig getSpawningMeltan() {
        return spawningMeltan;
    }

    public static SpawningPokeLootConfig getSpawningPokeLoot() {
        return spawningPokeLoot;
    }

    public static SpawningPokeStopConfig getSpawningPokeStop() {
        return spawningPokeStop;
    }

    public static SpawningUltraSpaceConfig getSpawningUltraSpace() {
        return spawningUltraSpace;
    }

    /**
     * Getter order does not follow field order here, with curry before wild. This has no effect,
     * since each getter reads only its own field.
     */
    public static SpawningCurryConfig getSpawningCurry() {
        return spawningCurry;
    }

    public static SpawningWildConfig getSpawningWild() {
        return spawningWild;
    }

    public static GraphicsConfig getGraphics() {
        return graphics;
    }

    public static BreedingConfig getBreeding() {
        return breeding;
    }

    public static ExternalMovesConfig getExternalMoves() {
        return externalMoves;
    }

    public static DimensionsConfig getDimensions() {
        return dimensions;
    }

    public static RaidsConfig getRaids() {
        return raids;
    }

    public static StructureConfig getStructures() {
        return structures;
    }

    public static CommandsConfig getCommands() {
        return commands;
    }

    /**
     * A new config needs three matching additions: a field, a getInstance assignment inside the
     * try block before PixelmonServerConfig.load(), and a getter like this one.
     */
    public static ItemConfig getItems() {
        return items;
    }
}
