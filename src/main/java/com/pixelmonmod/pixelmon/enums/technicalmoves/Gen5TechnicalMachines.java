/*
 * Maps generation 5 TM ids and move names to constants through lookup tables filled once at class
 * load. Every constant stores a fixed id and display name. The static block copies each constant
 * into idMap by id and into nameMap by name, the getTm overloads read those maps and return null
 * when nothing matches, and getTypeMap hands out a third map that starts empty. Each generation
 * enum keeps its own maps, so a name such as "Toxic" that also appears in the earlier enums
 * resolves here only to this enum's constant.
 */
package com.pixelmonmod.pixelmon.enums.technicalmoves;

import com.pixelmonmod.pixelmon.api.pokemon.Element;

import it.unimi.dsi.fastutil.ints.Int2ObjectArrayMap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The generation 5 technical machines. Ids run from 0 in declaration order (the item number minus one); names are the moves'
 * display names, matched exactly by getTm(String).
 */
public enum Gen5TechnicalMachines implements ITechnicalMove {
    HoneClaws(0, "Hone Claws"),
    DragonClaw(1, "Dragon Claw"),
    Psyshock(2, "Psyshock"),
    CalmMind(3, "Calm Mind"),
    Roar(4, "Roar"),
    Toxic(5, "Toxic"),
    Hail(6, "Hail"),
    BulkUp(7, "Bulk Up"),
    Venoshock(8, "Venoshock"),
    HiddenPower(9, "Hidden Power"),
    SunnyDay(10, "Sunny Day"),
    Taunt(11, "Taunt"),
    IceBeam(12, "Ice Beam"),
    Blizzard(13, "Blizzard"),
    HyperBeam(14, "Hyper Beam"),
    LightScreen(15, "Light Screen"),
    Protect(16, "Protect"),
    RainDance(17, "Rain Dance"),
    Telekinesis(18, "Telekinesis"),
    Safeguard(19, "Safeguard"),
    Frustration(20, "Frustration"),
    SolarBeam(21, "Solar Beam"),
    SmackDown(22, "Smack Down"),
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
    SludgeWave(33, "Sludge Wave"),
    Flamethrower(34, "Flamethrower"),
    SludgeBomb(35, "Sludge Bomb"),
    Sandstorm(36, "Sandstorm"),
    FireBlast(37, "Fire Blast"),
    RockTomb(38, "Rock Tomb"),
    AerialAce(39, "Aerial Ace"),
    Torment(40, "Torment"),
    Facade(41, "Facade"),
    FlameCharge(42, "Flame Charge"),
    Rest(43, "Rest"),
    Attract(44, "Attract"),
    Thief(45, "Thief"),
    LowSweep(46, "Low Sweep"),
    Round(47, "Round"),
    EchoedVoice(48, "Echoed Voice"),
    Overheat(49, "Overheat"),
    AllySwitch(50, "Ally Switch"),
    FocusBlast(51, "Focus Blast"),
    EnergyBall(52, "Energy Ball"),
    FalseSwipe(53, "False Swipe"),
    Scald(54, "Scald"),
    Fling(55, "Fling"),
    ChargeBeam(56, "Charge Beam"),
    SkyDrop(57, "Sky Drop"),
    Incinerate(58, "Incinerate"),
    Quash(59, "Quash"),
    WillOWisp(60, "Will-O-Wisp"),
    Acrobatics(61, "Acrobatics"),
    Embargo(62, "Embargo"),
    Explosion(63, "Explosion"),
    ShadowClaw(64, "Shadow Claw"),
    Payback(65, "Payback"),
    Retaliate(66, "Retaliate"),
    GigaImpact(67, "Giga Impact"),
    RockPolish(68, "Rock Polish"),
    Flash(69, "Flash"),
    StoneEdge(70, "Stone Edge"),
    VoltSwitch(71, "Volt Switch"),
    ThunderWave(72, "Thunder Wave"),
    GyroBall(73, "Gyro Ball"),
    SwordsDance(74, "Swords Dance"),
    StruggleBug(75, "Struggle Bug"),
    PsychUp(76, "Psych Up"),
    Bulldoze(77, "Bulldoze"),
    FrostBreath(78, "Frost Breath"),
    RockSlide(79, "Rock Slide"),
    XScissor(80, "X-Scissor"),
    DragonTail(81, "Dragon Tail"),
    WorkUp(82, "Work Up"),
    PoisonJab(83, "Poison Jab"),
    DreamEater(84, "Dream Eater"),
    GrassKnot(85, "Grass Knot"),
    Swagger(86, "Swagger"),
    Pluck(87, "Pluck"),
    UTurn(88, "U-turn"),
    Substitute(89, "Substitute"),
    FlashCannon(90, "Flash Cannon"),
    TrickRoom(91, "Trick Room"),
    WildCharge(92, "Wild Charge"),
    RockSmash(93, "Rock Smash"),
    Snarl(94, "Snarl");

    /**
     * Cached once because each values() call returns a new clone of the 95-element array.
     */
    private static final Gen5TechnicalMachines[] VALUES = values();
    /**
     * This fastutil array map is presized to 95 entries; lookups scan its key array linearly.
     */
    protected static final Map<Integer, Gen5TechnicalMachines> idMap = new Int2ObjectArrayMap<>(VALUES.length);
    protected static final Map<String, Gen5TechnicalMachines> nameMap = new HashMap<>(VALUES.length);
    protected static final Map<Element, List<ITechnicalMove>> typeMap = new HashMap<>(Element.values().length);

    static {
        // Has to run after the map fields are set up, since enum constants are constructed before
        // those fields and their constructor cannot touch these maps. Duplicate ids or names would
        // leave only the later constant in the map.
        for (Gen5TechnicalMachines tm : VALUES) {
            idMap.put(tm.id, tm);
            nameMap.put(tm.attackName, tm);
        }
    }

    private final int id;
    private final String attackName;

    Gen5TechnicalMachines(int id, String attackName) {
        this.id = id;
        this.attackName = attackName;
    }

    @Override
    public String prefix() {
        return "tm_gen5";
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
     * getTm(94) returns Snarl; an id of 95 or more, or below 0, returns null.
     */
    public static Gen5TechnicalMachines getTm(int id) {
        return idMap.get(id);
    }

    /**
     * Only exact strings match: "U-turn" finds UTurn but "U-Turn" gives null, and a null name also
     * gives null.
     */
    public static Gen5TechnicalMachines getTm(String attackName) {
        return nameMap.get(attackName);
    }

    /**
     * The same static map object is returned to every caller, so entries one caller adds are
     * visible to all callers.
     */
    @Override
    public Map<Element, List<ITechnicalMove>> getTypeMap() {
        return typeMap;
    }
}
