/*
 * Maps generation 3 TM ids and move names to constants using tables built once at class load. Each
 * constant carries an id and a display name. The static block copies every constant into idMap and
 * nameMap, getTm reads them and returns null on a miss, and getTypeMap returns a separate map that
 * starts empty.
 */
package com.pixelmonmod.pixelmon.enums.technicalmoves;

import com.pixelmonmod.pixelmon.api.pokemon.Element;

import it.unimi.dsi.fastutil.ints.Int2ObjectArrayMap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The generation 3 technical machines. Ids run from 0 in declaration order (the item number minus one); names are the moves'
 * display names, matched exactly by getTm(String).
 */
public enum Gen3TechnicalMachines implements ITechnicalMove {
    FocusPunch(0, "Focus Punch"),
    DragonClaw(1, "Dragon Claw"),
    WaterPulse(2, "Water Pulse"),
    CalmMind(3, "Calm Mind"),
    Roar(4, "Roar"),
    Toxic(5, "Toxic"),
    Hail(6, "Hail"),
    BulkUp(7, "Bulk Up"),
    BulletSeed(8, "Bullet Seed"),
    HiddenPower(9, "Hidden Power"),
    SunnyDay(10, "Sunny Day"),
    Taunt(11, "Taunt"),
    IceBeam(12, "Ice Beam"),
    Blizzard(13, "Blizzard"),
    HyperBeam(14, "Hyper Beam"),
    LightScreen(15, "Light Screen"),
    Protect(16, "Protect"),
    RainDance(17, "Rain Dance"),
    GigaDrain(18, "Giga Drain"),
    Safeguard(19, "Safeguard"),
    Frustration(20, "Frustration"),
    SolarBeam(21, "Solar Beam"),
    IronTail(22, "Iron Tail"),
    Thunderbolt(23, "Thunderbolt"),
    Thunder(24, "Thunder"),
    Earthquake(25, "Earthquake"),
    Return(26, "Return"),
    Dig(27, "Dig"),
    Psychic(28, "Psychic"),
    ShadowBall(29, "Shadow Ball"),
    BrickBreak(30, "Brick Break"),
    DoubleTeam(31, "Double Team"),
    Reflect(32, "Reflect"),
    ShockWave(33, "Shock Wave"),
    Flamethrower(34, "Flamethrower"),
    SludgeBomb(35, "Sludge Bomb"),
    Sandstorm(36, "Sandstorm"),
    FireBlast(37, "Fire Blast"),
    RockTomb(38, "Rock Tomb"),
    AerialAce(39, "Aerial Ace"),
    Torment(40, "Torment"),
    Facade(41, "Facade"),
    SecretPower(42, "Secret Power"),
    Rest(43, "Rest"),
    Attract(44, "Attract"),
    Thief(45, "Thief"),
    SteelWing(46, "Steel Wing"),
    SkillSwap(47, "Skill Swap"),
    Snatch(48, "Snatch"),
    Overheat(49, "Overheat");

    /**
     * Held so the clone made by values() happens once rather than on every use.
     */
    private static final Gen3TechnicalMachines[] VALUES = values();
    /**
     * This fastutil map is array-backed and presized to the 50 constants; lookups scan its
     * entries, which stays cheap at this size.
     */
    protected static final Map<Integer, Gen3TechnicalMachines> idMap = new Int2ObjectArrayMap<>(VALUES.length);
    protected static final Map<String, Gen3TechnicalMachines> nameMap = new HashMap<>(VALUES.length);
    protected static final Map<Element, List<ITechnicalMove>> typeMap = new HashMap<>(Element.values().length);

    static {
        // Must follow the map declarations, because the enum constants are created first, before
        // any of these maps exist. With a duplicate id or name, the constant declared later wins.
        for (Gen3TechnicalMachines tm : VALUES) {
            idMap.put(tm.id, tm);
            nameMap.put(tm.attackName, tm);
        }
    }

    private final int id;
    private final String attackName;

    Gen3TechnicalMachines(int id, String attackName) {
        this.id = id;
        this.attackName = attackName;
    }

    @Override
    public String prefix() {
        return "tm_gen3";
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
     * For example, getTm(9) returns HiddenPower, while getTm(50) or getTm(-1) return null.
     */
    public static Gen3TechnicalMachines getTm(int id) {
        return idMap.get(id);
    }

    /**
     * Spelling, spaces and case must match: "Aerial Ace" finds AerialAce, but "AerialAce" does
     * not.
     */
    public static Gen3TechnicalMachines getTm(String attackName) {
        return nameMap.get(attackName);
    }

    /**
     * Returns the static map directly, so every caller shares the same contents.
     */
    @Override
    public Map<Element, List<ITechnicalMove>> getTypeMap() {
        return typeMap;
    }
}
