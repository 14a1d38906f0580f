/*
 * Maps generation 2 TM ids and move names to constants. When the class loads, the static block
 * walks the cached constant array and registers each constant in idMap under its id and in nameMap
 * under its display name. The two getTm methods only read those maps, and getTypeMap returns a
 * third map created empty.
 */
package com.pixelmonmod.pixelmon.enums.technicalmoves;

import com.pixelmonmod.pixelmon.api.pokemon.Element;

import it.unimi.dsi.fastutil.ints.Int2ObjectArrayMap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The generation 2 technical machines. Ids run from 0 in declaration order (the item number minus one); names are the moves'
 * display names, matched exactly by getTm(String).
 */
public enum Gen2TechnicalMachines implements ITechnicalMove {
    DynamicPunch(0, "Dynamic Punch"),
    Headbutt(1, "Headbutt"),
    Curse(2, "Curse"),
    Rollout(3, "Rollout"),
    Roar(4, "Roar"),
    Toxic(5, "Toxic"),
    ZapCannon(6, "Zap Cannon"),
    RockSmash(7, "Rock Smash"),
    PsychUp(8, "Psych Up"),
    HiddenPower(9, "Hidden Power"),
    SunnyDay(10, "Sunny Day"),
    SweetScent(11, "Sweet Scent"),
    Snore(12, "Snore"),
    Blizzard(13, "Blizzard"),
    HyperBeam(14, "Hyper Beam"),
    IcyWind(15, "Icy Wind"),
    Protect(16, "Protect"),
    RainDance(17, "Rain Dance"),
    GigaDrain(18, "Giga Drain"),
    Endure(19, "Endure"),
    Frustration(20, "Frustration"),
    SolarBeam(21, "Solar Beam"),
    IronTail(22, "Iron Tail"),
    DragonBreath(23, "Dragon Breath"),
    Thunder(24, "Thunder"),
    Earthquake(25, "Earthquake"),
    Return(26, "Return"),
    Dig(27, "Dig"),
    Psychic(28, "Psychic"),
    ShadowBall(29, "Shadow Ball"),
    MudSlap(30, "Mud-Slap"),
    DoubleTeam(31, "Double Team"),
    IcePunch(32, "Ice Punch"),
    Swagger(33, "Swagger"),
    SleepTalk(34, "Sleep Talk"),
    SludgeBomb(35, "Sludge Bomb"),
    Sandstorm(36, "Sandstorm"),
    FireBlast(37, "Fire Blast"),
    Swift(38, "Swift"),
    DefenseCurl(39, "Defense Curl"),
    ThunderPunch(40, "Thunder Punch"),
    DreamEater(41, "Dream Eater"),
    Detect(42, "Detect"),
    Rest(43, "Rest"),
    Attract(44, "Attract"),
    Thief(45, "Thief"),
    SteelWing(46, "Steel Wing"),
    FirePunch(47, "Fire Punch"),
    FuryCutter(48, "Fury Cutter"),
    Nightmare(49, "Nightmare");

    /**
     * One copy of values(), shared by the map sizing and the static block, since each values()
     * call clones the array.
     */
    private static final Gen2TechnicalMachines[] VALUES = values();
    protected static final Map<Integer, Gen2TechnicalMachines> idMap = new Int2ObjectArrayMap<>(VALUES.length);
    protected static final Map<String, Gen2TechnicalMachines> nameMap = new HashMap<>(VALUES.length);
    protected static final Map<Element, List<ITechnicalMove>> typeMap = new HashMap<>(Element.values().length);

    static {
        // Enum constructors run before these static maps exist, so the indexing has to happen
        // here, after their declarations. Keys must stay unique: a second constant with the same
        // id or name silently overwrites the first.
        for (Gen2TechnicalMachines tm : VALUES) {
            idMap.put(tm.id, tm);
            nameMap.put(tm.attackName, tm);
        }
    }

    private final int id;
    private final String attackName;

    Gen2TechnicalMachines(int id, String attackName) {
        this.id = id;
        this.attackName = attackName;
    }

    @Override
    public String prefix() {
        return "tm_gen2";
    }

    @Override
    public int getId() {
        return this.id;
    }

    @Override
    public String getAttackName() {
        return this.attackName;
    }

    /**
     * Returns null on a miss: getTm(49) gives Nightmare, while getTm(50) gives null.
     */
    public static Gen2TechnicalMachines getTm(int id) {
        return idMap.get(id);
    }

    /**
     * Each generation enum has its own nameMap, so "Toxic" here and "Toxic" in
     * Gen1TechnicalMachines never clash. "Mud Slap" without the hyphen returns null.
     */
    public static Gen2TechnicalMachines getTm(String attackName) {
        return nameMap.get(attackName);
    }

    /**
     * Hands out the shared static instance, so additions through any caller are visible
     * everywhere.
     */
    @Override
    public Map<Element, List<ITechnicalMove>> getTypeMap() {
        return typeMap;
    }
}
