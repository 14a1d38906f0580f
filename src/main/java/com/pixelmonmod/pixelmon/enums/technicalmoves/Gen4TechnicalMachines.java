/*
 * Maps generation 4 TM ids and move names to constants through tables filled once when the class
 * loads. The static block indexes every constant by id in idMap and by display name in nameMap;
 * both getTm overloads only read those maps and return null on a miss. getTypeMap returns a third
 * static map that starts empty. Ids 0 to 49 repeat the Gen3TechnicalMachines list entry for entry,
 * and ids 50 to 91 follow after them.
 */
package com.pixelmonmod.pixelmon.enums.technicalmoves;

import com.pixelmonmod.pixelmon.api.pokemon.Element;

import it.unimi.dsi.fastutil.ints.Int2ObjectArrayMap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The generation 4 technical machines. Ids run from 0 in declaration order (the item number minus one); names are the moves'
 * display names, matched exactly by getTm(String).
 */
public enum Gen4TechnicalMachines implements ITechnicalMove {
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
    Overheat(49, "Overheat"),
    /**
     * The entries from here on have no counterpart in Gen3TechnicalMachines.
     */
    Roost(50, "Roost"),
    FocusBlast(51, "Focus Blast"),
    EnergyBall(52, "Energy Ball"),
    FalseSwipe(53, "False Swipe"),
    Brine(54, "Brine"),
    Fling(55, "Fling"),
    ChargeBeam(56, "Charge Beam"),
    Endure(57, "Endure"),
    DragonPulse(58, "Dragon Pulse"),
    DrainPunch(59, "Drain Punch"),
    WillOWisp(60, "Will-O-Wisp"),
    SilverWind(61, "Silver Wind"),
    Embargo(62, "Embargo"),
    Explosion(63, "Explosion"),
    ShadowClaw(64, "Shadow Claw"),
    Payback(65, "Payback"),
    Recycle(66, "Recycle"),
    GigaImpact(67, "Giga Impact"),
    RockPolish(68, "Rock Polish"),
    Flash(69, "Flash"),
    StoneEdge(70, "Stone Edge"),
    Avalanche(71, "Avalanche"),
    ThunderWave(72, "Thunder Wave"),
    GyroBall(73, "Gyro Ball"),
    SwordsDance(74, "Swords Dance"),
    StealthRock(75, "Stealth Rock"),
    PsychUp(76, "Psych Up"),
    Captivate(77, "Captivate"),
    DarkPulse(78, "Dark Pulse"),
    RockSlide(79, "Rock Slide"),
    XScissor(80, "X-Scissor"),
    SleepTalk(81, "Sleep Talk"),
    NaturalGift(82, "Natural Gift"),
    PoisonJab(83, "Poison Jab"),
    DreamEater(84, "Dream Eater"),
    GrassKnot(85, "Grass Knot"),
    Swagger(86, "Swagger"),
    Pluck(87, "Pluck"),
    UTurn(88, "U-turn"),
    Substitute(89, "Substitute"),
    FlashCannon(90, "Flash Cannon"),
    TrickRoom(91, "Trick Room");

    /**
     * A cached copy of the 92 constants, since values() would clone the array on every call.
     */
    private static final Gen4TechnicalMachines[] VALUES = values();
    /**
     * This array-backed map is presized to 92 entries, so an id lookup walks the stored keys in
     * turn.
     */
    protected static final Map<Integer, Gen4TechnicalMachines> idMap = new Int2ObjectArrayMap<>(VALUES.length);
    protected static final Map<String, Gen4TechnicalMachines> nameMap = new HashMap<>(VALUES.length);
    protected static final Map<Element, List<ITechnicalMove>> typeMap = new HashMap<>(Element.values().length);

    static {
        // Placed after the maps because enum constants are constructed before static fields are
        // initialised, so the constructor could not reach them. Ids and names must be unique,
        // since put replaces an earlier entry that has the same key.
        for (Gen4TechnicalMachines tm : VALUES) {
            idMap.put(tm.id, tm);
            nameMap.put(tm.attackName, tm);
        }
    }

    private final int id;
    private final String attackName;

    Gen4TechnicalMachines(int id, String attackName) {
        this.id = id;
        this.attackName = attackName;
    }

    @Override
    public String prefix() {
        return "tm_gen4";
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
     * getTm(91) returns TrickRoom; an id of 92 or above, or any negative id, returns null.
     */
    public static Gen4TechnicalMachines getTm(int id) {
        return idMap.get(id);
    }

    /**
     * Names keep their punctuation: "U-turn", "X-Scissor" and "Will-O-Wisp" match, while "U-Turn"
     * or "Uturn" return null.
     */
    public static Gen4TechnicalMachines getTm(String attackName) {
        return nameMap.get(attackName);
    }

    /**
     * Returns the shared instance, not a copy, so changes made through one caller reach every
     * caller.
     */
    @Override
    public Map<Element, List<ITechnicalMove>> getTypeMap() {
        return typeMap;
    }
}
