/*
 * Holds the generation 8 technical record set, 100 constants with ids 0 to 99, and indexes them by
 * id and by exact move name once at class initialization. Its lookups are named getTr rather than
 * getTm but work the same way, returning null on a miss. prefix() is tr_gen8, so getGeneration
 * yields 8 just as it does for the generation 8 TMs, and getAttack resolves getAttackName()
 * through AttackRegistry.
 */
package com.pixelmonmod.pixelmon.enums.technicalmoves;

import com.pixelmonmod.pixelmon.api.pokemon.Element;

import it.unimi.dsi.fastutil.ints.Int2ObjectArrayMap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The generation 8 technical records. Ids run from 0 in declaration order (the item number minus one); names are the moves'
 * display names, matched exactly by getTr(String).
 */
public enum Gen8TechnicalRecords implements ITechnicalMove {
    /**
     * Ids are independent of the generation 8 TM enum: id 0 here is Swords Dance, there Mega
     * Punch.
     */
    SwordsDance(0, "Swords Dance"),
    BodySlam(1, "Body Slam"),
    Flamethrower(2, "Flamethrower"),
    HydroPump(3, "Hydro Pump"),
    Surf(4, "Surf"),
    IceBeam(5, "Ice Beam"),
    Blizzard(6, "Blizzard"),
    LowKick(7, "Low Kick"),
    Thunderbolt(8, "Thunderbolt"),
    Thunder(9, "Thunder"),
    Earthquake(10, "Earthquake"),
    Psychic(11, "Psychic"),
    Agility(12, "Agility"),
    FocusEnergy(13, "Focus Energy"),
    /**
     * Also a generation 8 TM with id 96; the two enums keep separate maps, so each lookup only
     * sees its own set.
     */
    Metronome(14, "Metronome"),
    FireBlast(15, "Fire Blast"),
    Waterfall(16, "Waterfall"),
    Amnesia(17, "Amnesia"),
    LeechLife(18, "Leech Life"),
    TriAttack(19, "Tri Attack"),
    Substitute(20, "Substitute"),
    Reversal(21, "Reversal"),
    SludgeBomb(22, "Sludge Bomb"),
    Spikes(23, "Spikes"),
    Outrage(24, "Outrage"),
    Psyshock(25, "Psyshock"),
    Endure(26, "Endure"),
    SleepTalk(27, "Sleep Talk"),
    Megahorn(28, "Megahorn"),
    BatonPass(29, "Baton Pass"),
    Encore(30, "Encore"),
    IronTail(31, "Iron Tail"),
    Crunch(32, "Crunch"),
    ShadowBall(33, "Shadow Ball"),
    FutureSight(34, "Future Sight"),
    Uproar(35, "Uproar"),
    HeatWave(36, "Heat Wave"),
    Taunt(37, "Taunt"),
    Trick(38, "Trick"),
    Superpower(39, "Superpower"),
    SkillSwap(40, "Skill Swap"),
    BlazeKick(41, "Blaze Kick"),
    HyperVoice(42, "Hyper Voice"),
    Overheat(43, "Overheat"),
    CosmicPower(44, "Cosmic Power"),
    MuddyWater(45, "Muddy Water"),
    IronDefense(46, "Iron Defense"),
    DragonClaw(47, "Dragon Claw"),
    BulkUp(48, "Bulk Up"),
    CalmMind(49, "Calm Mind"),
    LeafBlade(50, "Leaf Blade"),
    DragonDance(51, "Dragon Dance"),
    GyroBall(52, "Gyro Ball"),
    CloseCombat(53, "Close Combat"),
    ToxicSpikes(54, "Toxic Spikes"),
    FlareBlitz(55, "Flare Blitz"),
    AuraSphere(56, "Aura Sphere"),
    PoisonJab(57, "Poison Jab"),
    DarkPulse(58, "Dark Pulse"),
    SeedBomb(59, "Seed Bomb"),
    /**
     * X-Scissor keeps its hyphen; any spelling change breaks getAttack's registry lookup, which
     * then returns null.
     */
    XScissor(60, "X-Scissor"),
    BugBuzz(61, "Bug Buzz"),
    DragonPulse(62, "Dragon Pulse"),
    PowerGem(63, "Power Gem"),
    FocusBlast(64, "Focus Blast"),
    EnergyBall(65, "Energy Ball"),
    BraveBird(66, "Brave Bird"),
    EarthPower(67, "Earth Power"),
    NastyPlot(68, "Nasty Plot"),
    ZenHeadbutt(69, "Zen Headbutt"),
    FlashCannon(70, "Flash Cannon"),
    LeafStorm(71, "Leaf Storm"),
    PowerWhip(72, "Power Whip"),
    GunkShot(73, "Gunk Shot"),
    IronHead(74, "Iron Head"),
    StoneEdge(75, "Stone Edge"),
    StealthRock(76, "Stealth Rock"),
    GrassKnot(77, "Grass Knot"),
    SludgeWave(78, "Sludge Wave"),
    HeavySlam(79, "Heavy Slam"),
    ElectroBall(80, "Electro Ball"),
    FoulPlay(81, "Foul Play"),
    StoredPower(82, "Stored Power"),
    AllySwitch(83, "Ally Switch"),
    Scald(84, "Scald"),
    WorkUp(85, "Work Up"),
    WildCharge(86, "Wild Charge"),
    DrillRun(87, "Drill Run"),
    HeatCrash(88, "Heat Crash"),
    Hurricane(89, "Hurricane"),
    PlayRough(90, "Play Rough"),
    VenomDrench(91, "Venom Drench"),
    DazzlingGleam(92, "Dazzling Gleam"),
    DarkestLariat(93, "Darkest Lariat"),
    HighHorsepower(94, "High Horsepower"),
    ThroatChop(95, "Throat Chop"),
    PollenPuff(96, "Pollen Puff"),
    BrutalSwing(97, "Brutal Swing"),
    Liquidation(98, "Liquidation"),
    BodyPress(99, "Body Press");

    /**
     * Single cached copy of values().
     */
    private static final Gen8TechnicalRecords[] VALUES = values();
    /**
     * An id of 100 or more, or a negative one, misses and returns null.
     */
    protected static final Map<Integer, Gen8TechnicalRecords> idMap = new Int2ObjectArrayMap<>(VALUES.length);
    protected static final Map<String, Gen8TechnicalRecords> nameMap = new HashMap<>(VALUES.length);
    /**
     * Empty here, and getTypeMap returns this very map, so it is shared by every caller.
     */
    protected static final Map<Element, List<ITechnicalMove>> typeMap = new HashMap<>(Element.values().length);

    static {
        // Populates both maps after their initializers above have run; a duplicated id or name
        // would overwrite the earlier entry without error.
        for (Gen8TechnicalRecords tm : VALUES) {
            idMap.put(tm.id, tm);
            nameMap.put(tm.attackName, tm);
        }
    }

    private final int id;
    private final String attackName;

    /**
     * Called once per constant during class loading, before the static fields below the constants
     * are set.
     */
    Gen8TechnicalRecords(int id, String attackName) {
        this.id = id;
        this.attackName = attackName;
    }

    @Override
    public String prefix() {
        // Only tm versus tr separates this from the generation 8 TM prefix.
        return "tr_gen8";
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
     * getTr(84) yields Scald; a missing id yields null.
     */
    public static Gen8TechnicalRecords getTr(int id) {
        return idMap.get(id);
    }

    /**
     * getTr("Body Press") yields BodyPress; any difference in case or spacing yields null.
     */
    public static Gen8TechnicalRecords getTr(String attackName) {
        return nameMap.get(attackName);
    }

    @Override
    public Map<Element, List<ITechnicalMove>> getTypeMap() {
        // Same live instance on each call, not a copy.
        return typeMap;
    }
}
