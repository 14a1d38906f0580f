/*
 * Collects attack definitions so other code can find them by name or through fixed handles, and
 * holds the Gson setup used for attack data. addAttack is the only method here that fills
 * ATTACK_MAP. It stores the resource location and JSON on the attack, registers it with
 * RegistryManager under an underscore key, and then puts it in ATTACK_MAP under its lowercased
 * name. The name lookups read ATTACK_MAP alone, and getAttackBase adds a scan over localized names
 * when the direct key misses. The RegistryValue constants are built once during class
 * initialization, before any addAttack call in this class can run, and they name attacks only by
 * the underscore key. removeAllAttacks clears ATTACK_MAP without touching RegistryManager, so the
 * two paths can disagree until attacks are added again.
 */
package com.pixelmonmod.pixelmon.api.battles.attack;

import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pixelmonmod.api.registry.RegistryManager;
import com.pixelmonmod.api.registry.RegistryValue;
import com.pixelmonmod.pixelmon.api.attackAnimations.AttackAnimation;
import com.pixelmonmod.pixelmon.api.attackAnimations.AttackAnimationTypeAdapter;
import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.util.ResourceLocationAdapter;
import com.pixelmonmod.pixelmon.battles.attacks.EffectBase;
import com.pixelmonmod.pixelmon.battles.attacks.EffectTypeAdapter;
import com.pixelmonmod.pixelmon.battles.attacks.ImmutableAttack;
import com.pixelmonmod.pixelmon.battles.attacks.MoveFlags;
import com.pixelmonmod.pixelmon.battles.attacks.ZMove;
import com.pixelmonmod.pixelmon.battles.attacks.ZMoveAdapter;
import com.pixelmonmod.pixelmon.battles.attacks.animations.AttackAnimationData;
import com.pixelmonmod.pixelmon.battles.attacks.animations.AttackAnimationDataAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

/**
 * Static registry of attack definitions. Each attack is stored in two places under two different
 * keys. RegistryManager gets an underscore form of the name. The local ATTACK_MAP gets the
 * lowercased display name with spaces and hyphens kept. Lookups through the RegistryValue
 * constants below depend on the first key. Lookups through getAttackBase and
 * getAttackBaseFromEnglishName depend on the second. Renaming an attack therefore changes both
 * keys at once. ATTACK_MAP is a plain HashMap with no synchronization, so adding, clearing and
 * reading it from different threads at the same time is not guarded here.
 */
public class AttackRegistry {

    /**
     * Shared Gson instance for attack data. It has adapters for the battle stat, element, effect,
     * animation, move flag, resource location and Z-move types these definitions contain. Any new
     * field whose type needs custom parsing must get its adapter registered here before create().
     * Pretty printing only affects output written with this instance, not what it can read.
     */
    public static final Gson GSON = new GsonBuilder().setPrettyPrinting()
            .registerTypeAdapter(BattleStatsType.class, new BattleStatsType.TypeAdapter())
            .registerTypeAdapter(Element.class, new Element.TypeAdapter())
            .registerTypeAdapter(EffectBase.class, new EffectTypeAdapter())
            .registerTypeAdapter(AttackAnimation.class, AttackAnimationTypeAdapter.ADAPTER)
            .registerTypeAdapter(MoveFlags.class, MoveFlags.ADAPTER)
            .registerTypeAdapter(ResourceLocation.class, ResourceLocationAdapter.ADAPTER)
            .registerTypeAdapter(ZMove.class, new ZMoveAdapter())
            .registerTypeAdapter(AttackAnimationData.class,
                    AttackAnimationDataAdapter.ADAPTER)
            .create();

    /**
     * Keys are attack names lowercased with Locale.ROOT, with spaces and hyphens left as they are.
     * For example, "Double-Edge" is stored as "double-edge". A second attack with the same name
     * replaces the first, with no error.
     */
    private static final Map<String, ImmutableAttack> ATTACK_MAP = new HashMap<>();

    /**
     * Returns a new list copied from the map's values. Changing the list does not change the
     * registry. Its order follows HashMap iteration, which is not the order in which attacks were
     * added.
     */
    public static List<ImmutableAttack> getAllAttacks() {
        // Guava's newArrayList builds a fresh ArrayList from the values collection, so each call
        // costs time in proportion to the number of stored attacks. The list holds the same
        // ImmutableAttack instances as the map, not copies of them. Anything done to an element
        // through this list is therefore seen by every later lookup. With an empty map, for
        // example right after removeAllAttacks(), the result is an empty list, never null.
        return Lists.newArrayList(ATTACK_MAP.values());
    }

    /**
     * Registers one attack under both keys. A null attack is rejected before anything is changed,
     * so a failed call leaves both stores untouched. The resource location and JSON are set on the
     * attack before it is registered, so code that reads them through either store never sees an
     * attack without them.
     */
    public static void addAttack(ImmutableAttack attack, ResourceLocation resourceLocation, String json) {
        // Only the attack is checked. resourceLocation and json are not checked here and go
        // straight to the attack's setters, so whatever those setters accept is what both stores
        // end up holding.
        if (attack == null) {
            throw new RuntimeException("AttackBase cannot be null");
        }
        // getAttackName() is first called below, after both setters. If it returned null, the
        // toLowerCase call would throw there. The attack would already carry the new location and
        // JSON, yet neither RegistryManager nor ATTACK_MAP would hold it.
        attack.setResourceLocation(resourceLocation);
        // The JSON string is kept on the attack exactly as given. Nothing in this method parses or
        // checks it, and the GSON instance above is not used here.
        attack.setJson(json);
        // Registry key: lowercased, with spaces and hyphens both turned into underscores.
        // "Double-Edge" becomes "double_edge" and "Will-O-Wisp" becomes "will_o_wisp". The
        // constants below must use exactly this form. This toLowerCase() uses Locale.ROOT, like
        // the other calls in this class, so the result matches the map key apart from the
        // underscores.
        String key = attack.getAttackName().toLowerCase(Locale.ROOT).replace(" ", "_").replace("-", "_");
        // Registration runs before the map insert. If RegistryManager.register throws, the put
        // below is skipped, so getAttackBase, getAllAttacks and getAllAttackNames do not see an
        // attack whose registration failed.
        RegistryManager.register(key, attack);
        // Map key keeps spaces and hyphens. This key is not interchangeable with the registry key
        // above: "double_edge" does not find "Double-Edge" in this map.
        ATTACK_MAP.put(attack.getAttackName().toLowerCase(Locale.ROOT), attack);
    }

    /**
     * Looks up an attack by name, case-insensitively. It first tries the map key, the lowercased
     * display name. If that misses, it compares the localized name of every attack. A null
     * moveName throws on toLowerCase. An unknown name gives Optional.empty(). Underscore forms
     * such as "double_edge" only match here if they happen to equal a stored key or a localized
     * name.
     */
    public static Optional<ImmutableAttack> getAttackBase(String moveName) {
        // Lowercasing with Locale.ROOT keeps the key independent of the JVM's default locale.
        // Under a Turkish default, plain toLowerCase() would turn "ICE BEAM" into "ıce beam" with
        // a dotless i, which matches no stored key. With Locale.ROOT it becomes "ice beam", the
        // same form addAttack stored.
        ImmutableAttack foundAttack = ATTACK_MAP.get(moveName.toLowerCase(Locale.ROOT));
        // A hit on the map key wins over any localized match. It is returned even when a different
        // attack's localized name also equals moveName, because the scan below never runs in that
        // case.
        if (foundAttack != null) {
            return Optional.of(foundAttack);
        }

        // Linear scan, used only when the direct lookup misses. Its cost grows with the number of
        // registered attacks. If two attacks share a localized name, which one is returned depends
        // on HashMap iteration order.
        for (ImmutableAttack immutableAttack : ATTACK_MAP.values()) {
            // equalsIgnoreCase folds case character by character without using a locale, and it
            // does no trimming. So "TACKLE" matches a localized "Tackle", but " Tackle" with a
            // leading space matches nothing. An attack whose localized name differs from its
            // lowercased display name can only be found by that localized text through this
            // branch.
            if (immutableAttack.getLocalizedName().equalsIgnoreCase(moveName)) {
                // The scan stops at the first match, so this returns at most one attack even when
                // several share the same localized name.
                return Optional.of(immutableAttack);
            }
        }

        // This is also the result for every name after removeAllAttacks() and before the next
        // addAttack, whatever RegistryManager still holds, because both branches above read only
        // ATTACK_MAP.
        return Optional.empty();
    }

    /**
     * Resolves each name with getAttackBase and keeps input order. Names that do not resolve are
     * skipped without notice, so the result can be shorter than the input. A name given twice adds
     * the attack twice. No arguments give an empty list.
     */
    public static List<ImmutableAttack> getAttackBases(String... moveNames) {
        // Each call builds a fresh list, so the caller owns it and may sort or change it without
        // affecting the registry or other callers.
        List<ImmutableAttack> attacks = new ArrayList<>();

        // Passing a null array as moveNames throws when the loop starts. A null element throws
        // inside getAttackBase at toLowerCase. In both cases the attacks collected so far are lost
        // with the exception.
        for (String moveName : moveNames) {
            // Worked example, with an attack registered as "Tackle": ("Tackle", "no such move",
            // "TACKLE") makes three lookups. The first and third both hit the map key "tackle".
            // The second misses both branches and is dropped. The result has two entries, and both
            // are the same instance.
            getAttackBase(moveName).ifPresent(attacks::add);
        }
        // The list holds only resolved attacks, so its size is at most moveNames.length and can be
        // zero even when names were given.
        return attacks;
    }

    /**
     * Exact lookup on the map key only, with no localized-name fallback. A name that only matches
     * in the player's language returns empty here even though getAttackBase would find it. A null
     * name throws.
     */
    public static Optional<ImmutableAttack> getAttackBaseFromEnglishName(String name) {
        // The only change made to the name is Locale.ROOT lowercasing: no trimming and no
        // separator replacement. With an attack added as "Self-Destruct", "SELF-DESTRUCT" finds
        // it, while "self destruct" and "self_destruct" both return empty.
        return Optional.ofNullable(ATTACK_MAP.get(name.toLowerCase(Locale.ROOT)));
    }

    /**
     * Read-only view of the map's keys, not a copy. It reflects later additions and
     * removeAllAttacks(). The names are lowercased with spaces and hyphens, not the underscore
     * registry keys.
     */
    public static Set<String> getAllAttackNames() {
        // HashMap key-set iterators are fail-fast. Iterating this view while addAttack or
        // removeAllAttacks runs, even on the same thread, can throw
        // ConcurrentModificationException, so copy the set first when it must be walked across
        // such calls. Any attempt to remove through the view throws UnsupportedOperationException.
        return Collections.unmodifiableSet(ATTACK_MAP.keySet());
    }

    /**
     * Empties only ATTACK_MAP. Nothing is removed from RegistryManager here, so the constants
     * below can still reach attacks that getAttackBase no longer finds until they are registered
     * again.
     */
    public static void removeAllAttacks() {
        // The attack objects themselves are not changed. One still held elsewhere keeps its
        // resource location and JSON. addAttack can refill the map afterwards, and re-adding an
        // attack gives it its map key again.
        ATTACK_MAP.clear();
    }

    /**
     * Handles for registered attacks. Each string must equal the key addAttack builds for that
     * attack: lowercased, with spaces and hyphens as underscores. A constant whose string matches
     * no registered attack has nothing to point at. Keep the list in alphabetical order by
     * constant name so entries stay easy to find.
     */
    public static final RegistryValue<ImmutableAttack> ABSORB = RegistryValue.of(ImmutableAttack.class, "absorb");
    /**
     * A one-word name needs no replacement. "Accelerock" lowercases straight to this key, and its
     * map key is the same string, so for single-word names both lookup paths accept the same text.
     */
    public static final RegistryValue<ImmutableAttack> ACCELEROCK = RegistryValue.of(ImmutableAttack.class, "accelerock");
    public static final RegistryValue<ImmutableAttack> ACID = RegistryValue.of(ImmutableAttack.class, "acid");
    /**
     * For names with a separator the two keys differ. A name "Acid Armor" is stored in ATTACK_MAP
     * as "acid armor" but registered under this underscore key, so
     * getAttackBaseFromEnglishName("acid_armor") returns empty for it.
     */
    public static final RegistryValue<ImmutableAttack> ACID_ARMOR = RegistryValue.of(ImmutableAttack.class, "acid_armor");
    /**
     * Keys are matched whole. "acid", "acid_armor", "acid_downpour" and "acid_spray" are unrelated
     * entries, so registering one gives no result for any of the others, and no code here matches
     * by prefix.
     */
    public static final RegistryValue<ImmutableAttack> ACID_DOWNPOUR = RegistryValue.of(ImmutableAttack.class, "acid_downpour");
    public static final RegistryValue<ImmutableAttack> ACID_SPRAY = RegistryValue.of(ImmutableAttack.class, "acid_spray");
    public static final RegistryValue<ImmutableAttack> ACROBATICS = RegistryValue.of(ImmutableAttack.class, "acrobatics");
    public static final RegistryValue<ImmutableAttack> ACUPRESSURE = RegistryValue.of(ImmutableAttack.class, "acupressure");
    public static final RegistryValue<ImmutableAttack> AERIAL_ACE = RegistryValue.of(ImmutableAttack.class, "aerial_ace");
    public static final RegistryValue<ImmutableAttack> AEROBLAST = RegistryValue.of(ImmutableAttack.class, "aeroblast");
    /**
     * Names are not trimmed before the key is built. A name " After You" with a leading space
     * would become "_after_you" and would not reach this constant.
     */
    public static final RegistryValue<ImmutableAttack> AFTER_YOU = RegistryValue.of(ImmutableAttack.class, "after_you");
    /**
     * All letters in these strings are lowercase. A key containing any uppercase letter could
     * never be produced by addAttack, because it lowercases the whole name before it replaces
     * separators.
     */
    public static final RegistryValue<ImmutableAttack> AGILITY = RegistryValue.of(ImmutableAttack.class, "agility");
    /**
     * A derived key can contain neither a space nor a hyphen, because addAttack replaces both. A
     * constant string containing either character could never match a registered attack.
     */
    public static final RegistryValue<ImmutableAttack> AIR_CUTTER = RegistryValue.of(ImmutableAttack.class, "air_cutter");
    public static final RegistryValue<ImmutableAttack> AIR_SLASH = RegistryValue.of(ImmutableAttack.class, "air_slash");
    /**
     * ALLY_SWITCH comes before ALL_OUT_PUMMELING because the constants follow character codes. At
     * the fourth character, 'Y' (89) is lower than '_' (95). In the lowercase keys the order
     * flips: "all_out_pummeling" sorts first, since '_' (95) is lower than 'y' (121).
     */
    public static final RegistryValue<ImmutableAttack> ALLY_SWITCH = RegistryValue.of(ImmutableAttack.class, "ally_switch");
    /**
     * The constant name orders ALL before AMNESIA alphabetically, even though the key sorts
     * differently. This listing follows constant names.
     */
    public static final RegistryValue<ImmutableAttack> ALL_OUT_PUMMELING = RegistryValue.of(ImmutableAttack.class, "all_out_pummeling");
    public static final RegistryValue<ImmutableAttack> AMNESIA = RegistryValue.of(ImmutableAttack.class, "amnesia");
    public static final RegistryValue<ImmutableAttack> ANCHOR_SHOT = RegistryValue.of(ImmutableAttack.class, "anchor_shot");
    /**
     * This key and "ceaseless_edge" further down are separate entries. A lookup under either never
     * falls through to the other, and no code here strips or adds a leading word.
     */
    public static final RegistryValue<ImmutableAttack> ANCIENT_CEASELESS_EDGE = RegistryValue.of(ImmutableAttack.class, "ancient_ceaseless_edge");
    public static final RegistryValue<ImmutableAttack> ANCIENT_LUNAR_BLESSING = RegistryValue.of(ImmutableAttack.class, "ancient_lunar_blessing");
    public static final RegistryValue<ImmutableAttack> ANCIENT_MUD_BOMB = RegistryValue.of(ImmutableAttack.class, "ancient_mud_bomb");
    public static final RegistryValue<ImmutableAttack> ANCIENT_MUD_SLAP = RegistryValue.of(ImmutableAttack.class, "ancient_mud_slap");
    public static final RegistryValue<ImmutableAttack> ANCIENT_OCTAZOOKA = RegistryValue.of(ImmutableAttack.class, "ancient_octazooka");
    /**
     * ANCIENT_POWER sits among the other ancient_ keys only because of its spelling. The listing
     * is ordered by constant name alone and says nothing about how any two entries relate.
     */
    public static final RegistryValue<ImmutableAttack> ANCIENT_POWER = RegistryValue.of(ImmutableAttack.class, "ancient_power");
    public static final RegistryValue<ImmutableAttack> ANCIENT_SHADOW_FORCE = RegistryValue.of(ImmutableAttack.class, "ancient_shadow_force");
    public static final RegistryValue<ImmutableAttack> ANCIENT_SHELTER = RegistryValue.of(ImmutableAttack.class, "ancient_shelter");
    public static final RegistryValue<ImmutableAttack> ANCIENT_STONE_AXE = RegistryValue.of(ImmutableAttack.class, "ancient_stone_axe");
    public static final RegistryValue<ImmutableAttack> APPLE_ACID = RegistryValue.of(ImmutableAttack.class, "apple_acid");
    public static final RegistryValue<ImmutableAttack> AQUA_CUTTER = RegistryValue.of(ImmutableAttack.class, "aqua_cutter");
    public static final RegistryValue<ImmutableAttack> AQUA_JET = RegistryValue.of(ImmutableAttack.class, "aqua_jet");
    /**
     * Only the ordinary space U+0020 is replaced. A name containing a non-breaking space (U+00A0)
     * between its words would keep that character in both keys and would not reach this constant.
     */
    public static final RegistryValue<ImmutableAttack> AQUA_RING = RegistryValue.of(ImmutableAttack.class, "aqua_ring");
    public static final RegistryValue<ImmutableAttack> AQUA_STEP = RegistryValue.of(ImmutableAttack.class, "aqua_step");
    public static final RegistryValue<ImmutableAttack> AQUA_TAIL = RegistryValue.of(ImmutableAttack.class, "aqua_tail");
    /**
     * ARMOR_CANNON comes before ARM_THRUST because 'O' (79) sorts below '_' (95). Sorted by key
     * the order flips, and "arm_thrust" comes first since '_' sorts below 'o' (111). New entries
     * follow the constant-name rule.
     */
    public static final RegistryValue<ImmutableAttack> ARMOR_CANNON = RegistryValue.of(ImmutableAttack.class, "armor_cannon");
    public static final RegistryValue<ImmutableAttack> ARM_THRUST = RegistryValue.of(ImmutableAttack.class, "arm_thrust");
    /**
     * Case in the data name makes no difference. "AROMATHERAPY", "Aromatherapy" and "aromatherapy"
     * all give this registry key and the same map key, so registering two of them leaves only the
     * later attack in ATTACK_MAP.
     */
    public static final RegistryValue<ImmutableAttack> AROMATHERAPY = RegistryValue.of(ImmutableAttack.class, "aromatherapy");
    public static final RegistryValue<ImmutableAttack> AROMATIC_MIST = RegistryValue.of(ImmutableAttack.class, "aromatic_mist");
    public static final RegistryValue<ImmutableAttack> ASSIST = RegistryValue.of(ImmutableAttack.class, "assist");
    public static final RegistryValue<ImmutableAttack> ASSURANCE = RegistryValue.of(ImmutableAttack.class, "assurance");
    public static final RegistryValue<ImmutableAttack> ASTONISH = RegistryValue.of(ImmutableAttack.class, "astonish");
    public static final RegistryValue<ImmutableAttack> ASTRAL_BARRAGE = RegistryValue.of(ImmutableAttack.class, "astral_barrage");
    public static final RegistryValue<ImmutableAttack> ATTACK_ORDER = RegistryValue.of(ImmutableAttack.class, "attack_order");
    public static final RegistryValue<ImmutableAttack> ATTRACT = RegistryValue.of(ImmutableAttack.class, "attract");
    public static final RegistryValue<ImmutableAttack> AURA_SPHERE = RegistryValue.of(ImmutableAttack.class, "aura_sphere");
    public static final RegistryValue<ImmutableAttack> AURA_WHEEL = RegistryValue.of(ImmutableAttack.class, "aura_wheel");
    public static final RegistryValue<ImmutableAttack> AURORA_BEAM = RegistryValue.of(ImmutableAttack.class, "aurora_beam");
    public static final RegistryValue<ImmutableAttack> AURORA_VEIL = RegistryValue.of(ImmutableAttack.class, "aurora_veil");
    public static final RegistryValue<ImmutableAttack> AUTOTOMIZE = RegistryValue.of(ImmutableAttack.class, "autotomize");
    public static final RegistryValue<ImmutableAttack> AVALANCHE = RegistryValue.of(ImmutableAttack.class, "avalanche");
    public static final RegistryValue<ImmutableAttack> AXE_KICK = RegistryValue.of(ImmutableAttack.class, "axe_kick");
    /**
     * A name that mixes separators goes through both passes in turn. "Baby-Doll Eyes" lowercases
     * to "baby-doll eyes", becomes "baby-doll_eyes" after the space pass, and becomes this key
     * after the hyphen pass. Its map key stays "baby-doll eyes".
     */
    public static final RegistryValue<ImmutableAttack> BABY_DOLL_EYES = RegistryValue.of(ImmutableAttack.class, "baby_doll_eyes");
    public static final RegistryValue<ImmutableAttack> BADDY_BAD = RegistryValue.of(ImmutableAttack.class, "baddy_bad");
    public static final RegistryValue<ImmutableAttack> BANEFUL_BUNKER = RegistryValue.of(ImmutableAttack.class, "baneful_bunker");
    public static final RegistryValue<ImmutableAttack> BARB_BARRAGE = RegistryValue.of(ImmutableAttack.class, "barb_barrage");
    public static final RegistryValue<ImmutableAttack> BARRAGE = RegistryValue.of(ImmutableAttack.class, "barrage");
    public static final RegistryValue<ImmutableAttack> BARRIER = RegistryValue.of(ImmutableAttack.class, "barrier");
    /**
     * A tab between words is not a space to replace(" ", "_"), so it would stay in both keys, and
     * a name written with a tab would not match this constant.
     */
    public static final RegistryValue<ImmutableAttack> BATON_PASS = RegistryValue.of(ImmutableAttack.class, "baton_pass");
    public static final RegistryValue<ImmutableAttack> BEAK_BLAST = RegistryValue.of(ImmutableAttack.class, "beak_blast");
    public static final RegistryValue<ImmutableAttack> BEAT_UP = RegistryValue.of(ImmutableAttack.class, "beat_up");
    public static final RegistryValue<ImmutableAttack> BEHEMOTH_BASH = RegistryValue.of(ImmutableAttack.class, "behemoth_bash");
    public static final RegistryValue<ImmutableAttack> BEHEMOTH_BLADE = RegistryValue.of(ImmutableAttack.class, "behemoth_blade");
    public static final RegistryValue<ImmutableAttack> BELCH = RegistryValue.of(ImmutableAttack.class, "belch");
    /**
     * The key string is fixed when the class loads. If the data for this attack were renamed,
     * addAttack would register it under the newly derived key, and this constant would keep naming
     * the old one.
     */
    public static final RegistryValue<ImmutableAttack> BELLY_DRUM = RegistryValue.of(ImmutableAttack.class, "belly_drum");
    public static final RegistryValue<ImmutableAttack> BESTOW = RegistryValue.of(ImmutableAttack.class, "bestow");
    public static final RegistryValue<ImmutableAttack> BIDE = RegistryValue.of(ImmutableAttack.class, "bide");
    public static final RegistryValue<ImmutableAttack> BIND = RegistryValue.of(ImmutableAttack.class, "bind");
    public static final RegistryValue<ImmutableAttack> BITE = RegistryValue.of(ImmutableAttack.class, "bite");
    public static final RegistryValue<ImmutableAttack> BITTER_BLADE = RegistryValue.of(ImmutableAttack.class, "bitter_blade");
    public static final RegistryValue<ImmutableAttack> BITTER_MALICE = RegistryValue.of(ImmutableAttack.class, "bitter_malice");
    /**
     * Each space is replaced on its own. A doubled space, as in "Black Hole  Eclipse", would give
     * "black_hole__eclipse" with two underscores, and that key does not equal this one.
     */
    public static final RegistryValue<ImmutableAttack> BLACK_HOLE_ECLIPSE = RegistryValue.of(ImmutableAttack.class, "black_hole_eclipse");
    public static final RegistryValue<ImmutableAttack> BLAST_BURN = RegistryValue.of(ImmutableAttack.class, "blast_burn");
    public static final RegistryValue<ImmutableAttack> BLAZE_KICK = RegistryValue.of(ImmutableAttack.class, "blaze_kick");
    public static final RegistryValue<ImmutableAttack> BLEAKWIND_STORM = RegistryValue.of(ImmutableAttack.class, "bleakwind_storm");
    public static final RegistryValue<ImmutableAttack> BLIZZARD = RegistryValue.of(ImmutableAttack.class, "blizzard");
    public static final RegistryValue<ImmutableAttack> BLOCK = RegistryValue.of(ImmutableAttack.class, "block");
    public static final RegistryValue<ImmutableAttack> BLOOM_DOOM = RegistryValue.of(ImmutableAttack.class, "bloom_doom");
    public static final RegistryValue<ImmutableAttack> BLUE_FLARE = RegistryValue.of(ImmutableAttack.class, "blue_flare");
    public static final RegistryValue<ImmutableAttack> BODY_PRESS = RegistryValue.of(ImmutableAttack.class, "body_press");
    /**
     * getAttackBase and getAttackBases take names, not these keys. Passing "body_slam" tries the
     * map key "body_slam", which addAttack never stores for a name containing a space, so a match
     * then depends on some attack's localized name being exactly that text.
     */
    public static final RegistryValue<ImmutableAttack> BODY_SLAM = RegistryValue.of(ImmutableAttack.class, "body_slam");
    public static final RegistryValue<ImmutableAttack> BOLT_BEAK = RegistryValue.of(ImmutableAttack.class, "bolt_beak");
    public static final RegistryValue<ImmutableAttack> BOLT_STRIKE = RegistryValue.of(ImmutableAttack.class, "bolt_strike");
    /**
     * BONEMERANG comes before BONE_CLUB and BONE_RUSH. At the fifth character 'M' (77) is compared
     * with '_' (95), and the letter sorts first.
     */
    public static final RegistryValue<ImmutableAttack> BONEMERANG = RegistryValue.of(ImmutableAttack.class, "bonemerang");
    public static final RegistryValue<ImmutableAttack> BONE_CLUB = RegistryValue.of(ImmutableAttack.class, "bone_club");
    public static final RegistryValue<ImmutableAttack> BONE_RUSH = RegistryValue.of(ImmutableAttack.class, "bone_rush");
    public static final RegistryValue<ImmutableAttack> BOOMBURST = RegistryValue.of(ImmutableAttack.class, "boomburst");
    public static final RegistryValue<ImmutableAttack> BOUNCE = RegistryValue.of(ImmutableAttack.class, "bounce");
    public static final RegistryValue<ImmutableAttack> BOUNCY_BUBBLE = RegistryValue.of(ImmutableAttack.class, "bouncy_bubble");
    public static final RegistryValue<ImmutableAttack> BRANCH_POKE = RegistryValue.of(ImmutableAttack.class, "branch_poke");
    /**
     * Only the ASCII hyphen-minus is replaced. An en dash (U+2013) in a name would pass unchanged
     * into both keys, and the result would not reach a constant like this one.
     */
    public static final RegistryValue<ImmutableAttack> BRAVE_BIRD = RegistryValue.of(ImmutableAttack.class, "brave_bird");
    public static final RegistryValue<ImmutableAttack> BREAKING_SWIPE = RegistryValue.of(ImmutableAttack.class, "breaking_swipe");
    public static final RegistryValue<ImmutableAttack> BREAKNECK_BLITZ = RegistryValue.of(ImmutableAttack.class, "breakneck_blitz");
    public static final RegistryValue<ImmutableAttack> BRICK_BREAK = RegistryValue.of(ImmutableAttack.class, "brick_break");
    public static final RegistryValue<ImmutableAttack> BRINE = RegistryValue.of(ImmutableAttack.class, "brine");
    public static final RegistryValue<ImmutableAttack> BRUTAL_SWING = RegistryValue.of(ImmutableAttack.class, "brutal_swing");
    public static final RegistryValue<ImmutableAttack> BUBBLE = RegistryValue.of(ImmutableAttack.class, "bubble");
    public static final RegistryValue<ImmutableAttack> BUBBLE_BEAM = RegistryValue.of(ImmutableAttack.class, "bubble_beam");
    public static final RegistryValue<ImmutableAttack> BUG_BITE = RegistryValue.of(ImmutableAttack.class, "bug_bite");
    public static final RegistryValue<ImmutableAttack> BUG_BUZZ = RegistryValue.of(ImmutableAttack.class, "bug_buzz");
    public static final RegistryValue<ImmutableAttack> BULK_UP = RegistryValue.of(ImmutableAttack.class, "bulk_up");
    public static final RegistryValue<ImmutableAttack> BULLDOZE = RegistryValue.of(ImmutableAttack.class, "bulldoze");
    public static final RegistryValue<ImmutableAttack> BULLET_PUNCH = RegistryValue.of(ImmutableAttack.class, "bullet_punch");
    public static final RegistryValue<ImmutableAttack> BULLET_SEED = RegistryValue.of(ImmutableAttack.class, "bullet_seed");
    public static final RegistryValue<ImmutableAttack> BURNING_BULWARK = RegistryValue.of(ImmutableAttack.class, "burning_bulwark");
    /**
     * BURNING_BULWARK and BURNING_JEALOUSY come before BURN_UP because 'I' sorts below '_'. The
     * same rule places many longer words ahead of their shorter stems further down.
     */
    public static final RegistryValue<ImmutableAttack> BURNING_JEALOUSY = RegistryValue.of(ImmutableAttack.class, "burning_jealousy");
    public static final RegistryValue<ImmutableAttack> BURN_UP = RegistryValue.of(ImmutableAttack.class, "burn_up");
    public static final RegistryValue<ImmutableAttack> BUZZY_BUZZ = RegistryValue.of(ImmutableAttack.class, "buzzy_buzz");
    public static final RegistryValue<ImmutableAttack> CALM_MIND = RegistryValue.of(ImmutableAttack.class, "calm_mind");
    public static final RegistryValue<ImmutableAttack> CAMOUFLAGE = RegistryValue.of(ImmutableAttack.class, "camouflage");
    public static final RegistryValue<ImmutableAttack> CAPTIVATE = RegistryValue.of(ImmutableAttack.class, "captivate");
    public static final RegistryValue<ImmutableAttack> CATASTROPIKA = RegistryValue.of(ImmutableAttack.class, "catastropika");
    public static final RegistryValue<ImmutableAttack> CEASELESS_EDGE = RegistryValue.of(ImmutableAttack.class, "ceaseless_edge");
    public static final RegistryValue<ImmutableAttack> CELEBRATE = RegistryValue.of(ImmutableAttack.class, "celebrate");
    /**
     * "charge" and "charge_beam" differ only by a suffix. The map lookup in getAttackBase is
     * exact, so a request for "charge beam" never returns the shorter entry as a partial match,
     * and a request for "charge" never returns the longer one.
     */
    public static final RegistryValue<ImmutableAttack> CHARGE = RegistryValue.of(ImmutableAttack.class, "charge");
    public static final RegistryValue<ImmutableAttack> CHARGE_BEAM = RegistryValue.of(ImmutableAttack.class, "charge_beam");
    public static final RegistryValue<ImmutableAttack> CHARM = RegistryValue.of(ImmutableAttack.class, "charm");
    public static final RegistryValue<ImmutableAttack> CHATTER = RegistryValue.of(ImmutableAttack.class, "chatter");
    public static final RegistryValue<ImmutableAttack> CHILLING_WATER = RegistryValue.of(ImmutableAttack.class, "chilling_water");
    public static final RegistryValue<ImmutableAttack> CHILLY_RECEPTION = RegistryValue.of(ImmutableAttack.class, "chilly_reception");
    public static final RegistryValue<ImmutableAttack> CHIP_AWAY = RegistryValue.of(ImmutableAttack.class, "chip_away");
    public static final RegistryValue<ImmutableAttack> CHLOROBLAST = RegistryValue.of(ImmutableAttack.class, "chloroblast");
    public static final RegistryValue<ImmutableAttack> CIRCLE_THROW = RegistryValue.of(ImmutableAttack.class, "circle_throw");
    public static final RegistryValue<ImmutableAttack> CLAMP = RegistryValue.of(ImmutableAttack.class, "clamp");
    public static final RegistryValue<ImmutableAttack> CLANGING_SCALES = RegistryValue.of(ImmutableAttack.class, "clanging_scales");
    /**
     * When one key is a prefix of another, the shorter one sorts first in both constant and key
     * order: CLANGOROUS_SOUL, then CLANGOROUS_SOULBLAZE. The two register independently of each
     * other.
     */
    public static final RegistryValue<ImmutableAttack> CLANGOROUS_SOUL = RegistryValue.of(ImmutableAttack.class, "clangorous_soul");
    public static final RegistryValue<ImmutableAttack> CLANGOROUS_SOULBLAZE = RegistryValue.of(ImmutableAttack.class, "clangorous_soulblaze");
    public static final RegistryValue<ImmutableAttack> CLEAR_SMOG = RegistryValue.of(ImmutableAttack.class, "clear_smog");
    public static final RegistryValue<ImmutableAttack> CLOSE_COMBAT = RegistryValue.of(ImmutableAttack.class, "close_combat");
    public static final RegistryValue<ImmutableAttack> COACHING = RegistryValue.of(ImmutableAttack.class, "coaching");
    public static final RegistryValue<ImmutableAttack> COIL = RegistryValue.of(ImmutableAttack.class, "coil");
    public static final RegistryValue<ImmutableAttack> COLLISION_COURSE = RegistryValue.of(ImmutableAttack.class, "collision_course");
    public static final RegistryValue<ImmutableAttack> COMET_PUNCH = RegistryValue.of(ImmutableAttack.class, "comet_punch");
    public static final RegistryValue<ImmutableAttack> COMEUPPANCE = RegistryValue.of(ImmutableAttack.class, "comeuppance");
    public static final RegistryValue<ImmutableAttack> CONFIDE = RegistryValue.of(ImmutableAttack.class, "confide");
    public static final RegistryValue<ImmutableAttack> CONFUSE_RAY = RegistryValue.of(ImmutableAttack.class, "confuse_ray");
    public static final RegistryValue<ImmutableAttack> CONFUSION = RegistryValue.of(ImmutableAttack.class, "confusion");
    public static final RegistryValue<ImmutableAttack> CONSTRICT = RegistryValue.of(ImmutableAttack.class, "constrict");
    public static final RegistryValue<ImmutableAttack> CONTINENTAL_CRUSH = RegistryValue.of(ImmutableAttack.class, "continental_crush");
    public static final RegistryValue<ImmutableAttack> CONVERSION = RegistryValue.of(ImmutableAttack.class, "conversion");
    /**
     * The digit stays in the key, so the registered name must contain the digit too. For example,
     * "Conversion 2" gives "conversion_2".
     */
    public static final RegistryValue<ImmutableAttack> CONVERSION_2 = RegistryValue.of(ImmutableAttack.class, "conversion_2");
    public static final RegistryValue<ImmutableAttack> COPYCAT = RegistryValue.of(ImmutableAttack.class, "copycat");
    public static final RegistryValue<ImmutableAttack> CORE_ENFORCER = RegistryValue.of(ImmutableAttack.class, "core_enforcer");
    public static final RegistryValue<ImmutableAttack> CORKSCREW_CRASH = RegistryValue.of(ImmutableAttack.class, "corkscrew_crash");
    public static final RegistryValue<ImmutableAttack> CORROSIVE_GAS = RegistryValue.of(ImmutableAttack.class, "corrosive_gas");
    public static final RegistryValue<ImmutableAttack> COSMIC_POWER = RegistryValue.of(ImmutableAttack.class, "cosmic_power");
    public static final RegistryValue<ImmutableAttack> COTTON_GUARD = RegistryValue.of(ImmutableAttack.class, "cotton_guard");
    public static final RegistryValue<ImmutableAttack> COTTON_SPORE = RegistryValue.of(ImmutableAttack.class, "cotton_spore");
    public static final RegistryValue<ImmutableAttack> COUNTER = RegistryValue.of(ImmutableAttack.class, "counter");
    public static final RegistryValue<ImmutableAttack> COURT_CHANGE = RegistryValue.of(ImmutableAttack.class, "court_change");
    public static final RegistryValue<ImmutableAttack> COVET = RegistryValue.of(ImmutableAttack.class, "covet");
    public static final RegistryValue<ImmutableAttack> CRABHAMMER = RegistryValue.of(ImmutableAttack.class, "crabhammer");
    public static final RegistryValue<ImmutableAttack> CRAFTY_SHIELD = RegistryValue.of(ImmutableAttack.class, "crafty_shield");
    public static final RegistryValue<ImmutableAttack> CROSS_CHOP = RegistryValue.of(ImmutableAttack.class, "cross_chop");
    public static final RegistryValue<ImmutableAttack> CROSS_POISON = RegistryValue.of(ImmutableAttack.class, "cross_poison");
    public static final RegistryValue<ImmutableAttack> CRUNCH = RegistryValue.of(ImmutableAttack.class, "crunch");
    public static final RegistryValue<ImmutableAttack> CRUSH_CLAW = RegistryValue.of(ImmutableAttack.class, "crush_claw");
    public static final RegistryValue<ImmutableAttack> CRUSH_GRIP = RegistryValue.of(ImmutableAttack.class, "crush_grip");
    public static final RegistryValue<ImmutableAttack> CURSE = RegistryValue.of(ImmutableAttack.class, "curse");
    public static final RegistryValue<ImmutableAttack> CUT = RegistryValue.of(ImmutableAttack.class, "cut");
    /**
     * DARKEST_LARIAT comes before DARK_PULSE and DARK_VOID because 'E' (69) is lower than '_' (95)
     * at the fifth character.
     */
    public static final RegistryValue<ImmutableAttack> DARKEST_LARIAT = RegistryValue.of(ImmutableAttack.class, "darkest_lariat");
    public static final RegistryValue<ImmutableAttack> DARK_PULSE = RegistryValue.of(ImmutableAttack.class, "dark_pulse");
    public static final RegistryValue<ImmutableAttack> DARK_VOID = RegistryValue.of(ImmutableAttack.class, "dark_void");
    public static final RegistryValue<ImmutableAttack> DAZZLING_GLEAM = RegistryValue.of(ImmutableAttack.class, "dazzling_gleam");
    public static final RegistryValue<ImmutableAttack> DECORATE = RegistryValue.of(ImmutableAttack.class, "decorate");
    public static final RegistryValue<ImmutableAttack> DEFEND_ORDER = RegistryValue.of(ImmutableAttack.class, "defend_order");
    public static final RegistryValue<ImmutableAttack> DEFENSE_CURL = RegistryValue.of(ImmutableAttack.class, "defense_curl");
    public static final RegistryValue<ImmutableAttack> DEFOG = RegistryValue.of(ImmutableAttack.class, "defog");
    public static final RegistryValue<ImmutableAttack> DESTINY_BOND = RegistryValue.of(ImmutableAttack.class, "destiny_bond");
    public static final RegistryValue<ImmutableAttack> DETECT = RegistryValue.of(ImmutableAttack.class, "detect");
    public static final RegistryValue<ImmutableAttack> DEVASTATING_DRAKE = RegistryValue.of(ImmutableAttack.class, "devastating_drake");
    public static final RegistryValue<ImmutableAttack> DIAMOND_STORM = RegistryValue.of(ImmutableAttack.class, "diamond_storm");
    public static final RegistryValue<ImmutableAttack> DIG = RegistryValue.of(ImmutableAttack.class, "dig");
    public static final RegistryValue<ImmutableAttack> DIRE_CLAW = RegistryValue.of(ImmutableAttack.class, "dire_claw");
    public static final RegistryValue<ImmutableAttack> DISABLE = RegistryValue.of(ImmutableAttack.class, "disable");
    public static final RegistryValue<ImmutableAttack> DISARMING_VOICE = RegistryValue.of(ImmutableAttack.class, "disarming_voice");
    public static final RegistryValue<ImmutableAttack> DISCHARGE = RegistryValue.of(ImmutableAttack.class, "discharge");
    public static final RegistryValue<ImmutableAttack> DIVE = RegistryValue.of(ImmutableAttack.class, "dive");
    public static final RegistryValue<ImmutableAttack> DIZZY_PUNCH = RegistryValue.of(ImmutableAttack.class, "dizzy_punch");
    public static final RegistryValue<ImmutableAttack> DOODLE = RegistryValue.of(ImmutableAttack.class, "doodle");
    public static final RegistryValue<ImmutableAttack> DOOM_DESIRE = RegistryValue.of(ImmutableAttack.class, "doom_desire");
    /**
     * With "Double-Edge" registered, getAllAttackNames() lists "double-edge" while this constant
     * uses "double_edge". Code that starts from that set must apply addAttack's two replacements
     * before it compares the names with these strings.
     */
    public static final RegistryValue<ImmutableAttack> DOUBLE_EDGE = RegistryValue.of(ImmutableAttack.class, "double_edge");
    public static final RegistryValue<ImmutableAttack> DOUBLE_HIT = RegistryValue.of(ImmutableAttack.class, "double_hit");
    public static final RegistryValue<ImmutableAttack> DOUBLE_IRON_BASH = RegistryValue.of(ImmutableAttack.class, "double_iron_bash");
    public static final RegistryValue<ImmutableAttack> DOUBLE_KICK = RegistryValue.of(ImmutableAttack.class, "double_kick");
    public static final RegistryValue<ImmutableAttack> DOUBLE_SHOCK = RegistryValue.of(ImmutableAttack.class, "double_shock");
    public static final RegistryValue<ImmutableAttack> DOUBLE_SLAP = RegistryValue.of(ImmutableAttack.class, "double_slap");
    public static final RegistryValue<ImmutableAttack> DOUBLE_TEAM = RegistryValue.of(ImmutableAttack.class, "double_team");
    public static final RegistryValue<ImmutableAttack> DRACO_METEOR = RegistryValue.of(ImmutableAttack.class, "draco_meteor");
    /**
     * Many keys begin with "dragon_". They are separate registry entries, and nothing in this
     * class groups them or looks them up by prefix.
     */
    public static final RegistryValue<ImmutableAttack> DRAGON_ASCENT = RegistryValue.of(ImmutableAttack.class, "dragon_ascent");
    public static final RegistryValue<ImmutableAttack> DRAGON_BREATH = RegistryValue.of(ImmutableAttack.class, "dragon_breath");
    public static final RegistryValue<ImmutableAttack> DRAGON_CHEER = RegistryValue.of(ImmutableAttack.class, "dragon_cheer");
    public static final RegistryValue<ImmutableAttack> DRAGON_CLAW = RegistryValue.of(ImmutableAttack.class, "dragon_claw");
    public static final RegistryValue<ImmutableAttack> DRAGON_DANCE = RegistryValue.of(ImmutableAttack.class, "dragon_dance");
    public static final RegistryValue<ImmutableAttack> DRAGON_DARTS = RegistryValue.of(ImmutableAttack.class, "dragon_darts");
    public static final RegistryValue<ImmutableAttack> DRAGON_ENERGY = RegistryValue.of(ImmutableAttack.class, "dragon_energy");
    public static final RegistryValue<ImmutableAttack> DRAGON_HAMMER = RegistryValue.of(ImmutableAttack.class, "dragon_hammer");
    public static final RegistryValue<ImmutableAttack> DRAGON_PULSE = RegistryValue.of(ImmutableAttack.class, "dragon_pulse");
    public static final RegistryValue<ImmutableAttack> DRAGON_RAGE = RegistryValue.of(ImmutableAttack.class, "dragon_rage");
    public static final RegistryValue<ImmutableAttack> DRAGON_RUSH = RegistryValue.of(ImmutableAttack.class, "dragon_rush");
    public static final RegistryValue<ImmutableAttack> DRAGON_TAIL = RegistryValue.of(ImmutableAttack.class, "dragon_tail");
    /**
     * DRAINING_KISS comes before DRAIN_PUNCH because 'I' sorts below '_' at the sixth character.
     */
    public static final RegistryValue<ImmutableAttack> DRAINING_KISS = RegistryValue.of(ImmutableAttack.class, "draining_kiss");
    public static final RegistryValue<ImmutableAttack> DRAIN_PUNCH = RegistryValue.of(ImmutableAttack.class, "drain_punch");
    public static final RegistryValue<ImmutableAttack> DREAM_EATER = RegistryValue.of(ImmutableAttack.class, "dream_eater");
    public static final RegistryValue<ImmutableAttack> DRILL_PECK = RegistryValue.of(ImmutableAttack.class, "drill_peck");
    public static final RegistryValue<ImmutableAttack> DRILL_RUN = RegistryValue.of(ImmutableAttack.class, "drill_run");
    public static final RegistryValue<ImmutableAttack> DRUM_BEATING = RegistryValue.of(ImmutableAttack.class, "drum_beating");
    public static final RegistryValue<ImmutableAttack> DUAL_CHOP = RegistryValue.of(ImmutableAttack.class, "dual_chop");
    public static final RegistryValue<ImmutableAttack> DUAL_WINGBEAT = RegistryValue.of(ImmutableAttack.class, "dual_wingbeat");
    public static final RegistryValue<ImmutableAttack> DYNAMAX_CANNON = RegistryValue.of(ImmutableAttack.class, "dynamax_cannon");
    public static final RegistryValue<ImmutableAttack> DYNAMIC_PUNCH = RegistryValue.of(ImmutableAttack.class, "dynamic_punch");
    /**
     * EARTHQUAKE comes before EARTH_POWER under the letters-before-underscore rule. As keys,
     * "earth_power" would sort first because '_' is lower than 'q'.
     */
    public static final RegistryValue<ImmutableAttack> EARTHQUAKE = RegistryValue.of(ImmutableAttack.class, "earthquake");
    public static final RegistryValue<ImmutableAttack> EARTH_POWER = RegistryValue.of(ImmutableAttack.class, "earth_power");
    public static final RegistryValue<ImmutableAttack> ECHOED_VOICE = RegistryValue.of(ImmutableAttack.class, "echoed_voice");
    public static final RegistryValue<ImmutableAttack> EERIE_IMPULSE = RegistryValue.of(ImmutableAttack.class, "eerie_impulse");
    public static final RegistryValue<ImmutableAttack> EERIE_SPELL = RegistryValue.of(ImmutableAttack.class, "eerie_spell");
    public static final RegistryValue<ImmutableAttack> EGG_BOMB = RegistryValue.of(ImmutableAttack.class, "egg_bomb");
    public static final RegistryValue<ImmutableAttack> ELECTRIC_TERRAIN = RegistryValue.of(ImmutableAttack.class, "electric_terrain");
    public static final RegistryValue<ImmutableAttack> ELECTRIFY = RegistryValue.of(ImmutableAttack.class, "electrify");
    /**
     * ELECTROWEB comes before ELECTRO_BALL and ELECTRO_DRIFT because 'W' (87) is still below '_'
     * (95). Every uppercase letter is below '_', so a longer word always precedes its stem
     * followed by an underscore.
     */
    public static final RegistryValue<ImmutableAttack> ELECTROWEB = RegistryValue.of(ImmutableAttack.class, "electroweb");
    public static final RegistryValue<ImmutableAttack> ELECTRO_BALL = RegistryValue.of(ImmutableAttack.class, "electro_ball");
    public static final RegistryValue<ImmutableAttack> ELECTRO_DRIFT = RegistryValue.of(ImmutableAttack.class, "electro_drift");
    public static final RegistryValue<ImmutableAttack> EMBARGO = RegistryValue.of(ImmutableAttack.class, "embargo");
    public static final RegistryValue<ImmutableAttack> EMBER = RegistryValue.of(ImmutableAttack.class, "ember");
    public static final RegistryValue<ImmutableAttack> ENCORE = RegistryValue.of(ImmutableAttack.class, "encore");
    public static final RegistryValue<ImmutableAttack> ENDEAVOR = RegistryValue.of(ImmutableAttack.class, "endeavor");
    public static final RegistryValue<ImmutableAttack> ENDURE = RegistryValue.of(ImmutableAttack.class, "endure");
    public static final RegistryValue<ImmutableAttack> ENERGY_BALL = RegistryValue.of(ImmutableAttack.class, "energy_ball");
    public static final RegistryValue<ImmutableAttack> ENTRAINMENT = RegistryValue.of(ImmutableAttack.class, "entrainment");
    public static final RegistryValue<ImmutableAttack> ERUPTION = RegistryValue.of(ImmutableAttack.class, "eruption");
    public static final RegistryValue<ImmutableAttack> ESPER_WING = RegistryValue.of(ImmutableAttack.class, "esper_wing");
    public static final RegistryValue<ImmutableAttack> ETERNABEAM = RegistryValue.of(ImmutableAttack.class, "eternabeam");
    public static final RegistryValue<ImmutableAttack> EXPANDING_FORCE = RegistryValue.of(ImmutableAttack.class, "expanding_force");
    public static final RegistryValue<ImmutableAttack> EXPLOSION = RegistryValue.of(ImmutableAttack.class, "explosion");
    public static final RegistryValue<ImmutableAttack> EXTRASENSORY = RegistryValue.of(ImmutableAttack.class, "extrasensory");
    public static final RegistryValue<ImmutableAttack> EXTREME_EVOBOOST = RegistryValue.of(ImmutableAttack.class, "extreme_evoboost");
    public static final RegistryValue<ImmutableAttack> EXTREME_SPEED = RegistryValue.of(ImmutableAttack.class, "extreme_speed");
    public static final RegistryValue<ImmutableAttack> FACADE = RegistryValue.of(ImmutableAttack.class, "facade");
    public static final RegistryValue<ImmutableAttack> FAIRY_LOCK = RegistryValue.of(ImmutableAttack.class, "fairy_lock");
    public static final RegistryValue<ImmutableAttack> FAIRY_WIND = RegistryValue.of(ImmutableAttack.class, "fairy_wind");
    public static final RegistryValue<ImmutableAttack> FAKE_OUT = RegistryValue.of(ImmutableAttack.class, "fake_out");
    public static final RegistryValue<ImmutableAttack> FAKE_TEARS = RegistryValue.of(ImmutableAttack.class, "fake_tears");
    public static final RegistryValue<ImmutableAttack> FALSE_SURRENDER = RegistryValue.of(ImmutableAttack.class, "false_surrender");
    public static final RegistryValue<ImmutableAttack> FALSE_SWIPE = RegistryValue.of(ImmutableAttack.class, "false_swipe");
    public static final RegistryValue<ImmutableAttack> FEATHER_DANCE = RegistryValue.of(ImmutableAttack.class, "feather_dance");
    public static final RegistryValue<ImmutableAttack> FEINT = RegistryValue.of(ImmutableAttack.class, "feint");
    public static final RegistryValue<ImmutableAttack> FEINT_ATTACK = RegistryValue.of(ImmutableAttack.class, "feint_attack");
    public static final RegistryValue<ImmutableAttack> FELL_STINGER = RegistryValue.of(ImmutableAttack.class, "fell_stinger");
    public static final RegistryValue<ImmutableAttack> FIERY_DANCE = RegistryValue.of(ImmutableAttack.class, "fiery_dance");
    public static final RegistryValue<ImmutableAttack> FIERY_WRATH = RegistryValue.of(ImmutableAttack.class, "fiery_wrath");
    public static final RegistryValue<ImmutableAttack> FILLET_AWAY = RegistryValue.of(ImmutableAttack.class, "fillet_away");
    public static final RegistryValue<ImmutableAttack> FINAL_GAMBIT = RegistryValue.of(ImmutableAttack.class, "final_gambit");
    public static final RegistryValue<ImmutableAttack> FIRE_BLAST = RegistryValue.of(ImmutableAttack.class, "fire_blast");
    public static final RegistryValue<ImmutableAttack> FIRE_FANG = RegistryValue.of(ImmutableAttack.class, "fire_fang");
    public static final RegistryValue<ImmutableAttack> FIRE_LASH = RegistryValue.of(ImmutableAttack.class, "fire_lash");
    public static final RegistryValue<ImmutableAttack> FIRE_PLEDGE = RegistryValue.of(ImmutableAttack.class, "fire_pledge");
    public static final RegistryValue<ImmutableAttack> FIRE_PUNCH = RegistryValue.of(ImmutableAttack.class, "fire_punch");
    public static final RegistryValue<ImmutableAttack> FIRE_SPIN = RegistryValue.of(ImmutableAttack.class, "fire_spin");
    public static final RegistryValue<ImmutableAttack> FIRST_IMPRESSION = RegistryValue.of(ImmutableAttack.class, "first_impression");
    public static final RegistryValue<ImmutableAttack> FISHIOUS_REND = RegistryValue.of(ImmutableAttack.class, "fishious_rend");
    public static final RegistryValue<ImmutableAttack> FISSURE = RegistryValue.of(ImmutableAttack.class, "fissure");
    public static final RegistryValue<ImmutableAttack> FLAIL = RegistryValue.of(ImmutableAttack.class, "flail");
    /**
     * FLAMETHROWER comes before FLAME_BURST, FLAME_CHARGE and FLAME_WHEEL, because 'T' sorts below
     * '_' at the sixth character.
     */
    public static final RegistryValue<ImmutableAttack> FLAMETHROWER = RegistryValue.of(ImmutableAttack.class, "flamethrower");
    public static final RegistryValue<ImmutableAttack> FLAME_BURST = RegistryValue.of(ImmutableAttack.class, "flame_burst");
    public static final RegistryValue<ImmutableAttack> FLAME_CHARGE = RegistryValue.of(ImmutableAttack.class, "flame_charge");
    public static final RegistryValue<ImmutableAttack> FLAME_WHEEL = RegistryValue.of(ImmutableAttack.class, "flame_wheel");
    public static final RegistryValue<ImmutableAttack> FLARE_BLITZ = RegistryValue.of(ImmutableAttack.class, "flare_blitz");
    /**
     * "flash" and "flash_cannon" are unrelated entries. getAttackBaseFromEnglishName("flash")
     * returns only the attack whose lowercased name is exactly "flash".
     */
    public static final RegistryValue<ImmutableAttack> FLASH = RegistryValue.of(ImmutableAttack.class, "flash");
    public static final RegistryValue<ImmutableAttack> FLASH_CANNON = RegistryValue.of(ImmutableAttack.class, "flash_cannon");
    public static final RegistryValue<ImmutableAttack> FLATTER = RegistryValue.of(ImmutableAttack.class, "flatter");
    public static final RegistryValue<ImmutableAttack> FLEUR_CANNON = RegistryValue.of(ImmutableAttack.class, "fleur_cannon");
    public static final RegistryValue<ImmutableAttack> FLING = RegistryValue.of(ImmutableAttack.class, "fling");
    public static final RegistryValue<ImmutableAttack> FLIP_TURN = RegistryValue.of(ImmutableAttack.class, "flip_turn");
    public static final RegistryValue<ImmutableAttack> FLOATY_FALL = RegistryValue.of(ImmutableAttack.class, "floaty_fall");
    public static final RegistryValue<ImmutableAttack> FLORAL_HEALING = RegistryValue.of(ImmutableAttack.class, "floral_healing");
    public static final RegistryValue<ImmutableAttack> FLOWER_SHIELD = RegistryValue.of(ImmutableAttack.class, "flower_shield");
    public static final RegistryValue<ImmutableAttack> FLOWER_TRICK = RegistryValue.of(ImmutableAttack.class, "flower_trick");
    public static final RegistryValue<ImmutableAttack> FLY = RegistryValue.of(ImmutableAttack.class, "fly");
    public static final RegistryValue<ImmutableAttack> FLYING_PRESS = RegistryValue.of(ImmutableAttack.class, "flying_press");
    public static final RegistryValue<ImmutableAttack> FOCUS_BLAST = RegistryValue.of(ImmutableAttack.class, "focus_blast");
    public static final RegistryValue<ImmutableAttack> FOCUS_ENERGY = RegistryValue.of(ImmutableAttack.class, "focus_energy");
    public static final RegistryValue<ImmutableAttack> FOCUS_PUNCH = RegistryValue.of(ImmutableAttack.class, "focus_punch");
    public static final RegistryValue<ImmutableAttack> FOLLOW_ME = RegistryValue.of(ImmutableAttack.class, "follow_me");
    public static final RegistryValue<ImmutableAttack> FORCE_PALM = RegistryValue.of(ImmutableAttack.class, "force_palm");
    public static final RegistryValue<ImmutableAttack> FORESIGHT = RegistryValue.of(ImmutableAttack.class, "foresight");
    /**
     * The key has no apostrophe. addAttack only replaces spaces and hyphens, so an attack name
     * containing an apostrophe would register under a key that still holds it, and this string
     * would not match.
     */
    public static final RegistryValue<ImmutableAttack> FORESTS_CURSE = RegistryValue.of(ImmutableAttack.class, "forests_curse");
    public static final RegistryValue<ImmutableAttack> FOUL_PLAY = RegistryValue.of(ImmutableAttack.class, "foul_play");
    /**
     * Whether the data name is "Freeze-Dry" or "Freeze Dry", the registry key is this one. The map
     * keys differ ("freeze-dry" against "freeze dry"), so getAttackBaseFromEnglishName succeeds
     * only with the separator the data actually uses.
     */
    public static final RegistryValue<ImmutableAttack> FREEZE_DRY = RegistryValue.of(ImmutableAttack.class, "freeze_dry");
    public static final RegistryValue<ImmutableAttack> FREEZE_SHOCK = RegistryValue.of(ImmutableAttack.class, "freeze_shock");
    public static final RegistryValue<ImmutableAttack> FREEZING_GLARE = RegistryValue.of(ImmutableAttack.class, "freezing_glare");
    public static final RegistryValue<ImmutableAttack> FREEZY_FROST = RegistryValue.of(ImmutableAttack.class, "freezy_frost");
    public static final RegistryValue<ImmutableAttack> FRENZY_PLANT = RegistryValue.of(ImmutableAttack.class, "frenzy_plant");
    public static final RegistryValue<ImmutableAttack> FROST_BREATH = RegistryValue.of(ImmutableAttack.class, "frost_breath");
    public static final RegistryValue<ImmutableAttack> FRUSTRATION = RegistryValue.of(ImmutableAttack.class, "frustration");
    public static final RegistryValue<ImmutableAttack> FURY_ATTACK = RegistryValue.of(ImmutableAttack.class, "fury_attack");
    public static final RegistryValue<ImmutableAttack> FURY_CUTTER = RegistryValue.of(ImmutableAttack.class, "fury_cutter");
    public static final RegistryValue<ImmutableAttack> FURY_SWIPES = RegistryValue.of(ImmutableAttack.class, "fury_swipes");
    public static final RegistryValue<ImmutableAttack> FUSION_BOLT = RegistryValue.of(ImmutableAttack.class, "fusion_bolt");
    public static final RegistryValue<ImmutableAttack> FUSION_FLARE = RegistryValue.of(ImmutableAttack.class, "fusion_flare");
    public static final RegistryValue<ImmutableAttack> FUTURE_SIGHT = RegistryValue.of(ImmutableAttack.class, "future_sight");
    public static final RegistryValue<ImmutableAttack> GASTRO_ACID = RegistryValue.of(ImmutableAttack.class, "gastro_acid");
    public static final RegistryValue<ImmutableAttack> GEAR_GRIND = RegistryValue.of(ImmutableAttack.class, "gear_grind");
    public static final RegistryValue<ImmutableAttack> GEAR_UP = RegistryValue.of(ImmutableAttack.class, "gear_up");
    public static final RegistryValue<ImmutableAttack> GENESIS_SUPERNOVA = RegistryValue.of(ImmutableAttack.class, "genesis_supernova");
    public static final RegistryValue<ImmutableAttack> GEOMANCY = RegistryValue.of(ImmutableAttack.class, "geomancy");
    /**
     * GIGATON_HAMMER and GIGAVOLT_HAVOC come before GIGA_DRAIN and GIGA_IMPACT. After "GIGA", both
     * 'T' and 'V' sort below '_'.
     */
    public static final RegistryValue<ImmutableAttack> GIGATON_HAMMER = RegistryValue.of(ImmutableAttack.class, "gigaton_hammer");
    public static final RegistryValue<ImmutableAttack> GIGAVOLT_HAVOC = RegistryValue.of(ImmutableAttack.class, "gigavolt_havoc");
    public static final RegistryValue<ImmutableAttack> GIGA_DRAIN = RegistryValue.of(ImmutableAttack.class, "giga_drain");
    public static final RegistryValue<ImmutableAttack> GIGA_IMPACT = RegistryValue.of(ImmutableAttack.class, "giga_impact");
    public static final RegistryValue<ImmutableAttack> GLACIAL_LANCE = RegistryValue.of(ImmutableAttack.class, "glacial_lance");
    public static final RegistryValue<ImmutableAttack> GLACIATE = RegistryValue.of(ImmutableAttack.class, "glaciate");
    public static final RegistryValue<ImmutableAttack> GLAIVE_RUSH = RegistryValue.of(ImmutableAttack.class, "glaive_rush");
    public static final RegistryValue<ImmutableAttack> GLARE = RegistryValue.of(ImmutableAttack.class, "glare");
    public static final RegistryValue<ImmutableAttack> GLITZY_GLOW = RegistryValue.of(ImmutableAttack.class, "glitzy_glow");
    /**
     * GRASSY_ comes before GRASS_ because 'Y' (89) is below '_' (95). The same holds for GRAVITY
     * before GRAV_APPLE a few entries down.
     */
    public static final RegistryValue<ImmutableAttack> GRASSY_GLIDE = RegistryValue.of(ImmutableAttack.class, "grassy_glide");
    public static final RegistryValue<ImmutableAttack> GRASSY_TERRAIN = RegistryValue.of(ImmutableAttack.class, "grassy_terrain");
    public static final RegistryValue<ImmutableAttack> GRASS_KNOT = RegistryValue.of(ImmutableAttack.class, "grass_knot");
    public static final RegistryValue<ImmutableAttack> GRASS_PLEDGE = RegistryValue.of(ImmutableAttack.class, "grass_pledge");
    public static final RegistryValue<ImmutableAttack> GRASS_WHISTLE = RegistryValue.of(ImmutableAttack.class, "grass_whistle");
    public static final RegistryValue<ImmutableAttack> GRAVITY = RegistryValue.of(ImmutableAttack.class, "gravity");
    public static final RegistryValue<ImmutableAttack> GRAV_APPLE = RegistryValue.of(ImmutableAttack.class, "grav_apple");
    public static final RegistryValue<ImmutableAttack> GROWL = RegistryValue.of(ImmutableAttack.class, "growl");
    public static final RegistryValue<ImmutableAttack> GROWTH = RegistryValue.of(ImmutableAttack.class, "growth");
    public static final RegistryValue<ImmutableAttack> GRUDGE = RegistryValue.of(ImmutableAttack.class, "grudge");
    /**
     * Words inside a name get no special treatment. "Guardian of Alola" and "Guardian Of Alola"
     * both lowercase to the same map key and derive this same registry key.
     */
    public static final RegistryValue<ImmutableAttack> GUARDIAN_OF_ALOLA = RegistryValue.of(ImmutableAttack.class, "guardian_of_alola");
    public static final RegistryValue<ImmutableAttack> GUARD_SPLIT = RegistryValue.of(ImmutableAttack.class, "guard_split");
    public static final RegistryValue<ImmutableAttack> GUARD_SWAP = RegistryValue.of(ImmutableAttack.class, "guard_swap");
    public static final RegistryValue<ImmutableAttack> GUILLOTINE = RegistryValue.of(ImmutableAttack.class, "guillotine");
    public static final RegistryValue<ImmutableAttack> GUNK_SHOT = RegistryValue.of(ImmutableAttack.class, "gunk_shot");
    public static final RegistryValue<ImmutableAttack> GUST = RegistryValue.of(ImmutableAttack.class, "gust");
    /**
     * GYRO_BALL is the last G constant that starts with two letters. The G_MAX_ entries follow it
     * because '_' after 'G' outranks 'Y' at the second character.
     */
    public static final RegistryValue<ImmutableAttack> GYRO_BALL = RegistryValue.of(ImmutableAttack.class, "gyro_ball");
    /**
     * The G-Max keys rely on the hyphen-to-underscore rule: a name such as "G-Max Befuddle"
     * becomes "g_max_befuddle".
     */
    public static final RegistryValue<ImmutableAttack> G_MAX_BEFUDDLE = RegistryValue.of(ImmutableAttack.class, "g_max_befuddle");
    public static final RegistryValue<ImmutableAttack> G_MAX_CANNONADE = RegistryValue.of(ImmutableAttack.class, "g_max_cannonade");
    public static final RegistryValue<ImmutableAttack> G_MAX_CENTIFERNO = RegistryValue.of(ImmutableAttack.class, "g_max_centiferno");
    /**
     * Both passes are needed for a name like "G-Max Chi Strike": it becomes "g-max_chi_strike"
     * after the space pass and this key after the hyphen pass. A name written "GMax Chi Strike"
     * would keep "gmax" and miss this key.
     */
    public static final RegistryValue<ImmutableAttack> G_MAX_CHI_STRIKE = RegistryValue.of(ImmutableAttack.class, "g_max_chi_strike");
    public static final RegistryValue<ImmutableAttack> G_MAX_CUDDLE = RegistryValue.of(ImmutableAttack.class, "g_max_cuddle");
    public static final RegistryValue<ImmutableAttack> G_MAX_DEPLETION = RegistryValue.of(ImmutableAttack.class, "g_max_depletion");
    public static final RegistryValue<ImmutableAttack> G_MAX_DRUM_SOLO = RegistryValue.of(ImmutableAttack.class, "g_max_drum_solo");
    public static final RegistryValue<ImmutableAttack> G_MAX_FINALE = RegistryValue.of(ImmutableAttack.class, "g_max_finale");
    public static final RegistryValue<ImmutableAttack> G_MAX_FIREBALL = RegistryValue.of(ImmutableAttack.class, "g_max_fireball");
    public static final RegistryValue<ImmutableAttack> G_MAX_FOAM_BURST = RegistryValue.of(ImmutableAttack.class, "g_max_foam_burst");
    public static final RegistryValue<ImmutableAttack> G_MAX_GOLD_RUSH = RegistryValue.of(ImmutableAttack.class, "g_max_gold_rush");
    public static final RegistryValue<ImmutableAttack> G_MAX_GRAVITAS = RegistryValue.of(ImmutableAttack.class, "g_max_gravitas");
    public static final RegistryValue<ImmutableAttack> G_MAX_HYDROSNIPE = RegistryValue.of(ImmutableAttack.class, "g_max_hydrosnipe");
    public static final RegistryValue<ImmutableAttack> G_MAX_MALODOR = RegistryValue.of(ImmutableAttack.class, "g_max_malodor");
    public static final RegistryValue<ImmutableAttack> G_MAX_MELTDOWN = RegistryValue.of(ImmutableAttack.class, "g_max_meltdown");
    /**
     * For a name like "G-Max One Blow" the two keys differ in three places: the map key "g-max one
     * blow" against the registry key "g_max_one_blow". Code moving between the two must convert
     * every separator.
     */
    public static final RegistryValue<ImmutableAttack> G_MAX_ONE_BLOW = RegistryValue.of(ImmutableAttack.class, "g_max_one_blow");
    public static final RegistryValue<ImmutableAttack> G_MAX_RAPID_FLOW = RegistryValue.of(ImmutableAttack.class, "g_max_rapid_flow");
    public static final RegistryValue<ImmutableAttack> G_MAX_REPLENISH = RegistryValue.of(ImmutableAttack.class, "g_max_replenish");
    public static final RegistryValue<ImmutableAttack> G_MAX_RESONANCE = RegistryValue.of(ImmutableAttack.class, "g_max_resonance");
    public static final RegistryValue<ImmutableAttack> G_MAX_SANDBLAST = RegistryValue.of(ImmutableAttack.class, "g_max_sandblast");
    public static final RegistryValue<ImmutableAttack> G_MAX_SMITE = RegistryValue.of(ImmutableAttack.class, "g_max_smite");
    public static final RegistryValue<ImmutableAttack> G_MAX_SNOOZE = RegistryValue.of(ImmutableAttack.class, "g_max_snooze");
    public static final RegistryValue<ImmutableAttack> G_MAX_STEELSURGE = RegistryValue.of(ImmutableAttack.class, "g_max_steelsurge");
    public static final RegistryValue<ImmutableAttack> G_MAX_STONESURGE = RegistryValue.of(ImmutableAttack.class, "g_max_stonesurge");
    public static final RegistryValue<ImmutableAttack> G_MAX_STUN_SHOCK = RegistryValue.of(ImmutableAttack.class, "g_max_stun_shock");
    public static final RegistryValue<ImmutableAttack> G_MAX_SWEETNESS = RegistryValue.of(ImmutableAttack.class, "g_max_sweetness");
    public static final RegistryValue<ImmutableAttack> G_MAX_TARTNESS = RegistryValue.of(ImmutableAttack.class, "g_max_tartness");
    public static final RegistryValue<ImmutableAttack> G_MAX_TERROR = RegistryValue.of(ImmutableAttack.class, "g_max_terror");
    public static final RegistryValue<ImmutableAttack> G_MAX_VINE_LASH = RegistryValue.of(ImmutableAttack.class, "g_max_vine_lash");
    public static final RegistryValue<ImmutableAttack> G_MAX_VOLCALITH = RegistryValue.of(ImmutableAttack.class, "g_max_volcalith");
    public static final RegistryValue<ImmutableAttack> G_MAX_VOLT_CRASH = RegistryValue.of(ImmutableAttack.class, "g_max_volt_crash");
    public static final RegistryValue<ImmutableAttack> G_MAX_WILDFIRE = RegistryValue.of(ImmutableAttack.class, "g_max_wildfire");
    public static final RegistryValue<ImmutableAttack> G_MAX_WIND_RAGE = RegistryValue.of(ImmutableAttack.class, "g_max_wind_rage");
    public static final RegistryValue<ImmutableAttack> HAIL = RegistryValue.of(ImmutableAttack.class, "hail");
    public static final RegistryValue<ImmutableAttack> HAMMER_ARM = RegistryValue.of(ImmutableAttack.class, "hammer_arm");
    public static final RegistryValue<ImmutableAttack> HAPPY_HOUR = RegistryValue.of(ImmutableAttack.class, "happy_hour");
    public static final RegistryValue<ImmutableAttack> HARDEN = RegistryValue.of(ImmutableAttack.class, "harden");
    public static final RegistryValue<ImmutableAttack> HAZE = RegistryValue.of(ImmutableAttack.class, "haze");
    /**
     * HEADBUTT and HEADLONG_RUSH come before HEAD_CHARGE and HEAD_SMASH, because 'B' and 'L' both
     * sort below '_' at the fifth character.
     */
    public static final RegistryValue<ImmutableAttack> HEADBUTT = RegistryValue.of(ImmutableAttack.class, "headbutt");
    public static final RegistryValue<ImmutableAttack> HEADLONG_RUSH = RegistryValue.of(ImmutableAttack.class, "headlong_rush");
    public static final RegistryValue<ImmutableAttack> HEAD_CHARGE = RegistryValue.of(ImmutableAttack.class, "head_charge");
    public static final RegistryValue<ImmutableAttack> HEAD_SMASH = RegistryValue.of(ImmutableAttack.class, "head_smash");
    /**
     * HEALING_WISH comes before HEAL_BELL, HEAL_BLOCK, HEAL_ORDER and HEAL_PULSE, because 'I'
     * sorts below '_' at the fifth character.
     */
    public static final RegistryValue<ImmutableAttack> HEALING_WISH = RegistryValue.of(ImmutableAttack.class, "healing_wish");
    public static final RegistryValue<ImmutableAttack> HEAL_BELL = RegistryValue.of(ImmutableAttack.class, "heal_bell");
    public static final RegistryValue<ImmutableAttack> HEAL_BLOCK = RegistryValue.of(ImmutableAttack.class, "heal_block");
    public static final RegistryValue<ImmutableAttack> HEAL_ORDER = RegistryValue.of(ImmutableAttack.class, "heal_order");
    public static final RegistryValue<ImmutableAttack> HEAL_PULSE = RegistryValue.of(ImmutableAttack.class, "heal_pulse");
    public static final RegistryValue<ImmutableAttack> HEART_STAMP = RegistryValue.of(ImmutableAttack.class, "heart_stamp");
    public static final RegistryValue<ImmutableAttack> HEART_SWAP = RegistryValue.of(ImmutableAttack.class, "heart_swap");
    public static final RegistryValue<ImmutableAttack> HEAT_CRASH = RegistryValue.of(ImmutableAttack.class, "heat_crash");
    public static final RegistryValue<ImmutableAttack> HEAT_WAVE = RegistryValue.of(ImmutableAttack.class, "heat_wave");
    public static final RegistryValue<ImmutableAttack> HEAVY_SLAM = RegistryValue.of(ImmutableAttack.class, "heavy_slam");
    public static final RegistryValue<ImmutableAttack> HELPING_HAND = RegistryValue.of(ImmutableAttack.class, "helping_hand");
    public static final RegistryValue<ImmutableAttack> HEX = RegistryValue.of(ImmutableAttack.class, "hex");
    /**
     * A name carrying extra words, such as "Hidden Power Fire", would derive "hidden_power_fire".
     * Only the exact string "hidden_power" reaches this constant.
     */
    public static final RegistryValue<ImmutableAttack> HIDDEN_POWER = RegistryValue.of(ImmutableAttack.class, "hidden_power");
    public static final RegistryValue<ImmutableAttack> HIGH_HORSEPOWER = RegistryValue.of(ImmutableAttack.class, "high_horsepower");
    /**
     * "high_jump_kick" ends with "jump_kick", the key a few entries down. Keys are compared whole,
     * so neither ever stands in for the other.
     */
    public static final RegistryValue<ImmutableAttack> HIGH_JUMP_KICK = RegistryValue.of(ImmutableAttack.class, "high_jump_kick");
    public static final RegistryValue<ImmutableAttack> HOLD_BACK = RegistryValue.of(ImmutableAttack.class, "hold_back");
    public static final RegistryValue<ImmutableAttack> HOLD_HANDS = RegistryValue.of(ImmutableAttack.class, "hold_hands");
    public static final RegistryValue<ImmutableAttack> HONE_CLAWS = RegistryValue.of(ImmutableAttack.class, "hone_claws");
    public static final RegistryValue<ImmutableAttack> HORN_ATTACK = RegistryValue.of(ImmutableAttack.class, "horn_attack");
    public static final RegistryValue<ImmutableAttack> HORN_DRILL = RegistryValue.of(ImmutableAttack.class, "horn_drill");
    public static final RegistryValue<ImmutableAttack> HORN_LEECH = RegistryValue.of(ImmutableAttack.class, "horn_leech");
    public static final RegistryValue<ImmutableAttack> HOWL = RegistryValue.of(ImmutableAttack.class, "howl");
    public static final RegistryValue<ImmutableAttack> HURRICANE = RegistryValue.of(ImmutableAttack.class, "hurricane");
    public static final RegistryValue<ImmutableAttack> HYDRO_CANNON = RegistryValue.of(ImmutableAttack.class, "hydro_cannon");
    public static final RegistryValue<ImmutableAttack> HYDRO_PUMP = RegistryValue.of(ImmutableAttack.class, "hydro_pump");
    public static final RegistryValue<ImmutableAttack> HYDRO_STEAM = RegistryValue.of(ImmutableAttack.class, "hydro_steam");
    public static final RegistryValue<ImmutableAttack> HYDRO_VORTEX = RegistryValue.of(ImmutableAttack.class, "hydro_vortex");
    /**
     * HYPERSPACE_FURY and HYPERSPACE_HOLE come before HYPER_BEAM and the other HYPER_ entries,
     * because 'S' sorts below '_' at the sixth character.
     */
    public static final RegistryValue<ImmutableAttack> HYPERSPACE_FURY = RegistryValue.of(ImmutableAttack.class, "hyperspace_fury");
    public static final RegistryValue<ImmutableAttack> HYPERSPACE_HOLE = RegistryValue.of(ImmutableAttack.class, "hyperspace_hole");
    public static final RegistryValue<ImmutableAttack> HYPER_BEAM = RegistryValue.of(ImmutableAttack.class, "hyper_beam");
    public static final RegistryValue<ImmutableAttack> HYPER_DRILL = RegistryValue.of(ImmutableAttack.class, "hyper_drill");
    public static final RegistryValue<ImmutableAttack> HYPER_FANG = RegistryValue.of(ImmutableAttack.class, "hyper_fang");
    public static final RegistryValue<ImmutableAttack> HYPER_VOICE = RegistryValue.of(ImmutableAttack.class, "hyper_voice");
    public static final RegistryValue<ImmutableAttack> HYPNOSIS = RegistryValue.of(ImmutableAttack.class, "hypnosis");
    /**
     * addAttack lowercases with Locale.ROOT before it replaces separators, so a name starting with
     * an uppercase 'I' derives "ice_ball" whatever the default locale is. Every key here that
     * starts with 'i' depends on that.
     */
    public static final RegistryValue<ImmutableAttack> ICE_BALL = RegistryValue.of(ImmutableAttack.class, "ice_ball");
    public static final RegistryValue<ImmutableAttack> ICE_BEAM = RegistryValue.of(ImmutableAttack.class, "ice_beam");
    public static final RegistryValue<ImmutableAttack> ICE_BURN = RegistryValue.of(ImmutableAttack.class, "ice_burn");
    public static final RegistryValue<ImmutableAttack> ICE_FANG = RegistryValue.of(ImmutableAttack.class, "ice_fang");
    public static final RegistryValue<ImmutableAttack> ICE_HAMMER = RegistryValue.of(ImmutableAttack.class, "ice_hammer");
    public static final RegistryValue<ImmutableAttack> ICE_PUNCH = RegistryValue.of(ImmutableAttack.class, "ice_punch");
    public static final RegistryValue<ImmutableAttack> ICE_SHARD = RegistryValue.of(ImmutableAttack.class, "ice_shard");
    public static final RegistryValue<ImmutableAttack> ICE_SPINNER = RegistryValue.of(ImmutableAttack.class, "ice_spinner");
    public static final RegistryValue<ImmutableAttack> ICICLE_CRASH = RegistryValue.of(ImmutableAttack.class, "icicle_crash");
    public static final RegistryValue<ImmutableAttack> ICICLE_SPEAR = RegistryValue.of(ImmutableAttack.class, "icicle_spear");
    public static final RegistryValue<ImmutableAttack> ICY_WIND = RegistryValue.of(ImmutableAttack.class, "icy_wind");
    public static final RegistryValue<ImmutableAttack> IMPRISON = RegistryValue.of(ImmutableAttack.class, "imprison");
    public static final RegistryValue<ImmutableAttack> INCINERATE = RegistryValue.of(ImmutableAttack.class, "incinerate");
    public static final RegistryValue<ImmutableAttack> INFERNAL_PARADE = RegistryValue.of(ImmutableAttack.class, "infernal_parade");
    public static final RegistryValue<ImmutableAttack> INFERNO = RegistryValue.of(ImmutableAttack.class, "inferno");
    public static final RegistryValue<ImmutableAttack> INFERNO_OVERDRIVE = RegistryValue.of(ImmutableAttack.class, "inferno_overdrive");
    public static final RegistryValue<ImmutableAttack> INFESTATION = RegistryValue.of(ImmutableAttack.class, "infestation");
    public static final RegistryValue<ImmutableAttack> INGRAIN = RegistryValue.of(ImmutableAttack.class, "ingrain");
    public static final RegistryValue<ImmutableAttack> INSTRUCT = RegistryValue.of(ImmutableAttack.class, "instruct");
    public static final RegistryValue<ImmutableAttack> ION_DELUGE = RegistryValue.of(ImmutableAttack.class, "ion_deluge");
    public static final RegistryValue<ImmutableAttack> IRON_DEFENSE = RegistryValue.of(ImmutableAttack.class, "iron_defense");
    public static final RegistryValue<ImmutableAttack> IRON_HEAD = RegistryValue.of(ImmutableAttack.class, "iron_head");
    public static final RegistryValue<ImmutableAttack> IRON_TAIL = RegistryValue.of(ImmutableAttack.class, "iron_tail");
    public static final RegistryValue<ImmutableAttack> JAW_LOCK = RegistryValue.of(ImmutableAttack.class, "jaw_lock");
    public static final RegistryValue<ImmutableAttack> JET_PUNCH = RegistryValue.of(ImmutableAttack.class, "jet_punch");
    /**
     * The key is compared exactly as spelled. A name spelled "Judgement" would derive "judgement",
     * which is a different string from this one.
     */
    public static final RegistryValue<ImmutableAttack> JUDGMENT = RegistryValue.of(ImmutableAttack.class, "judgment");
    public static final RegistryValue<ImmutableAttack> JUMP_KICK = RegistryValue.of(ImmutableAttack.class, "jump_kick");
    public static final RegistryValue<ImmutableAttack> JUNGLE_HEALING = RegistryValue.of(ImmutableAttack.class, "jungle_healing");
    public static final RegistryValue<ImmutableAttack> KARATE_CHOP = RegistryValue.of(ImmutableAttack.class, "karate_chop");
    public static final RegistryValue<ImmutableAttack> KINESIS = RegistryValue.of(ImmutableAttack.class, "kinesis");
    /**
     * Like FORESTS_CURSE, this key has no apostrophe. It only matches if the registered name has
     * none.
     */
    public static final RegistryValue<ImmutableAttack> KINGS_SHIELD = RegistryValue.of(ImmutableAttack.class, "kings_shield");
    public static final RegistryValue<ImmutableAttack> KNOCK_OFF = RegistryValue.of(ImmutableAttack.class, "knock_off");
    public static final RegistryValue<ImmutableAttack> KOWTOW_CLEAVE = RegistryValue.of(ImmutableAttack.class, "kowtow_cleave");
    /**
     * Like FORESTS_CURSE, this key has no apostrophe. It only matches if the registered name has
     * none.
     */
    public static final RegistryValue<ImmutableAttack> LANDS_WRATH = RegistryValue.of(ImmutableAttack.class, "lands_wrath");
    public static final RegistryValue<ImmutableAttack> LASER_FOCUS = RegistryValue.of(ImmutableAttack.class, "laser_focus");
    public static final RegistryValue<ImmutableAttack> LASH_OUT = RegistryValue.of(ImmutableAttack.class, "lash_out");
    public static final RegistryValue<ImmutableAttack> LAST_RESORT = RegistryValue.of(ImmutableAttack.class, "last_resort");
    public static final RegistryValue<ImmutableAttack> LAST_RESPECTS = RegistryValue.of(ImmutableAttack.class, "last_respects");
    public static final RegistryValue<ImmutableAttack> LAVA_PLUME = RegistryValue.of(ImmutableAttack.class, "lava_plume");
    /**
     * LEAFAGE comes before LEAF_BLADE, LEAF_STORM and LEAF_TORNADO, because 'A' sorts below '_' at
     * the fifth character.
     */
    public static final RegistryValue<ImmutableAttack> LEAFAGE = RegistryValue.of(ImmutableAttack.class, "leafage");
    public static final RegistryValue<ImmutableAttack> LEAF_BLADE = RegistryValue.of(ImmutableAttack.class, "leaf_blade");
    public static final RegistryValue<ImmutableAttack> LEAF_STORM = RegistryValue.of(ImmutableAttack.class, "leaf_storm");
    public static final RegistryValue<ImmutableAttack> LEAF_TORNADO = RegistryValue.of(ImmutableAttack.class, "leaf_tornado");
    public static final RegistryValue<ImmutableAttack> LEECH_LIFE = RegistryValue.of(ImmutableAttack.class, "leech_life");
    public static final RegistryValue<ImmutableAttack> LEECH_SEED = RegistryValue.of(ImmutableAttack.class, "leech_seed");
    public static final RegistryValue<ImmutableAttack> LEER = RegistryValue.of(ImmutableAttack.class, "leer");
    /**
     * Like FORESTS_CURSE, this key has no apostrophe. It only matches if the registered name has
     * none.
     */
    public static final RegistryValue<ImmutableAttack> LETS_SNUGGLE_FOREVER = RegistryValue.of(ImmutableAttack.class, "lets_snuggle_forever");
    public static final RegistryValue<ImmutableAttack> LICK = RegistryValue.of(ImmutableAttack.class, "lick");
    public static final RegistryValue<ImmutableAttack> LIFE_DEW = RegistryValue.of(ImmutableAttack.class, "life_dew");
    public static final RegistryValue<ImmutableAttack> LIGHT_OF_RUIN = RegistryValue.of(ImmutableAttack.class, "light_of_ruin");
    public static final RegistryValue<ImmutableAttack> LIGHT_SCREEN = RegistryValue.of(ImmutableAttack.class, "light_screen");
    /**
     * Each separator is replaced one for one, and replace() swaps characters without adding or
     * removing any. The key therefore has exactly as many characters as the name: 24 here, with
     * four underscores.
     */
    public static final RegistryValue<ImmutableAttack> LIGHT_THAT_BURNS_THE_SKY = RegistryValue.of(ImmutableAttack.class, "light_that_burns_the_sky");
    public static final RegistryValue<ImmutableAttack> LIQUIDATION = RegistryValue.of(ImmutableAttack.class, "liquidation");
    /**
     * Lowercasing comes first, so "Lock-On", "LOCK-ON" and "lock on" all derive this registry key.
     * Their map keys are "lock-on" and "lock on", which differ, so only the name-based lookups
     * notice the separator.
     */
    public static final RegistryValue<ImmutableAttack> LOCK_ON = RegistryValue.of(ImmutableAttack.class, "lock_on");
    public static final RegistryValue<ImmutableAttack> LOVELY_KISS = RegistryValue.of(ImmutableAttack.class, "lovely_kiss");
    public static final RegistryValue<ImmutableAttack> LOW_KICK = RegistryValue.of(ImmutableAttack.class, "low_kick");
    public static final RegistryValue<ImmutableAttack> LOW_SWEEP = RegistryValue.of(ImmutableAttack.class, "low_sweep");
    public static final RegistryValue<ImmutableAttack> LUCKY_CHANT = RegistryValue.of(ImmutableAttack.class, "lucky_chant");
    public static final RegistryValue<ImmutableAttack> LUMINA_CRASH = RegistryValue.of(ImmutableAttack.class, "lumina_crash");
    public static final RegistryValue<ImmutableAttack> LUNAR_BLESSING = RegistryValue.of(ImmutableAttack.class, "lunar_blessing");
    public static final RegistryValue<ImmutableAttack> LUNAR_DANCE = RegistryValue.of(ImmutableAttack.class, "lunar_dance");
    public static final RegistryValue<ImmutableAttack> LUNGE = RegistryValue.of(ImmutableAttack.class, "lunge");
    public static final RegistryValue<ImmutableAttack> LUSTER_PURGE = RegistryValue.of(ImmutableAttack.class, "luster_purge");
    public static final RegistryValue<ImmutableAttack> MACH_PUNCH = RegistryValue.of(ImmutableAttack.class, "mach_punch");
    /**
     * MAGICAL_LEAF comes before MAGIC_COAT, MAGIC_POWDER and MAGIC_ROOM, because 'A' sorts below
     * '_' at the sixth character.
     */
    public static final RegistryValue<ImmutableAttack> MAGICAL_LEAF = RegistryValue.of(ImmutableAttack.class, "magical_leaf");
    public static final RegistryValue<ImmutableAttack> MAGIC_COAT = RegistryValue.of(ImmutableAttack.class, "magic_coat");
    public static final RegistryValue<ImmutableAttack> MAGIC_POWDER = RegistryValue.of(ImmutableAttack.class, "magic_powder");
    public static final RegistryValue<ImmutableAttack> MAGIC_ROOM = RegistryValue.of(ImmutableAttack.class, "magic_room");
    public static final RegistryValue<ImmutableAttack> MAGMA_STORM = RegistryValue.of(ImmutableAttack.class, "magma_storm");
    /**
     * MAGNETIC_FLUX comes before MAGNET_BOMB and MAGNET_RISE, because 'I' sorts below '_' at the
     * seventh character.
     */
    public static final RegistryValue<ImmutableAttack> MAGNETIC_FLUX = RegistryValue.of(ImmutableAttack.class, "magnetic_flux");
    public static final RegistryValue<ImmutableAttack> MAGNET_BOMB = RegistryValue.of(ImmutableAttack.class, "magnet_bomb");
    public static final RegistryValue<ImmutableAttack> MAGNET_RISE = RegistryValue.of(ImmutableAttack.class, "magnet_rise");
    public static final RegistryValue<ImmutableAttack> MAGNITUDE = RegistryValue.of(ImmutableAttack.class, "magnitude");
    public static final RegistryValue<ImmutableAttack> MAKE_IT_RAIN = RegistryValue.of(ImmutableAttack.class, "make_it_rain");
    public static final RegistryValue<ImmutableAttack> MALICIOUS_MOONSAULT = RegistryValue.of(ImmutableAttack.class, "malicious_moonsault");
    public static final RegistryValue<ImmutableAttack> MAT_BLOCK = RegistryValue.of(ImmutableAttack.class, "mat_block");
    /**
     * The MAX_ block follows MAT_BLOCK because 'T' sorts below 'X', and it precedes MEAN_LOOK.
     * Inside the block plain letter order applies, since each key has a single word after "max_".
     */
    public static final RegistryValue<ImmutableAttack> MAX_AIRSTREAM = RegistryValue.of(ImmutableAttack.class, "max_airstream");
    public static final RegistryValue<ImmutableAttack> MAX_DARKNESS = RegistryValue.of(ImmutableAttack.class, "max_darkness");
    /**
     * "max_flare" and the g_max_ keys share only part of their text. The registry compares whole
     * keys, so the max_ and g_max_ entries never resolve to one another.
     */
    public static final RegistryValue<ImmutableAttack> MAX_FLARE = RegistryValue.of(ImmutableAttack.class, "max_flare");
    public static final RegistryValue<ImmutableAttack> MAX_FLUTTERBY = RegistryValue.of(ImmutableAttack.class, "max_flutterby");
    public static final RegistryValue<ImmutableAttack> MAX_GEYSER = RegistryValue.of(ImmutableAttack.class, "max_geyser");
    public static final RegistryValue<ImmutableAttack> MAX_GUARD = RegistryValue.of(ImmutableAttack.class, "max_guard");
    public static final RegistryValue<ImmutableAttack> MAX_HAILSTORM = RegistryValue.of(ImmutableAttack.class, "max_hailstorm");
    public static final RegistryValue<ImmutableAttack> MAX_KNUCKLE = RegistryValue.of(ImmutableAttack.class, "max_knuckle");
    public static final RegistryValue<ImmutableAttack> MAX_LIGHTNING = RegistryValue.of(ImmutableAttack.class, "max_lightning");
    public static final RegistryValue<ImmutableAttack> MAX_MINDSTORM = RegistryValue.of(ImmutableAttack.class, "max_mindstorm");
    public static final RegistryValue<ImmutableAttack> MAX_OOZE = RegistryValue.of(ImmutableAttack.class, "max_ooze");
    public static final RegistryValue<ImmutableAttack> MAX_OVERGROWTH = RegistryValue.of(ImmutableAttack.class, "max_overgrowth");
    public static final RegistryValue<ImmutableAttack> MAX_PHANTASM = RegistryValue.of(ImmutableAttack.class, "max_phantasm");
    public static final RegistryValue<ImmutableAttack> MAX_QUAKE = RegistryValue.of(ImmutableAttack.class, "max_quake");
    public static final RegistryValue<ImmutableAttack> MAX_ROCKFALL = RegistryValue.of(ImmutableAttack.class, "max_rockfall");
    public static final RegistryValue<ImmutableAttack> MAX_STARFALL = RegistryValue.of(ImmutableAttack.class, "max_starfall");
    public static final RegistryValue<ImmutableAttack> MAX_STEELSPIKE = RegistryValue.of(ImmutableAttack.class, "max_steelspike");
    public static final RegistryValue<ImmutableAttack> MAX_STRIKE = RegistryValue.of(ImmutableAttack.class, "max_strike");
    public static final RegistryValue<ImmutableAttack> MAX_WYRMWIND = RegistryValue.of(ImmutableAttack.class, "max_wyrmwind");
    public static final RegistryValue<ImmutableAttack> MEAN_LOOK = RegistryValue.of(ImmutableAttack.class, "mean_look");
    public static final RegistryValue<ImmutableAttack> MEDITATE = RegistryValue.of(ImmutableAttack.class, "meditate");
    /**
     * MEGAHORN comes before MEGA_DRAIN, MEGA_KICK and MEGA_PUNCH, because 'H' sorts below '_' at
     * the fifth character.
     */
    public static final RegistryValue<ImmutableAttack> MEGAHORN = RegistryValue.of(ImmutableAttack.class, "megahorn");
    public static final RegistryValue<ImmutableAttack> MEGA_DRAIN = RegistryValue.of(ImmutableAttack.class, "mega_drain");
    public static final RegistryValue<ImmutableAttack> MEGA_KICK = RegistryValue.of(ImmutableAttack.class, "mega_kick");
    public static final RegistryValue<ImmutableAttack> MEGA_PUNCH = RegistryValue.of(ImmutableAttack.class, "mega_punch");
    public static final RegistryValue<ImmutableAttack> MEMENTO = RegistryValue.of(ImmutableAttack.class, "memento");
    public static final RegistryValue<ImmutableAttack> MENACING_MOONRAZE_MAELSTROM = RegistryValue.of(ImmutableAttack.class, "menacing_moonraze_maelstrom");
    public static final RegistryValue<ImmutableAttack> METAL_BURST = RegistryValue.of(ImmutableAttack.class, "metal_burst");
    public static final RegistryValue<ImmutableAttack> METAL_CLAW = RegistryValue.of(ImmutableAttack.class, "metal_claw");
    public static final RegistryValue<ImmutableAttack> METAL_SOUND = RegistryValue.of(ImmutableAttack.class, "metal_sound");
    public static final RegistryValue<ImmutableAttack> METEOR_ASSAULT = RegistryValue.of(ImmutableAttack.class, "meteor_assault");
    public static final RegistryValue<ImmutableAttack> METEOR_BEAM = RegistryValue.of(ImmutableAttack.class, "meteor_beam");
    public static final RegistryValue<ImmutableAttack> METEOR_MASH = RegistryValue.of(ImmutableAttack.class, "meteor_mash");
    public static final RegistryValue<ImmutableAttack> METRONOME = RegistryValue.of(ImmutableAttack.class, "metronome");
    /**
     * ME_FIRST follows METRONOME rather than preceding MEAN_LOOK, because at the third character
     * '_' (95) outranks both 'A' and 'T'. As a key, "me_first" would sort before "mean_look",
     * because '_' is below 'a'.
     */
    public static final RegistryValue<ImmutableAttack> ME_FIRST = RegistryValue.of(ImmutableAttack.class, "me_first");
    public static final RegistryValue<ImmutableAttack> MIGHTY_CLEAVE = RegistryValue.of(ImmutableAttack.class, "mighty_cleave");
    public static final RegistryValue<ImmutableAttack> MILK_DRINK = RegistryValue.of(ImmutableAttack.class, "milk_drink");
    public static final RegistryValue<ImmutableAttack> MIMIC = RegistryValue.of(ImmutableAttack.class, "mimic");
    public static final RegistryValue<ImmutableAttack> MIND_BLOWN = RegistryValue.of(ImmutableAttack.class, "mind_blown");
    public static final RegistryValue<ImmutableAttack> MIND_READER = RegistryValue.of(ImmutableAttack.class, "mind_reader");
    public static final RegistryValue<ImmutableAttack> MINIMIZE = RegistryValue.of(ImmutableAttack.class, "minimize");
    public static final RegistryValue<ImmutableAttack> MIRACLE_EYE = RegistryValue.of(ImmutableAttack.class, "miracle_eye");
    public static final RegistryValue<ImmutableAttack> MIRROR_COAT = RegistryValue.of(ImmutableAttack.class, "mirror_coat");
    public static final RegistryValue<ImmutableAttack> MIRROR_MOVE = RegistryValue.of(ImmutableAttack.class, "mirror_move");
    public static final RegistryValue<ImmutableAttack> MIRROR_SHOT = RegistryValue.of(ImmutableAttack.class, "mirror_shot");
    public static final RegistryValue<ImmutableAttack> MIST = RegistryValue.of(ImmutableAttack.class, "mist");
    /**
     * The MISTY_ entries come before MIST_BALL because 'Y' sorts below '_' at the fifth character.
     */
    public static final RegistryValue<ImmutableAttack> MISTY_EXPLOSION = RegistryValue.of(ImmutableAttack.class, "misty_explosion");
    public static final RegistryValue<ImmutableAttack> MISTY_TERRAIN = RegistryValue.of(ImmutableAttack.class, "misty_terrain");
    public static final RegistryValue<ImmutableAttack> MIST_BALL = RegistryValue.of(ImmutableAttack.class, "mist_ball");
    public static final RegistryValue<ImmutableAttack> MOONBLAST = RegistryValue.of(ImmutableAttack.class, "moonblast");
    public static final RegistryValue<ImmutableAttack> MOONGEIST_BEAM = RegistryValue.of(ImmutableAttack.class, "moongeist_beam");
    public static final RegistryValue<ImmutableAttack> MOONLIGHT = RegistryValue.of(ImmutableAttack.class, "moonlight");
    public static final RegistryValue<ImmutableAttack> MORNING_SUN = RegistryValue.of(ImmutableAttack.class, "morning_sun");
    public static final RegistryValue<ImmutableAttack> MORTAL_SPIN = RegistryValue.of(ImmutableAttack.class, "mortal_spin");
    public static final RegistryValue<ImmutableAttack> MOUNTAIN_GALE = RegistryValue.of(ImmutableAttack.class, "mountain_gale");
    /**
     * MUDDY_WATER comes before MUD_BOMB, MUD_SHOT, MUD_SLAP and MUD_SPORT, because 'D' sorts below
     * '_' at the fourth character.
     */
    public static final RegistryValue<ImmutableAttack> MUDDY_WATER = RegistryValue.of(ImmutableAttack.class, "muddy_water");
    public static final RegistryValue<ImmutableAttack> MUD_BOMB = RegistryValue.of(ImmutableAttack.class, "mud_bomb");
    public static final RegistryValue<ImmutableAttack> MUD_SHOT = RegistryValue.of(ImmutableAttack.class, "mud_shot");
    public static final RegistryValue<ImmutableAttack> MUD_SLAP = RegistryValue.of(ImmutableAttack.class, "mud_slap");
    public static final RegistryValue<ImmutableAttack> MUD_SPORT = RegistryValue.of(ImmutableAttack.class, "mud_sport");
    /**
     * Suppose the name is "Multi-Attack". Its map key is then "multi-attack". A lookup with "multi
     * attack" misses the map in getAttackBase, and it finds the attack only if the attack's
     * localized name equals that text.
     */
    public static final RegistryValue<ImmutableAttack> MULTI_ATTACK = RegistryValue.of(ImmutableAttack.class, "multi_attack");
    public static final RegistryValue<ImmutableAttack> MYSTICAL_FIRE = RegistryValue.of(ImmutableAttack.class, "mystical_fire");
    public static final RegistryValue<ImmutableAttack> MYSTICAL_POWER = RegistryValue.of(ImmutableAttack.class, "mystical_power");
    public static final RegistryValue<ImmutableAttack> NASTY_PLOT = RegistryValue.of(ImmutableAttack.class, "nasty_plot");
    public static final RegistryValue<ImmutableAttack> NATURAL_GIFT = RegistryValue.of(ImmutableAttack.class, "natural_gift");
    /**
     * Like FORESTS_CURSE, this key has no apostrophe. It only matches if the registered name has
     * none.
     */
    public static final RegistryValue<ImmutableAttack> NATURES_MADNESS = RegistryValue.of(ImmutableAttack.class, "natures_madness");
    /**
     * NATURES_MADNESS, just above, comes before NATURE_POWER because 'S' sorts below '_' at the
     * seventh character.
     */
    public static final RegistryValue<ImmutableAttack> NATURE_POWER = RegistryValue.of(ImmutableAttack.class, "nature_power");
    public static final RegistryValue<ImmutableAttack> NEEDLE_ARM = RegistryValue.of(ImmutableAttack.class, "needle_arm");
    /**
     * A name mixing both separators shows why both replace() calls are needed. "Never-Ending
     * Nightmare" is "never-ending_nightmare" after the space pass, and only the hyphen pass turns
     * it into this key.
     */
    public static final RegistryValue<ImmutableAttack> NEVER_ENDING_NIGHTMARE = RegistryValue.of(ImmutableAttack.class, "never_ending_nightmare");
    /**
     * NIGHTMARE comes before NIGHT_DAZE, NIGHT_SHADE and NIGHT_SLASH, because 'M' sorts below '_'
     * at the sixth character. It is still a separate key from all of them.
     */
    public static final RegistryValue<ImmutableAttack> NIGHTMARE = RegistryValue.of(ImmutableAttack.class, "nightmare");
    public static final RegistryValue<ImmutableAttack> NIGHT_DAZE = RegistryValue.of(ImmutableAttack.class, "night_daze");
    public static final RegistryValue<ImmutableAttack> NIGHT_SHADE = RegistryValue.of(ImmutableAttack.class, "night_shade");
    public static final RegistryValue<ImmutableAttack> NIGHT_SLASH = RegistryValue.of(ImmutableAttack.class, "night_slash");
    /**
     * NOBLE_ROAR comes before NO_RETREAT, because at the third character 'B' is compared with '_'
     * and the letter sorts first.
     */
    public static final RegistryValue<ImmutableAttack> NOBLE_ROAR = RegistryValue.of(ImmutableAttack.class, "noble_roar");
    public static final RegistryValue<ImmutableAttack> NO_RETREAT = RegistryValue.of(ImmutableAttack.class, "no_retreat");
    public static final RegistryValue<ImmutableAttack> NUZZLE = RegistryValue.of(ImmutableAttack.class, "nuzzle");
    public static final RegistryValue<ImmutableAttack> OBLIVION_WING = RegistryValue.of(ImmutableAttack.class, "oblivion_wing");
    public static final RegistryValue<ImmutableAttack> OBSTRUCT = RegistryValue.of(ImmutableAttack.class, "obstruct");
    public static final RegistryValue<ImmutableAttack> OCEANIC_OPERETTA = RegistryValue.of(ImmutableAttack.class, "oceanic_operetta");
    public static final RegistryValue<ImmutableAttack> OCTAZOOKA = RegistryValue.of(ImmutableAttack.class, "octazooka");
    public static final RegistryValue<ImmutableAttack> OCTOLOCK = RegistryValue.of(ImmutableAttack.class, "octolock");
    public static final RegistryValue<ImmutableAttack> ODOR_SLEUTH = RegistryValue.of(ImmutableAttack.class, "odor_sleuth");
    public static final RegistryValue<ImmutableAttack> OMINOUS_WIND = RegistryValue.of(ImmutableAttack.class, "ominous_wind");
    public static final RegistryValue<ImmutableAttack> ORDER_UP = RegistryValue.of(ImmutableAttack.class, "order_up");
    public static final RegistryValue<ImmutableAttack> ORIGIN_PULSE = RegistryValue.of(ImmutableAttack.class, "origin_pulse");
    public static final RegistryValue<ImmutableAttack> OUTRAGE = RegistryValue.of(ImmutableAttack.class, "outrage");
    public static final RegistryValue<ImmutableAttack> OVERDRIVE = RegistryValue.of(ImmutableAttack.class, "overdrive");
    public static final RegistryValue<ImmutableAttack> OVERHEAT = RegistryValue.of(ImmutableAttack.class, "overheat");
    public static final RegistryValue<ImmutableAttack> PAIN_SPLIT = RegistryValue.of(ImmutableAttack.class, "pain_split");
    public static final RegistryValue<ImmutableAttack> PARABOLIC_CHARGE = RegistryValue.of(ImmutableAttack.class, "parabolic_charge");
    public static final RegistryValue<ImmutableAttack> PARTING_SHOT = RegistryValue.of(ImmutableAttack.class, "parting_shot");
    public static final RegistryValue<ImmutableAttack> PAYBACK = RegistryValue.of(ImmutableAttack.class, "payback");
    public static final RegistryValue<ImmutableAttack> PAY_DAY = RegistryValue.of(ImmutableAttack.class, "pay_day");
    public static final RegistryValue<ImmutableAttack> PECK = RegistryValue.of(ImmutableAttack.class, "peck");
    public static final RegistryValue<ImmutableAttack> PERISH_SONG = RegistryValue.of(ImmutableAttack.class, "perish_song");
    public static final RegistryValue<ImmutableAttack> PETAL_BLIZZARD = RegistryValue.of(ImmutableAttack.class, "petal_blizzard");
    public static final RegistryValue<ImmutableAttack> PETAL_DANCE = RegistryValue.of(ImmutableAttack.class, "petal_dance");
    public static final RegistryValue<ImmutableAttack> PHANTOM_FORCE = RegistryValue.of(ImmutableAttack.class, "phantom_force");
    public static final RegistryValue<ImmutableAttack> PHOTON_GEYSER = RegistryValue.of(ImmutableAttack.class, "photon_geyser");
    public static final RegistryValue<ImmutableAttack> PIKA_PAPOW = RegistryValue.of(ImmutableAttack.class, "pika_papow");
    public static final RegistryValue<ImmutableAttack> PIN_MISSILE = RegistryValue.of(ImmutableAttack.class, "pin_missile");
    public static final RegistryValue<ImmutableAttack> PLASMA_FISTS = RegistryValue.of(ImmutableAttack.class, "plasma_fists");
    public static final RegistryValue<ImmutableAttack> PLAY_NICE = RegistryValue.of(ImmutableAttack.class, "play_nice");
    public static final RegistryValue<ImmutableAttack> PLAY_ROUGH = RegistryValue.of(ImmutableAttack.class, "play_rough");
    public static final RegistryValue<ImmutableAttack> PLUCK = RegistryValue.of(ImmutableAttack.class, "pluck");
    public static final RegistryValue<ImmutableAttack> POISON_FANG = RegistryValue.of(ImmutableAttack.class, "poison_fang");
    public static final RegistryValue<ImmutableAttack> POISON_GAS = RegistryValue.of(ImmutableAttack.class, "poison_gas");
    public static final RegistryValue<ImmutableAttack> POISON_JAB = RegistryValue.of(ImmutableAttack.class, "poison_jab");
    public static final RegistryValue<ImmutableAttack> POISON_POWDER = RegistryValue.of(ImmutableAttack.class, "poison_powder");
    public static final RegistryValue<ImmutableAttack> POISON_STING = RegistryValue.of(ImmutableAttack.class, "poison_sting");
    public static final RegistryValue<ImmutableAttack> POISON_TAIL = RegistryValue.of(ImmutableAttack.class, "poison_tail");
    public static final RegistryValue<ImmutableAttack> POLLEN_PUFF = RegistryValue.of(ImmutableAttack.class, "pollen_puff");
    public static final RegistryValue<ImmutableAttack> POLTERGEIST = RegistryValue.of(ImmutableAttack.class, "poltergeist");
    public static final RegistryValue<ImmutableAttack> POPULATION_BOMB = RegistryValue.of(ImmutableAttack.class, "population_bomb");
    public static final RegistryValue<ImmutableAttack> POUNCE = RegistryValue.of(ImmutableAttack.class, "pounce");
    public static final RegistryValue<ImmutableAttack> POUND = RegistryValue.of(ImmutableAttack.class, "pound");
    /**
     * Several keys contain the word "powder", for example "powder_snow", "poison_powder",
     * "rage_powder", "sleep_powder" and "magic_powder". Each one resolves only its own exact
     * string.
     */
    public static final RegistryValue<ImmutableAttack> POWDER = RegistryValue.of(ImmutableAttack.class, "powder");
    public static final RegistryValue<ImmutableAttack> POWDER_SNOW = RegistryValue.of(ImmutableAttack.class, "powder_snow");
    public static final RegistryValue<ImmutableAttack> POWER_GEM = RegistryValue.of(ImmutableAttack.class, "power_gem");
    public static final RegistryValue<ImmutableAttack> POWER_SHIFT = RegistryValue.of(ImmutableAttack.class, "power_shift");
    public static final RegistryValue<ImmutableAttack> POWER_SPLIT = RegistryValue.of(ImmutableAttack.class, "power_split");
    public static final RegistryValue<ImmutableAttack> POWER_SWAP = RegistryValue.of(ImmutableAttack.class, "power_swap");
    public static final RegistryValue<ImmutableAttack> POWER_TRICK = RegistryValue.of(ImmutableAttack.class, "power_trick");
    public static final RegistryValue<ImmutableAttack> POWER_TRIP = RegistryValue.of(ImmutableAttack.class, "power_trip");
    /**
     * "Power-Up Punch" needs both passes. It becomes "power-up_punch" after the space pass and
     * this key after the hyphen pass.
     */
    public static final RegistryValue<ImmutableAttack> POWER_UP_PUNCH = RegistryValue.of(ImmutableAttack.class, "power_up_punch");
    public static final RegistryValue<ImmutableAttack> POWER_WHIP = RegistryValue.of(ImmutableAttack.class, "power_whip");
    public static final RegistryValue<ImmutableAttack> PRECIPICE_BLADES = RegistryValue.of(ImmutableAttack.class, "precipice_blades");
    public static final RegistryValue<ImmutableAttack> PRESENT = RegistryValue.of(ImmutableAttack.class, "present");
    public static final RegistryValue<ImmutableAttack> PRISMATIC_LASER = RegistryValue.of(ImmutableAttack.class, "prismatic_laser");
    public static final RegistryValue<ImmutableAttack> PROTECT = RegistryValue.of(ImmutableAttack.class, "protect");
    public static final RegistryValue<ImmutableAttack> PSYBEAM = RegistryValue.of(ImmutableAttack.class, "psybeam");
    public static final RegistryValue<ImmutableAttack> PSYBLADE = RegistryValue.of(ImmutableAttack.class, "psyblade");
    /**
     * getAttackBase("psychic") hits only the map key "psychic". "psychic fangs" and "psychic
     * terrain" are separate keys, and the direct lookup never returns them for the shorter query.
     */
    public static final RegistryValue<ImmutableAttack> PSYCHIC = RegistryValue.of(ImmutableAttack.class, "psychic");
    public static final RegistryValue<ImmutableAttack> PSYCHIC_FANGS = RegistryValue.of(ImmutableAttack.class, "psychic_fangs");
    public static final RegistryValue<ImmutableAttack> PSYCHIC_TERRAIN = RegistryValue.of(ImmutableAttack.class, "psychic_terrain");
    /**
     * The PSYCHO_ entries come before PSYCH_UP, because 'O' sorts below '_' at the sixth
     * character.
     */
    public static final RegistryValue<ImmutableAttack> PSYCHO_BOOST = RegistryValue.of(ImmutableAttack.class, "psycho_boost");
    public static final RegistryValue<ImmutableAttack> PSYCHO_CUT = RegistryValue.of(ImmutableAttack.class, "psycho_cut");
    public static final RegistryValue<ImmutableAttack> PSYCHO_SHIFT = RegistryValue.of(ImmutableAttack.class, "psycho_shift");
    public static final RegistryValue<ImmutableAttack> PSYCH_UP = RegistryValue.of(ImmutableAttack.class, "psych_up");
    public static final RegistryValue<ImmutableAttack> PSYSHIELD_BASH = RegistryValue.of(ImmutableAttack.class, "psyshield_bash");
    public static final RegistryValue<ImmutableAttack> PSYSHOCK = RegistryValue.of(ImmutableAttack.class, "psyshock");
    public static final RegistryValue<ImmutableAttack> PSYSTRIKE = RegistryValue.of(ImmutableAttack.class, "psystrike");
    public static final RegistryValue<ImmutableAttack> PSYWAVE = RegistryValue.of(ImmutableAttack.class, "psywave");
    public static final RegistryValue<ImmutableAttack> PULVERIZING_PANCAKE = RegistryValue.of(ImmutableAttack.class, "pulverizing_pancake");
    public static final RegistryValue<ImmutableAttack> PUNISHMENT = RegistryValue.of(ImmutableAttack.class, "punishment");
    public static final RegistryValue<ImmutableAttack> PURIFY = RegistryValue.of(ImmutableAttack.class, "purify");
    public static final RegistryValue<ImmutableAttack> PURSUIT = RegistryValue.of(ImmutableAttack.class, "pursuit");
    public static final RegistryValue<ImmutableAttack> PYRO_BALL = RegistryValue.of(ImmutableAttack.class, "pyro_ball");
    public static final RegistryValue<ImmutableAttack> QUASH = RegistryValue.of(ImmutableAttack.class, "quash");
    public static final RegistryValue<ImmutableAttack> QUICK_ATTACK = RegistryValue.of(ImmutableAttack.class, "quick_attack");
    public static final RegistryValue<ImmutableAttack> QUICK_GUARD = RegistryValue.of(ImmutableAttack.class, "quick_guard");
    public static final RegistryValue<ImmutableAttack> QUIVER_DANCE = RegistryValue.of(ImmutableAttack.class, "quiver_dance");
    public static final RegistryValue<ImmutableAttack> RAGE = RegistryValue.of(ImmutableAttack.class, "rage");
    public static final RegistryValue<ImmutableAttack> RAGE_FIST = RegistryValue.of(ImmutableAttack.class, "rage_fist");
    public static final RegistryValue<ImmutableAttack> RAGE_POWDER = RegistryValue.of(ImmutableAttack.class, "rage_powder");
    public static final RegistryValue<ImmutableAttack> RAGING_BULL = RegistryValue.of(ImmutableAttack.class, "raging_bull");
    public static final RegistryValue<ImmutableAttack> RAGING_FURY = RegistryValue.of(ImmutableAttack.class, "raging_fury");
    public static final RegistryValue<ImmutableAttack> RAIN_DANCE = RegistryValue.of(ImmutableAttack.class, "rain_dance");
    public static final RegistryValue<ImmutableAttack> RAPID_SPIN = RegistryValue.of(ImmutableAttack.class, "rapid_spin");
    public static final RegistryValue<ImmutableAttack> RAZOR_LEAF = RegistryValue.of(ImmutableAttack.class, "razor_leaf");
    public static final RegistryValue<ImmutableAttack> RAZOR_SHELL = RegistryValue.of(ImmutableAttack.class, "razor_shell");
    public static final RegistryValue<ImmutableAttack> RAZOR_WIND = RegistryValue.of(ImmutableAttack.class, "razor_wind");
    public static final RegistryValue<ImmutableAttack> RECOVER = RegistryValue.of(ImmutableAttack.class, "recover");
    public static final RegistryValue<ImmutableAttack> RECYCLE = RegistryValue.of(ImmutableAttack.class, "recycle");
    public static final RegistryValue<ImmutableAttack> REFLECT = RegistryValue.of(ImmutableAttack.class, "reflect");
    public static final RegistryValue<ImmutableAttack> REFLECT_TYPE = RegistryValue.of(ImmutableAttack.class, "reflect_type");
    public static final RegistryValue<ImmutableAttack> REFRESH = RegistryValue.of(ImmutableAttack.class, "refresh");
    public static final RegistryValue<ImmutableAttack> RELIC_SONG = RegistryValue.of(ImmutableAttack.class, "relic_song");
    public static final RegistryValue<ImmutableAttack> REST = RegistryValue.of(ImmutableAttack.class, "rest");
    public static final RegistryValue<ImmutableAttack> RETALIATE = RegistryValue.of(ImmutableAttack.class, "retaliate");
    public static final RegistryValue<ImmutableAttack> RETURN = RegistryValue.of(ImmutableAttack.class, "return");
    public static final RegistryValue<ImmutableAttack> REVELATION_DANCE = RegistryValue.of(ImmutableAttack.class, "revelation_dance");
    public static final RegistryValue<ImmutableAttack> REVENGE = RegistryValue.of(ImmutableAttack.class, "revenge");
    public static final RegistryValue<ImmutableAttack> REVERSAL = RegistryValue.of(ImmutableAttack.class, "reversal");
    public static final RegistryValue<ImmutableAttack> REVIVAL_BLESSING = RegistryValue.of(ImmutableAttack.class, "revival_blessing");
    public static final RegistryValue<ImmutableAttack> RISING_VOLTAGE = RegistryValue.of(ImmutableAttack.class, "rising_voltage");
    public static final RegistryValue<ImmutableAttack> ROAR = RegistryValue.of(ImmutableAttack.class, "roar");
    public static final RegistryValue<ImmutableAttack> ROAR_OF_TIME = RegistryValue.of(ImmutableAttack.class, "roar_of_time");
    public static final RegistryValue<ImmutableAttack> ROCK_BLAST = RegistryValue.of(ImmutableAttack.class, "rock_blast");
    public static final RegistryValue<ImmutableAttack> ROCK_CLIMB = RegistryValue.of(ImmutableAttack.class, "rock_climb");
    public static final RegistryValue<ImmutableAttack> ROCK_POLISH = RegistryValue.of(ImmutableAttack.class, "rock_polish");
    public static final RegistryValue<ImmutableAttack> ROCK_SLIDE = RegistryValue.of(ImmutableAttack.class, "rock_slide");
    public static final RegistryValue<ImmutableAttack> ROCK_SMASH = RegistryValue.of(ImmutableAttack.class, "rock_smash");
    public static final RegistryValue<ImmutableAttack> ROCK_THROW = RegistryValue.of(ImmutableAttack.class, "rock_throw");
    public static final RegistryValue<ImmutableAttack> ROCK_TOMB = RegistryValue.of(ImmutableAttack.class, "rock_tomb");
    public static final RegistryValue<ImmutableAttack> ROCK_WRECKER = RegistryValue.of(ImmutableAttack.class, "rock_wrecker");
    public static final RegistryValue<ImmutableAttack> ROLE_PLAY = RegistryValue.of(ImmutableAttack.class, "role_play");
    public static final RegistryValue<ImmutableAttack> ROLLING_KICK = RegistryValue.of(ImmutableAttack.class, "rolling_kick");
    public static final RegistryValue<ImmutableAttack> ROLLOUT = RegistryValue.of(ImmutableAttack.class, "rollout");
    public static final RegistryValue<ImmutableAttack> ROOST = RegistryValue.of(ImmutableAttack.class, "roost");
    public static final RegistryValue<ImmutableAttack> ROTOTILLER = RegistryValue.of(ImmutableAttack.class, "rototiller");
    public static final RegistryValue<ImmutableAttack> ROUND = RegistryValue.of(ImmutableAttack.class, "round");
    public static final RegistryValue<ImmutableAttack> RUINATION = RegistryValue.of(ImmutableAttack.class, "ruination");
    public static final RegistryValue<ImmutableAttack> SACRED_FIRE = RegistryValue.of(ImmutableAttack.class, "sacred_fire");
    public static final RegistryValue<ImmutableAttack> SACRED_SWORD = RegistryValue.of(ImmutableAttack.class, "sacred_sword");
    public static final RegistryValue<ImmutableAttack> SAFEGUARD = RegistryValue.of(ImmutableAttack.class, "safeguard");
    public static final RegistryValue<ImmutableAttack> SALT_CURE = RegistryValue.of(ImmutableAttack.class, "salt_cure");
    /**
     * SANDSEAR_STORM and SANDSTORM come before SAND_ATTACK and SAND_TOMB, because 'S' sorts below
     * '_' at the fifth character.
     */
    public static final RegistryValue<ImmutableAttack> SANDSEAR_STORM = RegistryValue.of(ImmutableAttack.class, "sandsear_storm");
    public static final RegistryValue<ImmutableAttack> SANDSTORM = RegistryValue.of(ImmutableAttack.class, "sandstorm");
    public static final RegistryValue<ImmutableAttack> SAND_ATTACK = RegistryValue.of(ImmutableAttack.class, "sand_attack");
    public static final RegistryValue<ImmutableAttack> SAND_TOMB = RegistryValue.of(ImmutableAttack.class, "sand_tomb");
    public static final RegistryValue<ImmutableAttack> SAPPY_SEED = RegistryValue.of(ImmutableAttack.class, "sappy_seed");
    /**
     * "spin_out" is also a key further down. This longer key that ends with it is a separate
     * entry, and neither lookup path links the two.
     */
    public static final RegistryValue<ImmutableAttack> SAVAGE_SPIN_OUT = RegistryValue.of(ImmutableAttack.class, "savage_spin_out");
    public static final RegistryValue<ImmutableAttack> SCALD = RegistryValue.of(ImmutableAttack.class, "scald");
    public static final RegistryValue<ImmutableAttack> SCALE_SHOT = RegistryValue.of(ImmutableAttack.class, "scale_shot");
    public static final RegistryValue<ImmutableAttack> SCARY_FACE = RegistryValue.of(ImmutableAttack.class, "scary_face");
    public static final RegistryValue<ImmutableAttack> SCORCHING_SANDS = RegistryValue.of(ImmutableAttack.class, "scorching_sands");
    public static final RegistryValue<ImmutableAttack> SCRATCH = RegistryValue.of(ImmutableAttack.class, "scratch");
    public static final RegistryValue<ImmutableAttack> SCREECH = RegistryValue.of(ImmutableAttack.class, "screech");
    public static final RegistryValue<ImmutableAttack> SEARING_SHOT = RegistryValue.of(ImmutableAttack.class, "searing_shot");
    public static final RegistryValue<ImmutableAttack> SEARING_SUNRAZE_SMASH = RegistryValue.of(ImmutableAttack.class, "searing_sunraze_smash");
    public static final RegistryValue<ImmutableAttack> SECRET_POWER = RegistryValue.of(ImmutableAttack.class, "secret_power");
    public static final RegistryValue<ImmutableAttack> SECRET_SWORD = RegistryValue.of(ImmutableAttack.class, "secret_sword");
    public static final RegistryValue<ImmutableAttack> SEED_BOMB = RegistryValue.of(ImmutableAttack.class, "seed_bomb");
    public static final RegistryValue<ImmutableAttack> SEED_FLARE = RegistryValue.of(ImmutableAttack.class, "seed_flare");
    public static final RegistryValue<ImmutableAttack> SEISMIC_TOSS = RegistryValue.of(ImmutableAttack.class, "seismic_toss");
    /**
     * getAllAttacks() includes this attack whatever separator its name uses, because that copy is
     * taken from the map's values and ignores the keys.
     */
    public static final RegistryValue<ImmutableAttack> SELF_DESTRUCT = RegistryValue.of(ImmutableAttack.class, "self_destruct");
    public static final RegistryValue<ImmutableAttack> SHADOW_BALL = RegistryValue.of(ImmutableAttack.class, "shadow_ball");
    public static final RegistryValue<ImmutableAttack> SHADOW_BONE = RegistryValue.of(ImmutableAttack.class, "shadow_bone");
    public static final RegistryValue<ImmutableAttack> SHADOW_CLAW = RegistryValue.of(ImmutableAttack.class, "shadow_claw");
    public static final RegistryValue<ImmutableAttack> SHADOW_FORCE = RegistryValue.of(ImmutableAttack.class, "shadow_force");
    public static final RegistryValue<ImmutableAttack> SHADOW_PUNCH = RegistryValue.of(ImmutableAttack.class, "shadow_punch");
    public static final RegistryValue<ImmutableAttack> SHADOW_SNEAK = RegistryValue.of(ImmutableAttack.class, "shadow_sneak");
    public static final RegistryValue<ImmutableAttack> SHARPEN = RegistryValue.of(ImmutableAttack.class, "sharpen");
    public static final RegistryValue<ImmutableAttack> SHATTERED_PSYCHE = RegistryValue.of(ImmutableAttack.class, "shattered_psyche");
    public static final RegistryValue<ImmutableAttack> SHED_TAIL = RegistryValue.of(ImmutableAttack.class, "shed_tail");
    public static final RegistryValue<ImmutableAttack> SHEER_COLD = RegistryValue.of(ImmutableAttack.class, "sheer_cold");
    /**
     * SHELL_SIDE_ARM, SHELL_SMASH and SHELL_TRAP come before SHELTER, because 'L' sorts below 'T'
     * at the fifth character.
     */
    public static final RegistryValue<ImmutableAttack> SHELL_SIDE_ARM = RegistryValue.of(ImmutableAttack.class, "shell_side_arm");
    public static final RegistryValue<ImmutableAttack> SHELL_SMASH = RegistryValue.of(ImmutableAttack.class, "shell_smash");
    public static final RegistryValue<ImmutableAttack> SHELL_TRAP = RegistryValue.of(ImmutableAttack.class, "shell_trap");
    public static final RegistryValue<ImmutableAttack> SHELTER = RegistryValue.of(ImmutableAttack.class, "shelter");
    public static final RegistryValue<ImmutableAttack> SHIFT_GEAR = RegistryValue.of(ImmutableAttack.class, "shift_gear");
    public static final RegistryValue<ImmutableAttack> SHOCK_WAVE = RegistryValue.of(ImmutableAttack.class, "shock_wave");
    public static final RegistryValue<ImmutableAttack> SHORE_UP = RegistryValue.of(ImmutableAttack.class, "shore_up");
    public static final RegistryValue<ImmutableAttack> SIGNAL_BEAM = RegistryValue.of(ImmutableAttack.class, "signal_beam");
    public static final RegistryValue<ImmutableAttack> SILK_TRAP = RegistryValue.of(ImmutableAttack.class, "silk_trap");
    public static final RegistryValue<ImmutableAttack> SILVER_WIND = RegistryValue.of(ImmutableAttack.class, "silver_wind");
    public static final RegistryValue<ImmutableAttack> SIMPLE_BEAM = RegistryValue.of(ImmutableAttack.class, "simple_beam");
    public static final RegistryValue<ImmutableAttack> SING = RegistryValue.of(ImmutableAttack.class, "sing");
    public static final RegistryValue<ImmutableAttack> SINISTER_ARROW_RAID = RegistryValue.of(ImmutableAttack.class, "sinister_arrow_raid");
    public static final RegistryValue<ImmutableAttack> SIZZLY_SLIDE = RegistryValue.of(ImmutableAttack.class, "sizzly_slide");
    public static final RegistryValue<ImmutableAttack> SKETCH = RegistryValue.of(ImmutableAttack.class, "sketch");
    public static final RegistryValue<ImmutableAttack> SKILL_SWAP = RegistryValue.of(ImmutableAttack.class, "skill_swap");
    public static final RegistryValue<ImmutableAttack> SKITTER_SMACK = RegistryValue.of(ImmutableAttack.class, "skitter_smack");
    public static final RegistryValue<ImmutableAttack> SKULL_BASH = RegistryValue.of(ImmutableAttack.class, "skull_bash");
    public static final RegistryValue<ImmutableAttack> SKY_ATTACK = RegistryValue.of(ImmutableAttack.class, "sky_attack");
    public static final RegistryValue<ImmutableAttack> SKY_DROP = RegistryValue.of(ImmutableAttack.class, "sky_drop");
    public static final RegistryValue<ImmutableAttack> SKY_UPPERCUT = RegistryValue.of(ImmutableAttack.class, "sky_uppercut");
    public static final RegistryValue<ImmutableAttack> SLACK_OFF = RegistryValue.of(ImmutableAttack.class, "slack_off");
    public static final RegistryValue<ImmutableAttack> SLAM = RegistryValue.of(ImmutableAttack.class, "slam");
    public static final RegistryValue<ImmutableAttack> SLASH = RegistryValue.of(ImmutableAttack.class, "slash");
    public static final RegistryValue<ImmutableAttack> SLEEP_POWDER = RegistryValue.of(ImmutableAttack.class, "sleep_powder");
    public static final RegistryValue<ImmutableAttack> SLEEP_TALK = RegistryValue.of(ImmutableAttack.class, "sleep_talk");
    public static final RegistryValue<ImmutableAttack> SLUDGE = RegistryValue.of(ImmutableAttack.class, "sludge");
    public static final RegistryValue<ImmutableAttack> SLUDGE_BOMB = RegistryValue.of(ImmutableAttack.class, "sludge_bomb");
    public static final RegistryValue<ImmutableAttack> SLUDGE_WAVE = RegistryValue.of(ImmutableAttack.class, "sludge_wave");
    public static final RegistryValue<ImmutableAttack> SMACK_DOWN = RegistryValue.of(ImmutableAttack.class, "smack_down");
    public static final RegistryValue<ImmutableAttack> SMART_STRIKE = RegistryValue.of(ImmutableAttack.class, "smart_strike");
    public static final RegistryValue<ImmutableAttack> SMELLING_SALTS = RegistryValue.of(ImmutableAttack.class, "smelling_salts");
    public static final RegistryValue<ImmutableAttack> SMOG = RegistryValue.of(ImmutableAttack.class, "smog");
    public static final RegistryValue<ImmutableAttack> SMOKESCREEN = RegistryValue.of(ImmutableAttack.class, "smokescreen");
    public static final RegistryValue<ImmutableAttack> SNAP_TRAP = RegistryValue.of(ImmutableAttack.class, "snap_trap");
    public static final RegistryValue<ImmutableAttack> SNARL = RegistryValue.of(ImmutableAttack.class, "snarl");
    public static final RegistryValue<ImmutableAttack> SNATCH = RegistryValue.of(ImmutableAttack.class, "snatch");
    public static final RegistryValue<ImmutableAttack> SNIPE_SHOT = RegistryValue.of(ImmutableAttack.class, "snipe_shot");
    public static final RegistryValue<ImmutableAttack> SNORE = RegistryValue.of(ImmutableAttack.class, "snore");
    public static final RegistryValue<ImmutableAttack> SNOWSCAPE = RegistryValue.of(ImmutableAttack.class, "snowscape");
    public static final RegistryValue<ImmutableAttack> SOAK = RegistryValue.of(ImmutableAttack.class, "soak");
    /**
     * "Soft-Boiled" and "Softboiled" are different names to addAttack. The first derives this key,
     * and the second derives "softboiled", a string that no constant here uses.
     */
    public static final RegistryValue<ImmutableAttack> SOFT_BOILED = RegistryValue.of(ImmutableAttack.class, "soft_boiled");
    public static final RegistryValue<ImmutableAttack> SOLAR_BEAM = RegistryValue.of(ImmutableAttack.class, "solar_beam");
    public static final RegistryValue<ImmutableAttack> SOLAR_BLADE = RegistryValue.of(ImmutableAttack.class, "solar_blade");
    public static final RegistryValue<ImmutableAttack> SONIC_BOOM = RegistryValue.of(ImmutableAttack.class, "sonic_boom");
    /**
     * The key contains a digit and several hyphen or space positions. All of them must collapse to
     * single underscores exactly as addAttack produces them.
     */
    public static final RegistryValue<ImmutableAttack> SOUL_STEALING_7_STAR_STRIKE = RegistryValue.of(ImmutableAttack.class, "soul_stealing_7_star_strike");
    public static final RegistryValue<ImmutableAttack> SPACIAL_REND = RegistryValue.of(ImmutableAttack.class, "spacial_rend");
    public static final RegistryValue<ImmutableAttack> SPARK = RegistryValue.of(ImmutableAttack.class, "spark");
    public static final RegistryValue<ImmutableAttack> SPARKLING_ARIA = RegistryValue.of(ImmutableAttack.class, "sparkling_aria");
    public static final RegistryValue<ImmutableAttack> SPARKLY_SWIRL = RegistryValue.of(ImmutableAttack.class, "sparkly_swirl");
    public static final RegistryValue<ImmutableAttack> SPECTRAL_THIEF = RegistryValue.of(ImmutableAttack.class, "spectral_thief");
    public static final RegistryValue<ImmutableAttack> SPEED_SWAP = RegistryValue.of(ImmutableAttack.class, "speed_swap");
    public static final RegistryValue<ImmutableAttack> SPICY_EXTRACT = RegistryValue.of(ImmutableAttack.class, "spicy_extract");
    public static final RegistryValue<ImmutableAttack> SPIDER_WEB = RegistryValue.of(ImmutableAttack.class, "spider_web");
    /**
     * SPIKES comes before SPIKE_CANNON because 'S' sorts below '_' at the sixth character. The
     * plural and the stem are unrelated keys.
     */
    public static final RegistryValue<ImmutableAttack> SPIKES = RegistryValue.of(ImmutableAttack.class, "spikes");
    public static final RegistryValue<ImmutableAttack> SPIKE_CANNON = RegistryValue.of(ImmutableAttack.class, "spike_cannon");
    public static final RegistryValue<ImmutableAttack> SPIKY_SHIELD = RegistryValue.of(ImmutableAttack.class, "spiky_shield");
    public static final RegistryValue<ImmutableAttack> SPIN_OUT = RegistryValue.of(ImmutableAttack.class, "spin_out");
    public static final RegistryValue<ImmutableAttack> SPIRIT_BREAK = RegistryValue.of(ImmutableAttack.class, "spirit_break");
    public static final RegistryValue<ImmutableAttack> SPIRIT_SHACKLE = RegistryValue.of(ImmutableAttack.class, "spirit_shackle");
    /**
     * SPITE comes before SPIT_UP because 'E' sorts below '_' at the fifth character.
     */
    public static final RegistryValue<ImmutableAttack> SPITE = RegistryValue.of(ImmutableAttack.class, "spite");
    public static final RegistryValue<ImmutableAttack> SPIT_UP = RegistryValue.of(ImmutableAttack.class, "spit_up");
    public static final RegistryValue<ImmutableAttack> SPLASH = RegistryValue.of(ImmutableAttack.class, "splash");
    public static final RegistryValue<ImmutableAttack> SPLINTERED_STORMSHARDS = RegistryValue.of(ImmutableAttack.class, "splintered_stormshards");
    public static final RegistryValue<ImmutableAttack> SPLISHY_SPLASH = RegistryValue.of(ImmutableAttack.class, "splishy_splash");
    public static final RegistryValue<ImmutableAttack> SPORE = RegistryValue.of(ImmutableAttack.class, "spore");
    public static final RegistryValue<ImmutableAttack> SPOTLIGHT = RegistryValue.of(ImmutableAttack.class, "spotlight");
    public static final RegistryValue<ImmutableAttack> SPRINGTIDE_STORM = RegistryValue.of(ImmutableAttack.class, "springtide_storm");
    public static final RegistryValue<ImmutableAttack> STEALTH_ROCK = RegistryValue.of(ImmutableAttack.class, "stealth_rock");
    /**
     * STEAMROLLER comes before STEAM_ERUPTION because 'R' sorts below '_' at the sixth character.
     */
    public static final RegistryValue<ImmutableAttack> STEAMROLLER = RegistryValue.of(ImmutableAttack.class, "steamroller");
    public static final RegistryValue<ImmutableAttack> STEAM_ERUPTION = RegistryValue.of(ImmutableAttack.class, "steam_eruption");
    public static final RegistryValue<ImmutableAttack> STEEL_BEAM = RegistryValue.of(ImmutableAttack.class, "steel_beam");
    public static final RegistryValue<ImmutableAttack> STEEL_ROLLER = RegistryValue.of(ImmutableAttack.class, "steel_roller");
    public static final RegistryValue<ImmutableAttack> STEEL_WING = RegistryValue.of(ImmutableAttack.class, "steel_wing");
    public static final RegistryValue<ImmutableAttack> STICKY_WEB = RegistryValue.of(ImmutableAttack.class, "sticky_web");
    public static final RegistryValue<ImmutableAttack> STOCKPILE = RegistryValue.of(ImmutableAttack.class, "stockpile");
    public static final RegistryValue<ImmutableAttack> STOKED_SPARKSURFER = RegistryValue.of(ImmutableAttack.class, "stoked_sparksurfer");
    public static final RegistryValue<ImmutableAttack> STOMP = RegistryValue.of(ImmutableAttack.class, "stomp");
    public static final RegistryValue<ImmutableAttack> STOMPING_TANTRUM = RegistryValue.of(ImmutableAttack.class, "stomping_tantrum");
    public static final RegistryValue<ImmutableAttack> STONE_AXE = RegistryValue.of(ImmutableAttack.class, "stone_axe");
    public static final RegistryValue<ImmutableAttack> STONE_EDGE = RegistryValue.of(ImmutableAttack.class, "stone_edge");
    public static final RegistryValue<ImmutableAttack> STORED_POWER = RegistryValue.of(ImmutableAttack.class, "stored_power");
    public static final RegistryValue<ImmutableAttack> STORM_THROW = RegistryValue.of(ImmutableAttack.class, "storm_throw");
    public static final RegistryValue<ImmutableAttack> STRANGE_STEAM = RegistryValue.of(ImmutableAttack.class, "strange_steam");
    public static final RegistryValue<ImmutableAttack> STRENGTH = RegistryValue.of(ImmutableAttack.class, "strength");
    public static final RegistryValue<ImmutableAttack> STRENGTH_SAP = RegistryValue.of(ImmutableAttack.class, "strength_sap");
    public static final RegistryValue<ImmutableAttack> STRING_SHOT = RegistryValue.of(ImmutableAttack.class, "string_shot");
    /**
     * When one key is a prefix of the other, the shorter one sorts first, as with STRUGGLE and
     * STRUGGLE_BUG. Each still resolves only its own exact string.
     */
    public static final RegistryValue<ImmutableAttack> STRUGGLE = RegistryValue.of(ImmutableAttack.class, "struggle");
    public static final RegistryValue<ImmutableAttack> STRUGGLE_BUG = RegistryValue.of(ImmutableAttack.class, "struggle_bug");
    public static final RegistryValue<ImmutableAttack> STUFF_CHEEKS = RegistryValue.of(ImmutableAttack.class, "stuff_cheeks");
    public static final RegistryValue<ImmutableAttack> STUN_SPORE = RegistryValue.of(ImmutableAttack.class, "stun_spore");
    public static final RegistryValue<ImmutableAttack> SUBMISSION = RegistryValue.of(ImmutableAttack.class, "submission");
    public static final RegistryValue<ImmutableAttack> SUBSTITUTE = RegistryValue.of(ImmutableAttack.class, "substitute");
    /**
     * A name written "Sub-Zero Slammer" would derive "sub_zero_slammer", which this constant would
     * not match, because the hyphen adds an underscore that this key lacks.
     */
    public static final RegistryValue<ImmutableAttack> SUBZERO_SLAMMER = RegistryValue.of(ImmutableAttack.class, "subzero_slammer");
    public static final RegistryValue<ImmutableAttack> SUCKER_PUNCH = RegistryValue.of(ImmutableAttack.class, "sucker_punch");
    public static final RegistryValue<ImmutableAttack> SUNNY_DAY = RegistryValue.of(ImmutableAttack.class, "sunny_day");
    public static final RegistryValue<ImmutableAttack> SUNSTEEL_STRIKE = RegistryValue.of(ImmutableAttack.class, "sunsteel_strike");
    /**
     * SUPERPOWER, SUPERSONIC and SUPERSONIC_SKYSTRIKE come before SUPER_FANG, because 'P' and 'S'
     * sort below '_' at the sixth character.
     */
    public static final RegistryValue<ImmutableAttack> SUPERPOWER = RegistryValue.of(ImmutableAttack.class, "superpower");
    public static final RegistryValue<ImmutableAttack> SUPERSONIC = RegistryValue.of(ImmutableAttack.class, "supersonic");
    public static final RegistryValue<ImmutableAttack> SUPERSONIC_SKYSTRIKE = RegistryValue.of(ImmutableAttack.class, "supersonic_skystrike");
    public static final RegistryValue<ImmutableAttack> SUPER_FANG = RegistryValue.of(ImmutableAttack.class, "super_fang");
    public static final RegistryValue<ImmutableAttack> SURF = RegistryValue.of(ImmutableAttack.class, "surf");
    public static final RegistryValue<ImmutableAttack> SURGING_STRIKES = RegistryValue.of(ImmutableAttack.class, "surging_strikes");
    public static final RegistryValue<ImmutableAttack> SWAGGER = RegistryValue.of(ImmutableAttack.class, "swagger");
    public static final RegistryValue<ImmutableAttack> SWALLOW = RegistryValue.of(ImmutableAttack.class, "swallow");
    public static final RegistryValue<ImmutableAttack> SWEET_KISS = RegistryValue.of(ImmutableAttack.class, "sweet_kiss");
    public static final RegistryValue<ImmutableAttack> SWEET_SCENT = RegistryValue.of(ImmutableAttack.class, "sweet_scent");
    public static final RegistryValue<ImmutableAttack> SWIFT = RegistryValue.of(ImmutableAttack.class, "swift");
    public static final RegistryValue<ImmutableAttack> SWITCHEROO = RegistryValue.of(ImmutableAttack.class, "switcheroo");
    public static final RegistryValue<ImmutableAttack> SWORDS_DANCE = RegistryValue.of(ImmutableAttack.class, "swords_dance");
    public static final RegistryValue<ImmutableAttack> SYNCHRONOISE = RegistryValue.of(ImmutableAttack.class, "synchronoise");
    public static final RegistryValue<ImmutableAttack> SYNTHESIS = RegistryValue.of(ImmutableAttack.class, "synthesis");
    public static final RegistryValue<ImmutableAttack> SYRUP_BOMB = RegistryValue.of(ImmutableAttack.class, "syrup_bomb");
    public static final RegistryValue<ImmutableAttack> TACKLE = RegistryValue.of(ImmutableAttack.class, "tackle");
    /**
     * TAILWIND comes before TAIL_GLOW, TAIL_SLAP and TAIL_WHIP, because 'W' sorts below '_' at the
     * fifth character.
     */
    public static final RegistryValue<ImmutableAttack> TAILWIND = RegistryValue.of(ImmutableAttack.class, "tailwind");
    public static final RegistryValue<ImmutableAttack> TAIL_GLOW = RegistryValue.of(ImmutableAttack.class, "tail_glow");
    public static final RegistryValue<ImmutableAttack> TAIL_SLAP = RegistryValue.of(ImmutableAttack.class, "tail_slap");
    public static final RegistryValue<ImmutableAttack> TAIL_WHIP = RegistryValue.of(ImmutableAttack.class, "tail_whip");
    public static final RegistryValue<ImmutableAttack> TAKE_DOWN = RegistryValue.of(ImmutableAttack.class, "take_down");
    public static final RegistryValue<ImmutableAttack> TAKE_HEART = RegistryValue.of(ImmutableAttack.class, "take_heart");
    public static final RegistryValue<ImmutableAttack> TAR_SHOT = RegistryValue.of(ImmutableAttack.class, "tar_shot");
    public static final RegistryValue<ImmutableAttack> TAUNT = RegistryValue.of(ImmutableAttack.class, "taunt");
    public static final RegistryValue<ImmutableAttack> TEARFUL_LOOK = RegistryValue.of(ImmutableAttack.class, "tearful_look");
    public static final RegistryValue<ImmutableAttack> TEATIME = RegistryValue.of(ImmutableAttack.class, "teatime");
    public static final RegistryValue<ImmutableAttack> TECHNO_BLAST = RegistryValue.of(ImmutableAttack.class, "techno_blast");
    public static final RegistryValue<ImmutableAttack> TECTONIC_RAGE = RegistryValue.of(ImmutableAttack.class, "tectonic_rage");
    public static final RegistryValue<ImmutableAttack> TEETER_DANCE = RegistryValue.of(ImmutableAttack.class, "teeter_dance");
    public static final RegistryValue<ImmutableAttack> TELEKINESIS = RegistryValue.of(ImmutableAttack.class, "telekinesis");
    public static final RegistryValue<ImmutableAttack> TELEPORT = RegistryValue.of(ImmutableAttack.class, "teleport");
    /**
     * The constant name spells the number out, but the key uses digits with no separators. It only
     * matches if the registered name lowercases and converts to exactly this string. Any comma or
     * other character left in the name would keep it from matching.
     */
    public static final RegistryValue<ImmutableAttack> TEN_MILLION_VOLT_THUNDERBOLT = RegistryValue.of(ImmutableAttack.class, "10000000_volt_thunderbolt");
    public static final RegistryValue<ImmutableAttack> TERRAIN_PULSE = RegistryValue.of(ImmutableAttack.class, "terrain_pulse");
    public static final RegistryValue<ImmutableAttack> THIEF = RegistryValue.of(ImmutableAttack.class, "thief");
    public static final RegistryValue<ImmutableAttack> THOUSAND_ARROWS = RegistryValue.of(ImmutableAttack.class, "thousand_arrows");
    public static final RegistryValue<ImmutableAttack> THOUSAND_WAVES = RegistryValue.of(ImmutableAttack.class, "thousand_waves");
    public static final RegistryValue<ImmutableAttack> THRASH = RegistryValue.of(ImmutableAttack.class, "thrash");
    public static final RegistryValue<ImmutableAttack> THROAT_CHOP = RegistryValue.of(ImmutableAttack.class, "throat_chop");
    public static final RegistryValue<ImmutableAttack> THUNDER = RegistryValue.of(ImmutableAttack.class, "thunder");
    /**
     * THUNDERBOLT and THUNDEROUS_KICK come before THUNDER_CAGE and the other THUNDER_ entries,
     * because 'B' and 'O' sort below '_' at the eighth character.
     */
    public static final RegistryValue<ImmutableAttack> THUNDERBOLT = RegistryValue.of(ImmutableAttack.class, "thunderbolt");
    public static final RegistryValue<ImmutableAttack> THUNDEROUS_KICK = RegistryValue.of(ImmutableAttack.class, "thunderous_kick");
    public static final RegistryValue<ImmutableAttack> THUNDER_CAGE = RegistryValue.of(ImmutableAttack.class, "thunder_cage");
    public static final RegistryValue<ImmutableAttack> THUNDER_FANG = RegistryValue.of(ImmutableAttack.class, "thunder_fang");
    public static final RegistryValue<ImmutableAttack> THUNDER_PUNCH = RegistryValue.of(ImmutableAttack.class, "thunder_punch");
    public static final RegistryValue<ImmutableAttack> THUNDER_SHOCK = RegistryValue.of(ImmutableAttack.class, "thunder_shock");
    public static final RegistryValue<ImmutableAttack> THUNDER_WAVE = RegistryValue.of(ImmutableAttack.class, "thunder_wave");
    public static final RegistryValue<ImmutableAttack> TICKLE = RegistryValue.of(ImmutableAttack.class, "tickle");
    public static final RegistryValue<ImmutableAttack> TIDY_UP = RegistryValue.of(ImmutableAttack.class, "tidy_up");
    /**
     * If the name is "Topsy-Turvy", the map key keeps the hyphen as "topsy-turvy", so
     * getAttackBaseFromEnglishName("topsy turvy") returns empty even though this handle uses
     * underscores.
     */
    public static final RegistryValue<ImmutableAttack> TOPSY_TURVY = RegistryValue.of(ImmutableAttack.class, "topsy_turvy");
    public static final RegistryValue<ImmutableAttack> TORCH_SONG = RegistryValue.of(ImmutableAttack.class, "torch_song");
    public static final RegistryValue<ImmutableAttack> TORMENT = RegistryValue.of(ImmutableAttack.class, "torment");
    public static final RegistryValue<ImmutableAttack> TOXIC = RegistryValue.of(ImmutableAttack.class, "toxic");
    public static final RegistryValue<ImmutableAttack> TOXIC_SPIKES = RegistryValue.of(ImmutableAttack.class, "toxic_spikes");
    public static final RegistryValue<ImmutableAttack> TOXIC_THREAD = RegistryValue.of(ImmutableAttack.class, "toxic_thread");
    public static final RegistryValue<ImmutableAttack> TRAILBLAZE = RegistryValue.of(ImmutableAttack.class, "trailblaze");
    public static final RegistryValue<ImmutableAttack> TRANSFORM = RegistryValue.of(ImmutableAttack.class, "transform");
    public static final RegistryValue<ImmutableAttack> TRICK = RegistryValue.of(ImmutableAttack.class, "trick");
    /**
     * A name like "Trick-or-Treat" has two hyphens. Lowercasing leaves them in place, and the
     * hyphen pass alone yields this key.
     */
    public static final RegistryValue<ImmutableAttack> TRICK_OR_TREAT = RegistryValue.of(ImmutableAttack.class, "trick_or_treat");
    public static final RegistryValue<ImmutableAttack> TRICK_ROOM = RegistryValue.of(ImmutableAttack.class, "trick_room");
    public static final RegistryValue<ImmutableAttack> TRIPLE_ARROWS = RegistryValue.of(ImmutableAttack.class, "triple_arrows");
    public static final RegistryValue<ImmutableAttack> TRIPLE_AXEL = RegistryValue.of(ImmutableAttack.class, "triple_axel");
    public static final RegistryValue<ImmutableAttack> TRIPLE_DIVE = RegistryValue.of(ImmutableAttack.class, "triple_dive");
    public static final RegistryValue<ImmutableAttack> TRIPLE_KICK = RegistryValue.of(ImmutableAttack.class, "triple_kick");
    /**
     * TRI_ATTACK follows the TRIPLE_ entries because 'P' sorts below '_' at the fourth character.
     */
    public static final RegistryValue<ImmutableAttack> TRI_ATTACK = RegistryValue.of(ImmutableAttack.class, "tri_attack");
    public static final RegistryValue<ImmutableAttack> TROP_KICK = RegistryValue.of(ImmutableAttack.class, "trop_kick");
    public static final RegistryValue<ImmutableAttack> TRUMP_CARD = RegistryValue.of(ImmutableAttack.class, "trump_card");
    /**
     * TWINEEDLE and TWINKLE_TACKLE come before TWIN_BEAM, because 'E' and 'K' sort below '_' at
     * the fifth character.
     */
    public static final RegistryValue<ImmutableAttack> TWINEEDLE = RegistryValue.of(ImmutableAttack.class, "twineedle");
    public static final RegistryValue<ImmutableAttack> TWINKLE_TACKLE = RegistryValue.of(ImmutableAttack.class, "twinkle_tackle");
    public static final RegistryValue<ImmutableAttack> TWIN_BEAM = RegistryValue.of(ImmutableAttack.class, "twin_beam");
    public static final RegistryValue<ImmutableAttack> TWISTER = RegistryValue.of(ImmutableAttack.class, "twister");
    /**
     * UPROAR comes before U_TURN, because 'P' (80) is lower than '_' (95) at the second character.
     */
    public static final RegistryValue<ImmutableAttack> UPROAR = RegistryValue.of(ImmutableAttack.class, "uproar");
    /**
     * The single-letter prefix comes from the hyphen rule, for example "U-turn" becomes "u_turn".
     * The same applies to V_CREATE and X_SCISSOR.
     */
    public static final RegistryValue<ImmutableAttack> U_TURN = RegistryValue.of(ImmutableAttack.class, "u_turn");
    public static final RegistryValue<ImmutableAttack> VACUUM_WAVE = RegistryValue.of(ImmutableAttack.class, "vacuum_wave");
    public static final RegistryValue<ImmutableAttack> VEEVEE_VOLLEY = RegistryValue.of(ImmutableAttack.class, "veevee_volley");
    public static final RegistryValue<ImmutableAttack> VENOM_DRENCH = RegistryValue.of(ImmutableAttack.class, "venom_drench");
    public static final RegistryValue<ImmutableAttack> VENOSHOCK = RegistryValue.of(ImmutableAttack.class, "venoshock");
    public static final RegistryValue<ImmutableAttack> VICTORY_DANCE = RegistryValue.of(ImmutableAttack.class, "victory_dance");
    public static final RegistryValue<ImmutableAttack> VINE_WHIP = RegistryValue.of(ImmutableAttack.class, "vine_whip");
    public static final RegistryValue<ImmutableAttack> VISE_GRIP = RegistryValue.of(ImmutableAttack.class, "vise_grip");
    public static final RegistryValue<ImmutableAttack> VITAL_THROW = RegistryValue.of(ImmutableAttack.class, "vital_throw");
    public static final RegistryValue<ImmutableAttack> VOLT_SWITCH = RegistryValue.of(ImmutableAttack.class, "volt_switch");
    public static final RegistryValue<ImmutableAttack> VOLT_TACKLE = RegistryValue.of(ImmutableAttack.class, "volt_tackle");
    /**
     * V_CREATE comes last among the V constants, after VOLT_TACKLE, because its second character
     * '_' outranks every uppercase letter.
     */
    public static final RegistryValue<ImmutableAttack> V_CREATE = RegistryValue.of(ImmutableAttack.class, "v_create");
    /**
     * Suppose the data held both "Wake-Up Slap" and "Wake Up Slap". ATTACK_MAP would keep two
     * entries, "wake-up slap" and "wake up slap", while both addAttack calls would derive this one
     * registry key.
     */
    public static final RegistryValue<ImmutableAttack> WAKE_UP_SLAP = RegistryValue.of(ImmutableAttack.class, "wake_up_slap");
    /**
     * WATERFALL comes before WATER_GUN and the other WATER_ entries, because 'F' sorts below '_'
     * at the sixth character.
     */
    public static final RegistryValue<ImmutableAttack> WATERFALL = RegistryValue.of(ImmutableAttack.class, "waterfall");
    public static final RegistryValue<ImmutableAttack> WATER_GUN = RegistryValue.of(ImmutableAttack.class, "water_gun");
    public static final RegistryValue<ImmutableAttack> WATER_PLEDGE = RegistryValue.of(ImmutableAttack.class, "water_pledge");
    public static final RegistryValue<ImmutableAttack> WATER_PULSE = RegistryValue.of(ImmutableAttack.class, "water_pulse");
    public static final RegistryValue<ImmutableAttack> WATER_SHURIKEN = RegistryValue.of(ImmutableAttack.class, "water_shuriken");
    public static final RegistryValue<ImmutableAttack> WATER_SPORT = RegistryValue.of(ImmutableAttack.class, "water_sport");
    public static final RegistryValue<ImmutableAttack> WATER_SPOUT = RegistryValue.of(ImmutableAttack.class, "water_spout");
    public static final RegistryValue<ImmutableAttack> WAVE_CRASH = RegistryValue.of(ImmutableAttack.class, "wave_crash");
    public static final RegistryValue<ImmutableAttack> WEATHER_BALL = RegistryValue.of(ImmutableAttack.class, "weather_ball");
    public static final RegistryValue<ImmutableAttack> WHIRLPOOL = RegistryValue.of(ImmutableAttack.class, "whirlpool");
    public static final RegistryValue<ImmutableAttack> WHIRLWIND = RegistryValue.of(ImmutableAttack.class, "whirlwind");
    public static final RegistryValue<ImmutableAttack> WICKED_BLOW = RegistryValue.of(ImmutableAttack.class, "wicked_blow");
    public static final RegistryValue<ImmutableAttack> WIDE_GUARD = RegistryValue.of(ImmutableAttack.class, "wide_guard");
    /**
     * WILDBOLT_STORM comes before WILD_CHARGE, because 'B' sorts below '_' at the fifth character.
     */
    public static final RegistryValue<ImmutableAttack> WILDBOLT_STORM = RegistryValue.of(ImmutableAttack.class, "wildbolt_storm");
    public static final RegistryValue<ImmutableAttack> WILD_CHARGE = RegistryValue.of(ImmutableAttack.class, "wild_charge");
    /**
     * Both hyphens become underscores, for example "Will-O-Wisp" becomes "will_o_wisp".
     */
    public static final RegistryValue<ImmutableAttack> WILL_O_WISP = RegistryValue.of(ImmutableAttack.class, "will_o_wisp");
    public static final RegistryValue<ImmutableAttack> WING_ATTACK = RegistryValue.of(ImmutableAttack.class, "wing_attack");
    public static final RegistryValue<ImmutableAttack> WISH = RegistryValue.of(ImmutableAttack.class, "wish");
    public static final RegistryValue<ImmutableAttack> WITHDRAW = RegistryValue.of(ImmutableAttack.class, "withdraw");
    public static final RegistryValue<ImmutableAttack> WONDER_ROOM = RegistryValue.of(ImmutableAttack.class, "wonder_room");
    public static final RegistryValue<ImmutableAttack> WOOD_HAMMER = RegistryValue.of(ImmutableAttack.class, "wood_hammer");
    public static final RegistryValue<ImmutableAttack> WORK_UP = RegistryValue.of(ImmutableAttack.class, "work_up");
    public static final RegistryValue<ImmutableAttack> WORRY_SEED = RegistryValue.of(ImmutableAttack.class, "worry_seed");
    public static final RegistryValue<ImmutableAttack> WRAP = RegistryValue.of(ImmutableAttack.class, "wrap");
    public static final RegistryValue<ImmutableAttack> WRING_OUT = RegistryValue.of(ImmutableAttack.class, "wring_out");
    /**
     * A hyphenated "X-Scissor" keeps the hyphen in its map key, "x-scissor". A lookup for "x
     * scissor" reaches it only through the localized-name scan in getAttackBase.
     */
    public static final RegistryValue<ImmutableAttack> X_SCISSOR = RegistryValue.of(ImmutableAttack.class, "x_scissor");
    public static final RegistryValue<ImmutableAttack> YAWN = RegistryValue.of(ImmutableAttack.class, "yawn");
    public static final RegistryValue<ImmutableAttack> ZAP_CANNON = RegistryValue.of(ImmutableAttack.class, "zap_cannon");
    public static final RegistryValue<ImmutableAttack> ZEN_HEADBUTT = RegistryValue.of(ImmutableAttack.class, "zen_headbutt");
    public static final RegistryValue<ImmutableAttack> ZING_ZAP = RegistryValue.of(ImmutableAttack.class, "zing_zap");
    /**
     * No code in this class iterates over these constants. An attack without a constant here still
     * registers through addAttack and still resolves by name through getAttackBase. It simply has
     * no handle in this list.
     */
    public static final RegistryValue<ImmutableAttack> ZIPPY_ZAP = RegistryValue.of(ImmutableAttack.class, "zippy_zap");

}
