/*
 * Lists the generation 9 technical machines as ITechnicalMove constants, each holding a numeric id
 * and the move's display name. Once every constant has been built, the static initializer indexes
 * all of them by id and by name, so both getTm overloads work as soon as the class is loaded.
 * Every constant reports the same prefix and returns the same shared type map.
 */
package com.pixelmonmod.pixelmon.enums.technicalmoves;

import com.pixelmonmod.pixelmon.api.pokemon.Element;

import it.unimi.dsi.fastutil.ints.Int2ObjectArrayMap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The 229 constants carry ids 0 through 228 in declaration order, so each id currently equals the
 * constant's ordinal.
 */
public enum Gen9TechnicalMachines implements ITechnicalMove {
    /**
     * Ids start at 0, so getTm(0) returns TakeDown.
     */
    TakeDown(0, "Take Down"),
    Charm(1, "Charm"),
    FakeTears(2, "Fake Tears"),
    Agility(3, "Agility"),
    /**
     * The name keeps its hyphen, so getTm("Mud-Slap") finds this constant while getTm("Mud Slap")
     * returns null.
     */
    MudSlap(4, "Mud-Slap"),
    ScaryFace(5, "Scary Face"),
    Protect(6, "Protect"),
    FireFang(7, "Fire Fang"),
    ThunderFang(8, "Thunder Fang"),
    IceFang(9, "Ice Fang"),
    WaterPulse(10, "Water Pulse"),
    LowKick(11, "Low Kick"),
    AcidSpray(12, "Acid Spray"),
    Acrobatics(13, "Acrobatics"),
    StruggleBug(14, "Struggle Bug"),
    Psybeam(15, "Psybeam"),
    ConfuseRay(16, "Confuse Ray"),
    Thief(17, "Thief"),
    DisarmingVoice(18, "Disarming Voice"),
    Trailblaze(19, "Trailblaze"),
    Pounce(20, "Pounce"),
    ChillingWater(21, "Chilling Water"),
    ChargeBeam(22, "Charge Beam"),
    FireSpin(23, "Fire Spin"),
    Facade(24, "Facade"),
    PoisonTail(25, "Poison Tail"),
    AerialAce(26, "Aerial Ace"),
    Bulldoze(27, "Bulldoze"),
    Hex(28, "Hex"),
    Snarl(29, "Snarl"),
    MetalClaw(30, "Metal Claw"),
    Swift(31, "Swift"),
    MagicalLeaf(32, "Magical Leaf"),
    IcyWind(33, "Icy Wind"),
    MudShot(34, "Mud Shot"),
    RockTomb(35, "Rock Tomb"),
    DrainingKiss(36, "Draining Kiss"),
    FlameCharge(37, "Flame Charge"),
    LowSweep(38, "Low Sweep"),
    AirCutter(39, "Air Cutter"),
    StoredPower(40, "Stored Power"),
    NightShade(41, "Night Shade"),
    Fling(42, "Fling"),
    DragonTail(43, "Dragon Tail"),
    Venoshock(44, "Venoshock"),
    Avalanche(45, "Avalanche"),
    Endure(46, "Endure"),
    VoltSwitch(47, "Volt Switch"),
    SunnyDay(48, "Sunny Day"),
    RainDance(49, "Rain Dance"),
    Sandstorm(50, "Sandstorm"),
    Snowscape(51, "Snowscape"),
    SmartStrike(52, "Smart Strike"),
    Psyshock(53, "Psyshock"),
    Dig(54, "Dig"),
    BulletSeed(55, "Bullet Seed"),
    FalseSwipe(56, "False Swipe"),
    BrickBreak(57, "Brick Break"),
    ZenHeadbutt(58, "Zen Headbutt"),
    /**
     * The display name is "U-Turn" with a capital T, and name lookups must match it exactly.
     */
    UTurn(59, "U-Turn"),
    ShadowClaw(60, "Shadow Claw"),
    FoulPlay(61, "Foul Play"),
    PsychicFangs(62, "Psychic Fangs"),
    BulkUp(63, "Bulk Up"),
    AirSlash(64, "Air Slash"),
    BodySlam(65, "Body Slam"),
    FirePunch(66, "Fire Punch"),
    ThunderPunch(67, "Thunder Punch"),
    IcePunch(68, "Ice Punch"),
    SleepTalk(69, "Sleep Talk"),
    SeedBomb(70, "Seed Bomb"),
    ElectroBall(71, "Electro Ball"),
    DrainPunch(72, "Drain Punch"),
    Reflect(73, "Reflect"),
    LightScreen(74, "Light Screen"),
    RockBlast(75, "Rock Blast"),
    Waterfall(76, "Waterfall"),
    DragonClaw(77, "Dragon Claw"),
    DazzlingGleam(78, "Dazzling Gleam"),
    Metronome(79, "Metronome"),
    GrassKnot(80, "Grass Knot"),
    ThunderWave(81, "Thunder Wave"),
    PoisonJab(82, "Poison Jab"),
    StompingTantrum(83, "Stomping Tantrum"),
    Rest(84, "Rest"),
    RockSlide(85, "Rock Slide"),
    Taunt(86, "Taunt"),
    SwordsDance(87, "Swords Dance"),
    BodyPress(88, "Body Press"),
    Spikes(89, "Spikes"),
    ToxicSpikes(90, "Toxic Spikes"),
    Imprison(91, "Imprison"),
    FlashCannon(92, "Flash Cannon"),
    DarkPulse(93, "Dark Pulse"),
    LeechLife(94, "Leech Life"),
    EerieImpulse(95, "Eerie Impulse"),
    Fly(96, "Fly"),
    SkillSwap(97, "Skill Swap"),
    IronHead(98, "Iron Head"),
    DragonDance(99, "Dragon Dance"),
    PowerGem(100, "Power Gem"),
    GunkShot(101, "Gunk Shot"),
    Substitute(102, "Substitute"),
    IronDefense(103, "Iron Defense"),
    XScissor(104, "X-Scissor"),
    DrillRun(105, "Drill Run"),
    /**
     * Name lookups need the hyphenated form "Will-O-Wisp".
     */
    WillOWisp(106, "Will-O-Wisp"),
    Crunch(107, "Crunch"),
    Trick(108, "Trick"),
    Liquidation(109, "Liquidation"),
    GigaDrain(110, "Giga Drain"),
    AuraSphere(111, "Aura Sphere"),
    Tailwind(112, "Tailwind"),
    ShadowBall(113, "Shadow Ball"),
    DragonPulse(114, "Dragon Pulse"),
    StealthRock(115, "Stealth Rock"),
    HyperVoice(116, "Hyper Voice"),
    HeatWave(117, "Heat Wave"),
    EnergyBall(118, "Energy Ball"),
    Psychic(119, "Psychic"),
    HeavySlam(120, "Heavy Slam"),
    Encore(121, "Encore"),
    Surf(122, "Surf"),
    IceSpinner(123, "Ice Spinner"),
    Flamethrower(124, "Flamethrower"),
    Thunderbolt(125, "Thunderbolt"),
    PlayRough(126, "Play Rough"),
    Amnesia(127, "Amnesia"),
    CalmMind(128, "Calm Mind"),
    HelpingHand(129, "Helping Hand"),
    PollenPuff(130, "Pollen Puff"),
    BatonPass(131, "Baton Pass"),
    EarthPower(132, "Earth Power"),
    Reversal(133, "Reversal"),
    IceBeam(134, "Ice Beam"),
    ElectricTerrain(135, "Electric Terrain"),
    GrassyTerrain(136, "Grassy Terrain"),
    PsychicTerrain(137, "Psychic Terrain"),
    MistyTerrain(138, "Misty Terrain"),
    NastyPlot(139, "Nasty Plot"),
    FireBlast(140, "Fire Blast"),
    HydroPump(141, "Hydro Pump"),
    Blizzard(142, "Blizzard"),
    FirePledge(143, "Fire Pledge"),
    WaterPledge(144, "Water Pledge"),
    GrassPledge(145, "Grass Pledge"),
    WildCharge(146, "Wild Charge"),
    SludgeBomb(147, "Sludge Bomb"),
    Earthquake(148, "Earthquake"),
    StoneEdge(149, "Stone Edge"),
    PhantomForce(150, "Phantom Force"),
    GigaImpact(151, "Giga Impact"),
    BlastBurn(152, "Blast Burn"),
    HydroCannon(153, "Hydro Cannon"),
    FrenzyPlant(154, "Frenzy Plant"),
    Outrage(155, "Outrage"),
    Overheat(156, "Overheat"),
    FocusBlast(157, "Focus Blast"),
    LeafStorm(158, "Leaf Storm"),
    Hurricane(159, "Hurricane"),
    TrickRoom(160, "Trick Room"),
    BugBuzz(161, "Bug Buzz"),
    HyperBeam(162, "Hyper Beam"),
    BraveBird(163, "Brave Bird"),
    FlareBlitz(164, "Flare Blitz"),
    Thunder(165, "Thunder"),
    CloseCombat(166, "Close Combat"),
    SolarBeam(167, "Solar Beam"),
    DracoMeteor(168, "Draco Meteor"),
    SteelBeam(169, "Steel Beam"),
    TeraBlast(170, "Tera Blast"),
    Roar(171, "Roar"),
    Charge(172, "Charge"),
    Haze(173, "Haze"),
    Toxic(174, "Toxic"),
    SandTomb(175, "Sand Tomb"),
    Spite(176, "Spite"),
    Gravity(177, "Gravity"),
    SmackDown(178, "Smack Down"),
    GyroBall(179, "Gyro Ball"),
    KnockOff(180, "Knock Off"),
    BugBite(181, "Bug Bite"),
    SuperFang(182, "Super Fang"),
    VacuumWave(183, "Vacuum Wave"),
    Lunge(184, "Lunge"),
    HighHorsepower(185, "High Horsepower"),
    IcicleSpear(186, "Icicle Spear"),
    Scald(187, "Scald"),
    HeatCrash(188, "Heat Crash"),
    SolarBlade(189, "Solar Blade"),
    Uproar(190, "Uproar"),
    FocusPunch(191, "Focus Punch"),
    WeatherBall(192, "Weather Ball"),
    GrassyGlide(193, "Grassy Glide"),
    BurningJealousy(194, "Burning Jealousy"),
    FlipTurn(195, "Flip Turn"),
    DualWingbeat(196, "Dual Wingbeat"),
    Poltergeist(197, "Poltergeist"),
    LashOut(198, "Lash Out"),
    ScaleShot(199, "Scale Shot"),
    MistyExplosion(200, "Misty Explosion"),
    PainSplit(201, "Pain Split"),
    PsychUp(202, "Psych Up"),
    /**
     * As with the other hyphenated names, only "Double-Edge" finds this constant by name.
     */
    DoubleEdge(203, "Double-Edge"),
    Endeavor(204, "Endeavor"),
    PetalBlizzard(205, "Petal Blizzard"),
    TemperFlare(206, "Temper Flare"),
    Whirlpool(207, "Whirlpool"),
    MuddyWater(208, "Muddy Water"),
    SupercellSlam(209, "Supercell Slam"),
    Electroweb(210, "Electroweb"),
    TripleAxel(211, "Triple Axel"),
    Coaching(212, "Coaching"),
    SludgeWave(213, "Sludge Wave"),
    ScorchingSands(214, "Scorching Sands"),
    FeatherDance(215, "Feather Dance"),
    FutureSight(216, "Future Sight"),
    ExpandingForce(217, "Expanding Force"),
    SkitterSmack(218, "Skitter Smack"),
    MeteorBeam(219, "Meteor Beam"),
    ThroatChop(220, "Throat Chop"),
    BreakingSwipe(221, "Breaking Swipe"),
    MetalSound(222, "Metal Sound"),
    Curse(223, "Curse"),
    HardPress(224, "Hard Press"),
    DragonCheer(225, "Dragon Cheer"),
    AlluringVoice(226, "Alluring Voice"),
    PsychicNoise(227, "Psychic Noise"),
    /**
     * A new constant needs an id and a name that no other constant uses, because the static
     * initializer calls put and a duplicate key replaces the earlier constant in that map.
     */
    UpperHand(228, "Upper Hand");

    /**
     * Key in idMap; nothing ties it to the ordinal apart from how the constants are listed.
     */
    private final int id;
    /**
     * Key in nameMap, matched with exact case and punctuation.
     */
    private final String attackName;

    /**
     * values() returns a new array on every call, so one copy is kept here for sizing the maps and
     * for the initializer loop.
     */
    private static final Gen9TechnicalMachines[] VALUES = values();
    /**
     * Array-backed fastutil map sized to the number of constants; it is used through the Map
     * interface, so int ids are boxed on each put and get.
     */
    protected static final Map<Integer, Gen9TechnicalMachines> idMap = new Int2ObjectArrayMap<>(VALUES.length);
    protected static final Map<String, Gen9TechnicalMachines> nameMap = new HashMap<>(VALUES.length);
    /**
     * Initial capacity comes from the number of Element values; getTypeMap hands out this single
     * object for every constant.
     */
    protected static final Map<Element, List<ITechnicalMove>> typeMap = new HashMap<>(Element.values().length);

    static {
        // Enum constants are created before this static block runs, so VALUES is already complete;
        // entries are put in declaration order, so the last duplicate key would win.
        for (Gen9TechnicalMachines tm : VALUES) {
            idMap.put(tm.id, tm);
            nameMap.put(tm.attackName, tm);
        }
    }

    /**
     * Enum constructors cannot read the static maps, so indexing is left to the static block.
     */
    Gen9TechnicalMachines(int id, String attackName) {
        this.id = id;
        this.attackName = attackName;
    }

    @Override
    public String prefix() {
        // The same string for every constant.
        return "tm_gen9";
    }

    @Override
    public int getId() {
        return this.id;
    }

    @Override
    public String getAttackName() {
        return attackName;
    }

    /**
     * Returns null for an id that is not present, such as 229 or -1.
     */
    public static Gen9TechnicalMachines getTm(int id) {
        return idMap.get(id);
    }

    /**
     * An exact HashMap lookup: "take down" returns null, and a null argument also returns null
     * because no constant is stored under a null key.
     */
    public static Gen9TechnicalMachines getTm(String attackName) {
        return nameMap.get(attackName);
    }

    @Override
    public Map<Element, List<ITechnicalMove>> getTypeMap() {
        return typeMap;
    }

}
