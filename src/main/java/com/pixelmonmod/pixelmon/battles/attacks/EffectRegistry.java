/*
 * Turns the lowercase effect keys used in attack data into battle effect objects, by way of a
 * static table from key to effect class and reflective construction. The static initializer fills
 * the table once, when the class is first used, so it is complete before any getEffect call can
 * read it. getEffect lowercases the key, finds the class and looks at the first public
 * constructor. If that constructor is varargs, the whole Value array is handed to it; otherwise a
 * no-argument constructor is used and the values are dropped. Every failure path logs and returns
 * null instead of throwing, so callers must check for null.
 */
package com.pixelmonmod.pixelmon.battles.attacks;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.attackModifiers.AlwaysHit;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.attackModifiers.CriticalHit;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.attackModifiers.Damage;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.attackModifiers.MultipleHit;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.attackModifiers.Priority;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.attackModifiers.Recoil;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.Acrobatics;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.Acupressure;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.AfterYou;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.AllySwitch;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.AromaticMist;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.Assist;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.Assurance;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.BatonPass;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.BeatUp;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.Belch;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.BellyDrum;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.Bestow;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.BrickBreak;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.BugBite;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.Camouflage;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.Captivate;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.Celebrate;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.Conversion;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.Conversion2;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.Copycat;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.Counter;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.Curse;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.Defog;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.DoSetDamage;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.DoubleOnHalf;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.Drain;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.DreamEater;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.Drive;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.EchoedVoice;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.ElectroBall;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.Endeavor;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.Entrainment;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.Eruption;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.Facade;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.FakeOut;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.FalseSwipe;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.Feint;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.FellStinger;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.FinalGambit;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.Flail;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.FlameBurst;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.Flee;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.Fling;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.FlowerShield;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.FlyingPress;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.FocusPunch;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.ForestCurse;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.FoulPlay;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.FreezeDry;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.Frustration;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.FuryCutter;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.FusionBolt;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.FusionFlare;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.FutureSight;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.Geomancy;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.Growth;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.GuardSwap;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.GyroBall;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.HappyHour;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.Haze;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.HealBell;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.HeartSwap;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.HeavySlam;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.Hex;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.HiddenPower;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.HoldHands;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.Incinerate;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.Judgment;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.JumpKick;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.KnockOff;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.LastResort;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.LowKick;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.MagneticFlux;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.Magnitude;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.MeFirst;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.Memento;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.MetalBurst;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.Metronome;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.Mimic;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.MirrorCoat;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.MirrorMove;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.NaturalGift;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.NaturePower;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.NightShade;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.OHKO;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.PainSplit;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.PayDay;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.Payback;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.Pledge;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.PowerSwap;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.Present;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.PsychUp;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.PsychoShift;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.Psywave;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.Punishment;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.Pursuit;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.Quash;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.Rage;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.RaiseStats;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.RapidSpin;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.Recover;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.Recycle;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.ReflectType;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.Refresh;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.RelicSong;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.Rest;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.Retaliate;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.Return;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.Revenge;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.Reversal;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.RolePlay;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.Roost;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.Rototiller;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.Round;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.SecretPower;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.SimpleBeam;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.Sketch;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.SkillSwap;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.SleepTalk;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.SmackDown;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.SmellingSalt;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.Snore;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.Soak;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.SpitUp;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.Spite;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.Splash;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.StoredPower;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.Struggle;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.SuckerPunch;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.Suicide;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.Swallow;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.SwitchOut;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.Synchronoise;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.Synthesis;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.Teleport;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.Thaw;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.Thief;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.TopsyTurvy;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.Toxic;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.Transform;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.TriAttack;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.Trick;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.TrickOrTreat;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.TripleKick;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.TrumpCard;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.VenomDrench;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.Venoshock;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.WakeUpSlap;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.WeatherBall;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.WorrySeed;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.WringOut;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.multiTurn.Bide;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.multiTurn.Dig;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.multiTurn.Dive;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.multiTurn.Fly;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.multiTurn.FreezeShock;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.multiTurn.IceBurn;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.multiTurn.PetalDance;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.multiTurn.RazorWind;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.multiTurn.Rollout;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.multiTurn.ShadowForce;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.multiTurn.SkullBash;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.multiTurn.SkyAttack;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.multiTurn.SkyDrop;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.multiTurn.SolarBeam;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.multiTurn.Uproar;
import com.pixelmonmod.pixelmon.battles.status.AquaRing;
import com.pixelmonmod.pixelmon.battles.status.Autotomize;
import com.pixelmonmod.pixelmon.battles.status.Burn;
import com.pixelmonmod.pixelmon.battles.status.Charge;
import com.pixelmonmod.pixelmon.battles.status.Confusion;
import com.pixelmonmod.pixelmon.battles.status.CraftyShield;
import com.pixelmonmod.pixelmon.battles.status.DefenseCurl;
import com.pixelmonmod.pixelmon.battles.status.DestinyBond;
import com.pixelmonmod.pixelmon.battles.status.Disable;
import com.pixelmonmod.pixelmon.battles.status.ElectricTerrain;
import com.pixelmonmod.pixelmon.battles.status.Electrify;
import com.pixelmonmod.pixelmon.battles.status.Embargo;
import com.pixelmonmod.pixelmon.battles.status.Encore;
import com.pixelmonmod.pixelmon.battles.status.Endure;
import com.pixelmonmod.pixelmon.battles.status.FairyLock;
import com.pixelmonmod.pixelmon.battles.status.Flinch;
import com.pixelmonmod.pixelmon.battles.status.FollowMe;
import com.pixelmonmod.pixelmon.battles.status.Foresight;
import com.pixelmonmod.pixelmon.battles.status.Freeze;
import com.pixelmonmod.pixelmon.battles.status.GastroAcid;
import com.pixelmonmod.pixelmon.battles.status.GrassyTerrain;
import com.pixelmonmod.pixelmon.battles.status.Gravity;
import com.pixelmonmod.pixelmon.battles.status.Grudge;
import com.pixelmonmod.pixelmon.battles.status.GuardSplit;
import com.pixelmonmod.pixelmon.battles.status.Hail;
import com.pixelmonmod.pixelmon.battles.status.HealBlock;
import com.pixelmonmod.pixelmon.battles.status.HealingWish;
import com.pixelmonmod.pixelmon.battles.status.HelpingHand;
import com.pixelmonmod.pixelmon.battles.status.Imprison;
import com.pixelmonmod.pixelmon.battles.status.Infatuated;
import com.pixelmonmod.pixelmon.battles.status.Ingrain;
import com.pixelmonmod.pixelmon.battles.status.IonDeluge;
import com.pixelmonmod.pixelmon.battles.status.KingsShield;
import com.pixelmonmod.pixelmon.battles.status.Leech;
import com.pixelmonmod.pixelmon.battles.status.LightScreen;
import com.pixelmonmod.pixelmon.battles.status.LockOn;
import com.pixelmonmod.pixelmon.battles.status.LuckyChant;
import com.pixelmonmod.pixelmon.battles.status.LunarDance;
import com.pixelmonmod.pixelmon.battles.status.MagicCoat;
import com.pixelmonmod.pixelmon.battles.status.MagicRoom;
import com.pixelmonmod.pixelmon.battles.status.MagnetRise;
import com.pixelmonmod.pixelmon.battles.status.MatBlock;
import com.pixelmonmod.pixelmon.battles.status.MeanLook;
import com.pixelmonmod.pixelmon.battles.status.Minimize;
import com.pixelmonmod.pixelmon.battles.status.Mist;
import com.pixelmonmod.pixelmon.battles.status.MistyTerrain;
import com.pixelmonmod.pixelmon.battles.status.MudSport;
import com.pixelmonmod.pixelmon.battles.status.Nightmare;
import com.pixelmonmod.pixelmon.battles.status.Paralysis;
import com.pixelmonmod.pixelmon.battles.status.PartialTrap;
import com.pixelmonmod.pixelmon.battles.status.Perish;
import com.pixelmonmod.pixelmon.battles.status.Poison;
import com.pixelmonmod.pixelmon.battles.status.PoisonBadly;
import com.pixelmonmod.pixelmon.battles.status.Powder;
import com.pixelmonmod.pixelmon.battles.status.PowerSplit;
import com.pixelmonmod.pixelmon.battles.status.PowerTrick;
import com.pixelmonmod.pixelmon.battles.status.Protect;
import com.pixelmonmod.pixelmon.battles.status.QuickGuard;
import com.pixelmonmod.pixelmon.battles.status.Rainy;
import com.pixelmonmod.pixelmon.battles.status.Recharge;
import com.pixelmonmod.pixelmon.battles.status.Reflect;
import com.pixelmonmod.pixelmon.battles.status.SafeGuard;
import com.pixelmonmod.pixelmon.battles.status.Sandstorm;
import com.pixelmonmod.pixelmon.battles.status.Sleep;
import com.pixelmonmod.pixelmon.battles.status.Snatch;
import com.pixelmonmod.pixelmon.battles.status.Spikes;
import com.pixelmonmod.pixelmon.battles.status.SpikyShield;
import com.pixelmonmod.pixelmon.battles.status.StealthRock;
import com.pixelmonmod.pixelmon.battles.status.StickyWeb;
import com.pixelmonmod.pixelmon.battles.status.Stockpile;
import com.pixelmonmod.pixelmon.battles.status.Substitute;
import com.pixelmonmod.pixelmon.battles.status.Sunny;
import com.pixelmonmod.pixelmon.battles.status.Tailwind;
import com.pixelmonmod.pixelmon.battles.status.Taunt;
import com.pixelmonmod.pixelmon.battles.status.Telekinesis;
import com.pixelmonmod.pixelmon.battles.status.Torment;
import com.pixelmonmod.pixelmon.battles.status.ToxicSpikes;
import com.pixelmonmod.pixelmon.battles.status.TrickRoom;
import com.pixelmonmod.pixelmon.battles.status.WaterSport;
import com.pixelmonmod.pixelmon.battles.status.WideGuard;
import com.pixelmonmod.pixelmon.battles.status.Wish;
import com.pixelmonmod.pixelmon.battles.status.WonderRoom;
import com.pixelmonmod.pixelmon.battles.status.Yawn;

import java.lang.reflect.Constructor;
import java.util.HashMap;

/**
 * Holds only static state and static methods: a shared lookup table and the one factory method
 * that reads it.
 */
public class EffectRegistry {
    /**
     * Maps each lowercase key to the effect class built for it. Several keys share one class (for
     * example "fly" and "flying" both give Fly), and getEffect passes the key on to nothing.
     * Aliases can therefore only be told apart by the values handed in. getEffect lowercases its
     * input before lookup, so a key that holds an uppercase letter could never be found. The map
     * is public and mutable, so entries put here from other code are picked up by later lookups.
     */
    public static HashMap<String, Class<? extends EffectBase>> effectMap = new HashMap<>();

    /**
     * Builds a new effect instance on every call, so two attacks that use the same key never share
     * an object. It returns null in four cases: the key is unknown, the class has no usable
     * constructor, a no-argument constructor throws IllegalArgumentException, or any exception
     * reaches the outer catch. Only the last two kinds of failure are logged. In the no-argument
     * path the values array is ignored entirely, so data that carries values for such an effect
     * has no effect on the result.
     */
    public static EffectBase getEffect(String effectTypeString, Value[] values) {
        // Null is kept as the sentinel for "nothing built". Both the check after construction and
        // the caller's view of failure rely on it staying null unless a constructor actually
        // succeeds.
        EffectBase effect = null;

        // A single try covers the lookup and both construction paths, so any reflective error ends
        // in the logging block below rather than reaching the caller. A null effectTypeString also
        // fails here at toLowerCase and takes that same path.
        try {
            // Lowercasing makes the lookup case-insensitive for keys stored in lowercase. For
            // example, "Burn" and "BURN" both become "burn" and resolve to Burn. Spaces are kept,
            // so the two keys below that contain a space only match input that has the same space.
            Class<? extends EffectBase> effectClass = effectMap.get(effectTypeString.toLowerCase());
            // An unknown key skips everything and returns null without any log line. A mistyped
            // key in attack data therefore fails silently, unlike a known key whose construction
            // fails.
            if (effectClass != null) {
                // getConstructors returns only public constructors, and Java does not promise any
                // order for the array. For a class with one public constructor, the choice made
                // from index 0 is fixed. For a class with several, which branch runs depends on
                // which one the runtime lists first.
                Constructor<?>[] constructors = effectClass.getConstructors();
                // If the class has no public constructor at all, this index throws
                // ArrayIndexOutOfBoundsException. The outer catch logs it and the method returns
                // null.
                Constructor<?> c = constructors[0];
                // The branch is chosen from the first constructor alone. A class whose first
                // listed constructor is not varargs is always built through a no-argument
                // constructor, even if it also has a varargs one further along the array.
                if (!c.isVarArgs()) {
                    // Scans every public constructor for one that takes no parameters.
                    // Constructors with one or more fixed parameters are skipped, because the
                    // values are never passed in this branch.
                    for(Constructor<?> constructor : constructors) {
                        // Only a parameter count of zero qualifies. A class whose only public
                        // constructors take arguments leaves effect null, and the method falls
                        // through to the log line below.
                        if(constructor.getParameterCount() == 0) {
                            try {
                                // Only IllegalArgumentException is swallowed here, which lets the
                                // loop try further candidates. InstantiationException,
                                // IllegalAccessException and InvocationTargetException (thrown
                                // when the constructor body itself throws) escape to the outer
                                // catch. That ends the whole call with a log line and a null
                                // result.
                                effect = (EffectBase) constructor.newInstance();
                            } catch (IllegalArgumentException ignored) {

                            }

                        }
                        // Stops at the first constructor that produced an instance, so at most one
                        // object is built per call. Because Java overloads cannot share a
                        // signature, a class has at most one no-argument constructor and the break
                        // rarely changes the outcome.
                        if(effect != null) break;
                    }
                } else {
                    // Constructor.newInstance is itself varargs, and a Value array is also an
                    // Object array. Passing values directly would spread its entries out as
                    // separate arguments. Wrapping it in a one-element Object array makes the
                    // effect's varargs parameter receive the whole array. For example, three
                    // values arrive as one argument, a Value[3]. If that constructor also declares
                    // leading fixed parameters, the count no longer matches, newInstance throws
                    // IllegalArgumentException and the outer catch logs it.
                    effect = (EffectBase) c.newInstance(new Object[]{values});
                }
                // Reached without an exception only in the no-argument branch: either no
                // no-argument constructor exists, or each one tried threw
                // IllegalArgumentException. In the varargs branch, newInstance either returns an
                // instance or throws.
                if (effect == null) {
                    // Logs only the key and not the values, unlike the catch block. It is also
                    // logged at info level, so it can be lost among ordinary output.
                    Pixelmon.LOGGER.info("Error in attack effect: " + effectTypeString);
                }
            }
        } catch (Exception exc) {
            // Rebuilds the values as a space-separated list for the log. Null entries are skipped,
            // so values [a, null, b] print as "a b ", with a trailing space before the closing
            // bracket. If values itself is null, this loop throws from inside the catch and the
            // exception reaches the caller.
            StringBuilder valueString = new StringBuilder();
            for(Value v : values) {
                if(v != null) {
                    valueString.append(v.toString()).append(" ");
                }
            }
            // The message includes both the key and the values so that the failing line of attack
            // data can be identified. Exceptions from a missing constructor, a throwing
            // constructor body or an argument mismatch all end up here.
            Pixelmon.LOGGER.info("Error in attack effect " + effectTypeString + ", values: (" + valueString + ").");
            // The stack trace goes to standard error, separately from the logger. The method then
            // returns null, as it does when no constructor matched.
            exc.printStackTrace();
        }
        // Returns either a new instance or null. Nothing is cached, so repeated calls with the
        // same key and values build separate objects.
        return effect;
    }

    static {
        // Runs once, when the class is first initialized; calling getEffect triggers that
        // initialization, so the table is full before the first lookup. A second put with the same
        // key would silently replace the earlier class. The order of puts has no effect on
        // lookups.
        effectMap.put("aquaring", AquaRing.class);
        effectMap.put("autotomize", Autotomize.class);
        // "bind" and "partialtrap" (below) both build PartialTrap. Any difference between the two
        // has to come from the values given, since the key itself is not passed on.
        effectMap.put("bind", PartialTrap.class);
        effectMap.put("burn", Burn.class);
        effectMap.put("charge", Charge.class);
        effectMap.put("confusion", Confusion.class);
        effectMap.put("craftyshield", CraftyShield.class);
        effectMap.put("defensecurl", DefenseCurl.class);
        effectMap.put("destinybond", DestinyBond.class);
        effectMap.put("disable", Disable.class);
        // A key that maps to a class from the basic package sits among the status entries here.
        // Where an entry sits in this block has no bearing on lookup.
        effectMap.put("drive", Drive.class);
        effectMap.put("embargo", Embargo.class);
        effectMap.put("encore", Encore.class);
        effectMap.put("endure", Endure.class);
        // Both "enrage" and "followme" build FollowMe. Data that uses either key gets the same
        // effect class.
        effectMap.put("enrage", FollowMe.class);
        effectMap.put("flameburst", FlameBurst.class);
        effectMap.put("flinch", Flinch.class);
        effectMap.put("followme", FollowMe.class);
        // "foresight", "miracleeye" and "odorsleuth" all build Foresight. With the no-argument
        // path the three produce identical objects.
        effectMap.put("foresight", Foresight.class);
        effectMap.put("freeze", Freeze.class);
        effectMap.put("gastroacid", GastroAcid.class);
        effectMap.put("grudge", Grudge.class);
        effectMap.put("guardsplit", GuardSplit.class);
        effectMap.put("healblock", HealBlock.class);
        effectMap.put("healingwish", HealingWish.class);
        effectMap.put("helpinghand", HelpingHand.class);
        // "immobilize" and "meanlook" both map to MeanLook, so either key in attack data gives the
        // same trapping class.
        effectMap.put("immobilize", MeanLook.class);
        effectMap.put("imprison", Imprison.class);
        effectMap.put("infatuated", Infatuated.class);
        effectMap.put("ingrain", Ingrain.class);
        effectMap.put("kingsshield", KingsShield.class);
        effectMap.put("leech", Leech.class);
        effectMap.put("lightscreen", LightScreen.class);
        effectMap.put("lockon", LockOn.class);
        effectMap.put("luckychant", LuckyChant.class);
        effectMap.put("lunardance", LunarDance.class);
        effectMap.put("magiccoat", MagicCoat.class);
        effectMap.put("magnetrise", MagnetRise.class);
        effectMap.put("matblock", MatBlock.class);
        effectMap.put("miracleeye", Foresight.class);
        effectMap.put("mist", Mist.class);
        effectMap.put("meanlook", MeanLook.class);
        effectMap.put("minimize", Minimize.class);
        effectMap.put("nightmare", Nightmare.class);
        effectMap.put("odorsleuth", Foresight.class);
        effectMap.put("partialtrap", PartialTrap.class);
        effectMap.put("paralysis", Paralysis.class);
        effectMap.put("perish", Perish.class);
        effectMap.put("poison", Poison.class);
        effectMap.put("poisonbadly", PoisonBadly.class);
        effectMap.put("powder", Powder.class);
        effectMap.put("powersplit", PowerSplit.class);
        effectMap.put("powertrick", PowerTrick.class);
        effectMap.put("protect", Protect.class);
        effectMap.put("quickguard", QuickGuard.class);
        effectMap.put("reflect", Reflect.class);
        effectMap.put("recharge", Recharge.class);
        // RelicSong comes from the basic package but is registered with the status entries. Only
        // the key matters for lookup.
        effectMap.put("relicsong", RelicSong.class);
        effectMap.put("safeguard", SafeGuard.class);
        effectMap.put("sleep", Sleep.class);
        effectMap.put("snatch", Snatch.class);
        effectMap.put("spikes", Spikes.class);
        effectMap.put("spikyshield", SpikyShield.class);
        effectMap.put("stockpile", Stockpile.class);
        effectMap.put("substitute", Substitute.class);
        effectMap.put("stealthrock", StealthRock.class);
        effectMap.put("stickyweb", StickyWeb.class);
        effectMap.put("tailwind", Tailwind.class);
        effectMap.put("telekinesis", Telekinesis.class);
        effectMap.put("taunt", Taunt.class);
        effectMap.put("torment", Torment.class);
        effectMap.put("toxic", Toxic.class);
        effectMap.put("toxicspikes", ToxicSpikes.class);
        effectMap.put("wideguard", WideGuard.class);
        effectMap.put("wish", Wish.class);
        effectMap.put("yawn", Yawn.class);
        // Entries from here to "recoil" use the attack modifier classes. Classes like these that
        // read settings from attack data need a varargs constructor, or the values are dropped by
        // the no-argument path.
        effectMap.put("alwayshit", AlwaysHit.class);
        effectMap.put("criticalhit", CriticalHit.class);
        effectMap.put("damage", Damage.class);
        effectMap.put("multiplehit", MultipleHit.class);
        effectMap.put("priority", Priority.class);
        effectMap.put("recoil", Recoil.class);
        // Start of the basic attack entries. Several key names differ from their class names, so
        // renaming a class does not change the key that attack data must use.
        effectMap.put("acrobatics", Acrobatics.class);
        effectMap.put("acupressure", Acupressure.class);
        effectMap.put("afteryou", AfterYou.class);
        effectMap.put("allyswitch", AllySwitch.class);
        effectMap.put("aromaticmist", AromaticMist.class);
        effectMap.put("assist", Assist.class);
        effectMap.put("assurance", Assurance.class);
        effectMap.put("batonpass", BatonPass.class);
        effectMap.put("beatup", BeatUp.class);
        effectMap.put("belch", Belch.class);
        effectMap.put("bellydrum", BellyDrum.class);
        effectMap.put("bestow", Bestow.class);
        effectMap.put("brickbreak", BrickBreak.class);
        effectMap.put("bugbite", BugBite.class);
        effectMap.put("camouflage", Camouflage.class);
        effectMap.put("captivate", Captivate.class);
        effectMap.put("celebrate", Celebrate.class);
        effectMap.put("conversion", Conversion.class);
        effectMap.put("conversion2", Conversion2.class);
        effectMap.put("copycat", Copycat.class);
        effectMap.put("counter", Counter.class);
        effectMap.put("curse", Curse.class);
        effectMap.put("defog", Defog.class);
        effectMap.put("dosetdamage", DoSetDamage.class);
        // "doubledamage" builds MetalBurst, and "doubleonhit" builds Revenge, the same class as
        // the "revenge" key further down.
        effectMap.put("doubledamage", MetalBurst.class);
        effectMap.put("doubleonhalf", DoubleOnHalf.class);
        effectMap.put("doubleonhit", Revenge.class);
        effectMap.put("drain", Drain.class);
        effectMap.put("dreameater", DreamEater.class);
        effectMap.put("echoedvoice", EchoedVoice.class);
        // Electrify is a status class but is registered among the basic attack keys. Position has
        // no effect on lookup.
        effectMap.put("electrify", Electrify.class);
        effectMap.put("electroball", ElectroBall.class);
        effectMap.put("endeavor", Endeavor.class);
        effectMap.put("entrainment", Entrainment.class);
        effectMap.put("eruption", Eruption.class);
        effectMap.put("facade", Facade.class);
        effectMap.put("fakeout", FakeOut.class);
        effectMap.put("falseswipe", FalseSwipe.class);
        effectMap.put("feint", Feint.class);
        effectMap.put("fellstinger", FellStinger.class);
        effectMap.put("finalgambit", FinalGambit.class);
        // "firepledge", "grasspledge" and "waterpledge" all build Pledge. Which pledge is meant
        // can only reach the object through the values, since the key is not passed in.
        effectMap.put("firepledge", Pledge.class);
        effectMap.put("flail", Flail.class);
        effectMap.put("flee", Flee.class);
        effectMap.put("fling", Fling.class);
        effectMap.put("flowershield", FlowerShield.class);
        effectMap.put("flyingpress", FlyingPress.class);
        // The key is "focus", not "focuspunch". Attack data must use this exact word for
        // FocusPunch to be found.
        effectMap.put("focus", FocusPunch.class);
        effectMap.put("forestcurse", ForestCurse.class);
        effectMap.put("foulplay", FoulPlay.class);
        effectMap.put("freezedry", FreezeDry.class);
        effectMap.put("frustration", Frustration.class);
        effectMap.put("furycutter", FuryCutter.class);
        effectMap.put("fusionbolt", FusionBolt.class);
        effectMap.put("fusionflare", FusionFlare.class);
        effectMap.put("futuresight", FutureSight.class);
        effectMap.put("grasspledge", Pledge.class);
        effectMap.put("growth", Growth.class);
        effectMap.put("guardswap", GuardSwap.class);
        effectMap.put("gyroball", GyroBall.class);
        effectMap.put("happyhour", HappyHour.class);
        effectMap.put("haze", Haze.class);
        // "heal" and "healother" both build Recover. Whether the user or another target is healed
        // cannot come from the key, because the key is not given to the constructor.
        effectMap.put("heal", Recover.class);
        effectMap.put("healbell", HealBell.class);
        effectMap.put("healother", Recover.class);
        effectMap.put("heartswap", HeartSwap.class);
        // "heatcrash" and "heavyslam" share HeavySlam, and "pluck" below shares BugBite with
        // "bugbite".
        effectMap.put("heatcrash", HeavySlam.class);
        effectMap.put("heavyslam", HeavySlam.class);
        effectMap.put("hex", Hex.class);
        effectMap.put("hiddenpower", HiddenPower.class);
        effectMap.put("holdhands", HoldHands.class);
        effectMap.put("incinerate", Incinerate.class);
        // The key "insomnia" builds WorrySeed, so the data-side name and the class name differ
        // here.
        effectMap.put("insomnia", WorrySeed.class);
        effectMap.put("judgment", Judgment.class);
        effectMap.put("jumpkick", JumpKick.class);
        effectMap.put("knockoff", KnockOff.class);
        effectMap.put("lastresort", LastResort.class);
        effectMap.put("lowkick", LowKick.class);
        effectMap.put("magneticflux", MagneticFlux.class);
        effectMap.put("magnitude", Magnitude.class);
        effectMap.put("mefirst", MeFirst.class);
        effectMap.put("memento", Memento.class);
        effectMap.put("metronome", Metronome.class);
        effectMap.put("mimic", Mimic.class);
        effectMap.put("mirrorcoat", MirrorCoat.class);
        effectMap.put("mirrormove", MirrorMove.class);
        effectMap.put("naturalgift", NaturalGift.class);
        effectMap.put("naturepower", NaturePower.class);
        // "negateflying" builds Roost, "pp" builds Spite and "simple" builds SimpleBeam. These
        // keys, not the class names, are what attack data must use.
        effectMap.put("negateflying", Roost.class);
        effectMap.put("nightshade", NightShade.class);
        effectMap.put("ohko", OHKO.class);
        effectMap.put("painsplit", PainSplit.class);
        effectMap.put("payback", Payback.class);
        effectMap.put("payday", PayDay.class);
        effectMap.put("pluck", BugBite.class);
        effectMap.put("powerswap", PowerSwap.class);
        effectMap.put("pp", Spite.class);
        effectMap.put("present", Present.class);
        effectMap.put("psychoshift", PsychoShift.class);
        effectMap.put("psychup", PsychUp.class);
        effectMap.put("psywave", Psywave.class);
        effectMap.put("punishment", Punishment.class);
        effectMap.put("pursuit", Pursuit.class);
        effectMap.put("quash", Quash.class);
        effectMap.put("rage", Rage.class);
        effectMap.put("raisestats", RaiseStats.class);
        effectMap.put("rapidspin", RapidSpin.class);
        effectMap.put("recycle", Recycle.class);
        effectMap.put("reflecttype", ReflectType.class);
        effectMap.put("refresh", Refresh.class);
        effectMap.put("rest", Rest.class);
        effectMap.put("retaliate", Retaliate.class);
        effectMap.put("return", Return.class);
        effectMap.put("revenge", Revenge.class);
        effectMap.put("reversal", Reversal.class);
        effectMap.put("roleplay", RolePlay.class);
        effectMap.put("rototiller", Rototiller.class);
        effectMap.put("round", Round.class);
        effectMap.put("secretpower", SecretPower.class);
        effectMap.put("simple", SimpleBeam.class);
        effectMap.put("sketch", Sketch.class);
        effectMap.put("skillswap", SkillSwap.class);
        effectMap.put("sleeptalk", SleepTalk.class);
        effectMap.put("smackdown", SmackDown.class);
        effectMap.put("smellingsalt", SmellingSalt.class);
        effectMap.put("snore", Snore.class);
        effectMap.put("soak", Soak.class);
        effectMap.put("spitup", SpitUp.class);
        effectMap.put("splash", Splash.class);
        effectMap.put("storedpower", StoredPower.class);
        effectMap.put("struggle", Struggle.class);
        // This key contains a space, and lowercasing keeps it. Only input such as "Sucker Punch"
        // matches; "suckerpunch" returns null with no log line. The same holds for "trump card"
        // below.
        effectMap.put("sucker punch", SuckerPunch.class);
        effectMap.put("suicide", Suicide.class);
        effectMap.put("swallow", Swallow.class);
        effectMap.put("switchout", SwitchOut.class);
        effectMap.put("synchronoise", Synchronoise.class);
        effectMap.put("synthesis", Synthesis.class);
        effectMap.put("teleport", Teleport.class);
        effectMap.put("thaw", Thaw.class);
        effectMap.put("thief", Thief.class);
        effectMap.put("topsyturvy", TopsyTurvy.class);
        effectMap.put("transform", Transform.class);
        effectMap.put("triattack", TriAttack.class);
        effectMap.put("trick", Trick.class);
        effectMap.put("trickortreat", TrickOrTreat.class);
        effectMap.put("triplekick", TripleKick.class);
        effectMap.put("trump card", TrumpCard.class);
        effectMap.put("venomdrench", VenomDrench.class);
        effectMap.put("venoshock", Venoshock.class);
        effectMap.put("wakeupslap", WakeUpSlap.class);
        effectMap.put("waterpledge", Pledge.class);
        effectMap.put("weatherball", WeatherBall.class);
        effectMap.put("wringout", WringOut.class);
        // Entries from here to "uproar" are mostly the multi-turn attack classes. Geomancy, from
        // the basic package, is also placed in this group.
        effectMap.put("bide", Bide.class);
        effectMap.put("dig", Dig.class);
        // "underwater" builds Dive and "vanish" builds ShadowForce. Both "fly" and "flying" build
        // Fly, and "thrash" shares PetalDance with "petaldance".
        effectMap.put("underwater", Dive.class);
        effectMap.put("fly", Fly.class);
        effectMap.put("flying", Fly.class);
        effectMap.put("freezeshock", FreezeShock.class);
        effectMap.put("geomancy", Geomancy.class);
        effectMap.put("iceburn", IceBurn.class);
        effectMap.put("petaldance", PetalDance.class);
        effectMap.put("razorwind", RazorWind.class);
        effectMap.put("rollout", Rollout.class);
        effectMap.put("vanish", ShadowForce.class);
        effectMap.put("skullbash", SkullBash.class);
        effectMap.put("skyattack", SkyAttack.class);
        effectMap.put("skydrop", SkyDrop.class);
        effectMap.put("solarbeam", SolarBeam.class);
        effectMap.put("thrash", PetalDance.class);
        effectMap.put("uproar", Uproar.class);
        // The remaining entries are status classes that apply to the whole field, such as
        // terrains, weather and rooms. "raindance" builds Rainy and "sunny" builds Sunny, so the
        // weather keys do not all follow the class names.
        effectMap.put("electricterrain", ElectricTerrain.class);
        effectMap.put("fairylock", FairyLock.class);
        effectMap.put("grassyterrain", GrassyTerrain.class);
        effectMap.put("gravity", Gravity.class);
        effectMap.put("hail", Hail.class);
        effectMap.put("iondeluge", IonDeluge.class);
        effectMap.put("magicroom", MagicRoom.class);
        effectMap.put("mistyterrain", MistyTerrain.class);
        effectMap.put("mudsport", MudSport.class);
        effectMap.put("raindance", Rainy.class);
        effectMap.put("sandstorm", Sandstorm.class);
        effectMap.put("sunny", Sunny.class);
        effectMap.put("trickroom", TrickRoom.class);
        effectMap.put("watersport", WaterSport.class);
        // The last put. Any key added after this point, or through the public map at run time,
        // becomes visible to getEffect immediately, since every lookup reads this same shared map.
        effectMap.put("wonderroom", WonderRoom.class);
    }
}
