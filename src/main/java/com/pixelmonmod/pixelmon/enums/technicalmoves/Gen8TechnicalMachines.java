/*
 * Holds the generation 8 TM set, 97 constants with ids 0 to 96, and indexes them by id and by
 * exact move name once at class initialization for the two getTm lookups. getGeneration reads 8
 * from prefix(), the same as for the generation 8 records, so only the tm or tr part of the prefix
 * tells the two sets apart.
 */
package com.pixelmonmod.pixelmon.enums.technicalmoves;

import com.pixelmonmod.pixelmon.api.pokemon.Element;

import it.unimi.dsi.fastutil.ints.Int2ObjectArrayMap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The generation 8 technical machines. Ids run from 0 in declaration order (the item number minus one); names are the moves'
 * display names, matched exactly by getTm(String).
 */
public enum Gen8TechnicalMachines implements ITechnicalMove {
    /**
     * Ids restart at 0 independently of the older sets: getTm(0) on this enum gives MegaPunch.
     */
    MegaPunch(0, "Mega Punch"),
    MegaKick(1, "Mega Kick"),
    PinMissile(2, "Pin Missile"),
    MagicalLeaf(3, "Magical Leaf"),
    SolarBeam(4, "Solar Beam"),
    SolarBlade(5, "Solar Blade"),
    FireSpin(6, "Fire Spin"),
    ThunderWave(7, "Thunder Wave"),
    Dig(8, "Dig"),
    Screech(9, "Screech"),
    LightScreen(10, "Light Screen"),
    Reflect(11, "Reflect"),
    Safeguard(12, "Safeguard"),
    /**
     * Self-Destruct keeps its hyphen; the name must match the registry spelling for getAttack to
     * find the move.
     */
    SelfDestruct(13, "Self-Destruct"),
    Rest(14, "Rest"),
    RockSlide(15, "Rock Slide"),
    Thief(16, "Thief"),
    Snore(17, "Snore"),
    Protect(18, "Protect"),
    ScaryFace(19, "Scary Face"),
    IcyWind(20, "Icy Wind"),
    GigaDrain(21, "Giga Drain"),
    Charm(22, "Charm"),
    SteelWing(23, "Steel Wing"),
    Attract(24, "Attract"),
    Sandstorm(25, "Sandstorm"),
    RainDance(26, "Rain Dance"),
    SunnyDay(27, "Sunny Day"),
    Hail(28, "Hail"),
    Whirlpool(29, "Whirlpool"),
    BeatUp(30, "Beat Up"),
    WillOWisp(31, "Will-O-Wisp"),
    Facade(32, "Facade"),
    Swift(33, "Swift"),
    HelpingHand(34, "Helping Hand"),
    Revenge(35, "Revenge"),
    BrickBreak(36, "Brick Break"),
    Imprison(37, "Imprison"),
    Dive(38, "Dive"),
    WeatherBall(39, "Weather Ball"),
    FakeTears(40, "Fake Tears"),
    RockTomb(41, "Rock Tomb"),
    SandTomb(42, "Sand Tomb"),
    BulletSeed(43, "Bullet Seed"),
    IcicleSpear(44, "Icicle Spear"),
    Bounce(45, "Bounce"),
    MudShot(46, "Mud Shot"),
    RockBlast(47, "Rock Blast"),
    Brine(48, "Brine"),
    UTurn(49, "U-turn"),
    Payback(50, "Payback"),
    Assurance(51, "Assurance"),
    Fling(52, "Fling"),
    PowerSwap(53, "Power Swap"),
    GuardSwap(54, "Guard Swap"),
    SpeedSwap(55, "Speed Swap"),
    DrainPunch(56, "Drain Punch"),
    Avalanche(57, "Avalanche"),
    ShadowClaw(58, "Shadow Claw"),
    ThunderFang(59, "Thunder Fang"),
    IceFang(60, "Ice Fang"),
    FireFang(61, "Fire Fang"),
    PsychoCut(62, "Psycho Cut"),
    TrickRoom(63, "Trick Room"),
    WonderRoom(64, "Wonder Room"),
    MagicRoom(65, "Magic Room"),
    CrossPoison(66, "Cross Poison"),
    Venoshock(67, "Venoshock"),
    LowSweep(68, "Low Sweep"),
    Round(69, "Round"),
    Hex(70, "Hex"),
    Acrobatics(71, "Acrobatics"),
    Retaliate(72, "Retaliate"),
    Bulldoze(73, "Bulldoze"),
    Electroweb(74, "Electroweb"),
    Snarl(75, "Snarl"),
    PhantomForce(76, "Phantom Force"),
    DrainingKiss(77, "Draining Kiss"),
    GrassyTerrain(78, "Grassy Terrain"),
    MistyTerrain(79, "Misty Terrain"),
    ElectricTerrain(80, "Electric Terrain"),
    PsychicTerrain(81, "Psychic Terrain"),
    MysticalFire(82, "Mystical Fire"),
    EerieImpulse(83, "Eerie Impulse"),
    FalseSwipe(84, "False Swipe"),
    AirSlash(85, "Air Slash"),
    SmartStrike(86, "Smart Strike"),
    BrutalSwing(87, "Brutal Swing"),
    StompingTantrum(88, "Stomping Tantrum"),
    BreakingSwipe(89, "Breaking Swipe"),
    PayDay(90, "Pay Day"),
    BugBite(91, "Bug Bite"),
    LeechLife(92, "Leech Life"),
    ThroatChop(93, "Throat Chop"),
    BodyPress(94, "Body Press"),
    ScaleShot(95, "Scale Shot"),
    /**
     * Metronome is also a generation 8 record, with id 14; each enum keeps its own nameMap, so a
     * name resolves within one set only.
     */
    Metronome(96, "Metronome");

    /**
     * Stored once, since values() clones the array on each call.
     */
    private static final Gen8TechnicalMachines[] VALUES = values();
    /**
     * Sized to the 97 constants; a lookup of 97 or higher returns null.
     */
    protected static final Map<Integer, Gen8TechnicalMachines> idMap = new Int2ObjectArrayMap<>(VALUES.length);
    protected static final Map<String, Gen8TechnicalMachines> nameMap = new HashMap<>(VALUES.length);
    /**
     * Created empty and left so by this enum; whatever callers add is shared across all of them.
     */
    protected static final Map<Element, List<ITechnicalMove>> typeMap = new HashMap<>(Element.values().length);

    static {
        // Fills both maps in one pass; were two constants to share an id or name, the later would
        // overwrite the earlier.
        for (Gen8TechnicalMachines tm : VALUES) {
            idMap.put(tm.id, tm);
            nameMap.put(tm.attackName, tm);
        }
    }

    private final int id;
    private final String attackName;

    Gen8TechnicalMachines(int id, String attackName) {
        this.id = id;
        this.attackName = attackName;
    }

    @Override
    public String prefix() {
        // Differs from the records' prefix only in tm versus tr.
        return "tm_gen8";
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
     * Boxes the int for the map lookup; getTm(96) yields Metronome.
     */
    public static Gen8TechnicalMachines getTm(int id) {
        return idMap.get(id);
    }

    /**
     * getTm("Metronome") returns this enum's constant, not the record of the same name.
     */
    public static Gen8TechnicalMachines getTm(String attackName) {
        return nameMap.get(attackName);
    }

    /**
     * Live map, not a copy.
     */
    @Override
    public Map<Element, List<ITechnicalMove>> getTypeMap() {
        return typeMap;
    }
}
