/*
 * Registers each built-in battle rule once, at class load, in a map keyed by lower-cased id, so a
 * rule can be found again by id when read from a packet or from text. register returns its
 * argument, which lets each constant be declared and registered in one expression. Because the map
 * keeps insertion order, getAllProperties lists rules in the order they were registered.
 */
package com.pixelmonmod.pixelmon.battles.api.rules;

import com.google.common.collect.Maps;
import com.pixelmonmod.pixelmon.api.battles.BattleType;
import com.pixelmonmod.pixelmon.battles.api.rules.property.BooleanBattleProperty;
import com.pixelmonmod.pixelmon.battles.api.rules.property.ExitableProperty;
import com.pixelmonmod.pixelmon.battles.api.rules.property.NoCritsProperty;
import com.pixelmonmod.pixelmon.battles.api.rules.property.type.EnumProperty;
import com.pixelmonmod.pixelmon.battles.api.rules.property.type.IntProperty;
import com.pixelmonmod.pixelmon.enums.EnumOldGenMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;

/**
 * Every battle rule ({@link BattleProperty}) by id. The rule values of one battle are kept in a
 * {@link BattleRules}.
 */
public class BattleRuleRegistry {

    /**
     * Must be declared above the constants because static fields initialise in order, and register
     * would otherwise find this map still null.
     */
    private static final Map<String, BattleProperty<?>> PROPERTIES = Maps.newLinkedHashMap();

    public static final EnumProperty<BattleType> BATTLE_TYPE = register(new EnumProperty<>("BattleType", BattleType.class, true, BattleType.SINGLE));
    public static final IntProperty LEVEL_CAP = register(new IntProperty("LevelCap", true, 100));
    public static final BooleanBattleProperty RAISE_TO_CAP = register(new BooleanBattleProperty("RaiseToCap", true, false));
    public static final BooleanBattleProperty FULL_HEAL = register(new BooleanBattleProperty("FullHeal", false, false));
    public static final IntProperty NUM_POKEMON = register(new IntProperty("NumPokemon", true, 6));
    public static final IntProperty TURN_TIME = register(new IntProperty("TurnTime", true, 0));
    public static final IntProperty TEAM_SELECT_TIME = register(new IntProperty("TeamSelectTime", true, 0));
    public static final BooleanBattleProperty TEAM_PREVIEW = register(new BooleanBattleProperty("TeamPreview", true, false));
    public static final EnumProperty<EnumOldGenMode> GEN_MODE = register(new EnumProperty<>("GenMode", EnumOldGenMode.class, true, EnumOldGenMode.Both));
    public static final BooleanBattleProperty SPAWN_ENTITIES = register(new BooleanBattleProperty("SpawnEntities", false, true));
    public static final ExitableProperty EXITABLE = register(new ExitableProperty());
    public static final NoCritsProperty NO_CRITS = register(new NoCritsProperty());

    public static <T extends BattleProperty<?>> T register(T property) {
        // Ids are stored lower-cased, so a later rule whose id differs only in case replaces the
        // earlier one.
        PROPERTIES.put(property.getId().toLowerCase(Locale.ROOT), property);
        return property;
    }

    public static Optional<BattleProperty<?>> getProperty(String id) {
        // The query is lower-cased too, which makes lookups case-insensitive: "levelcap" and
        // "LEVELCAP" both find LEVEL_CAP. A null id throws.
        return Optional.ofNullable(PROPERTIES.get(id.toLowerCase(Locale.ROOT)));
    }

    public static List<BattleProperty<?>> getAllProperties() {
        // Returns a fresh list, so callers can change it without touching the registry.
        return new ArrayList<>(PROPERTIES.values());
    }
}
