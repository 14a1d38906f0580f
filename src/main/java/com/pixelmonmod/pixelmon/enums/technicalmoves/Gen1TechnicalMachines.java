/*
 * Maps generation 1 TM ids and move names to constants through lookup tables filled once at class
 * load. Each constant keeps a fixed id and display name. The static block indexes every constant
 * in idMap and nameMap, the getTm overloads read those maps, and getTypeMap hands out a third map
 * that starts empty.
 */
package com.pixelmonmod.pixelmon.enums.technicalmoves;

import com.pixelmonmod.pixelmon.api.pokemon.Element;

import it.unimi.dsi.fastutil.ints.Int2ObjectArrayMap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The generation 1 technical machines. Ids run from 0 in declaration order (the item number minus one); names are the moves'
 * display names, matched exactly by getTm(String).
 */
public enum Gen1TechnicalMachines implements ITechnicalMove {
    MegaPunch(0, "Mega Punch"),
    RazorWind(1, "Razor Wind"),
    SwordsDance(2, "Swords Dance"),
    Whirlwind(3, "Whirlwind"),
    MegaKick(4, "Mega Kick"),
    Toxic(5, "Toxic"),
    HornDrill(6, "Horn Drill"),
    BodySlam(7, "Body Slam"),
    TakeDown(8, "Take Down"),
    DoubleEdge(9, "Double-Edge"),
    BubbleBeam(10, "Bubble Beam"),
    WaterGun(11, "Water Gun"),
    IceBeam(12, "Ice Beam"),
    Blizzard(13, "Blizzard"),
    HyperBeam(14, "Hyper Beam"),
    PayDay(15, "Pay Day"),
    Submission(16, "Submission"),
    Counter(17, "Counter"),
    SeismicToss(18, "Seismic Toss"),
    Rage(19, "Rage"),
    MegaDrain(20, "Mega Drain"),
    SolarBeam(21, "Solar Beam"),
    DragonRage(22, "Dragon Rage"),
    Thunderbolt(23, "Thunderbolt"),
    Thunder(24, "Thunder"),
    Earthquake(25, "Earthquake"),
    Fissure(26, "Fissure"),
    Dig(27, "Dig"),
    Psychic(28, "Psychic"),
    Teleport(29, "Teleport"),
    Mimic(30, "Mimic"),
    DoubleTeam(31, "Double Team"),
    Reflect(32, "Reflect"),
    Bide(33, "Bide"),
    Metronome(34, "Metronome"),
    SelfDestruct(35, "Self-Destruct"),
    EggBomb(36, "Egg Bomb"),
    FireBlast(37, "Fire Blast"),
    Swift(38, "Swift"),
    SkullBash(39, "Skull Bash"),
    SoftBoiled(40, "Soft-Boiled"),
    DreamEater(41, "Dream Eater"),
    SkyAttack(42, "Sky Attack"),
    Rest(43, "Rest"),
    ThunderWave(44, "Thunder Wave"),
    Psywave(45, "Psywave"),
    Explosion(46, "Explosion"),
    RockSlide(47, "Rock Slide"),
    TriAttack(48, "Tri Attack"),
    Substitute(49, "Substitute");

    /**
     * Cached because values() returns a fresh clone on every call; the map sizes and the static
     * block both reuse this one array.
     */
    private static final Gen1TechnicalMachines[] VALUES = values();
    protected static final Map<Integer, Gen1TechnicalMachines> idMap = new Int2ObjectArrayMap<>(VALUES.length);
    protected static final Map<String, Gen1TechnicalMachines> nameMap = new HashMap<>(VALUES.length);
    protected static final Map<Element, List<ITechnicalMove>> typeMap = new HashMap<>(Element.values().length);

    static {
        // Runs in a static block after the map fields because enum constants are built before
        // those fields are initialised, so the constructor cannot fill them. A repeated id or name
        // would make the later constant replace the earlier one in its map.
        for (Gen1TechnicalMachines tm : VALUES) {
            idMap.put(tm.id, tm);
            nameMap.put(tm.attackName, tm);
        }
    }

    private final int id;
    private final String attackName;

    Gen1TechnicalMachines(int id, String attackName) {
        this.id = id;
        this.attackName = attackName;
    }

    @Override
    public String prefix() {
        return "tm_gen1";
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
     * Autoboxes the id; anything outside 0 to 49, such as 50 or -1, finds no entry and returns
     * null.
     */
    public static Gen1TechnicalMachines getTm(int id) {
        return idMap.get(id);
    }

    /**
     * getTm("Double-Edge") returns DoubleEdge, but "Double Edge", "double-edge" or a null name
     * return null.
     */
    public static Gen1TechnicalMachines getTm(String attackName) {
        return nameMap.get(attackName);
    }

    /**
     * Returns the shared static map itself, so anything one caller adds is seen by all callers.
     */
    @Override
    public Map<Element, List<ITechnicalMove>> getTypeMap() {
        return typeMap;
    }
}
