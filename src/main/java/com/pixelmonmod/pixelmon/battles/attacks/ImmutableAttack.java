/*
 * Holds the shared definition of one move as Gson fills it from JSON. It derives translation and
 * registry keys from the move name and answers questions about effects, targeting and flags. It
 * picks a Z-Move either from the JSON or from a held Z-Crystal. Two instances are equal when their
 * names match, ignoring case. Getters replace fields that the JSON left null with defaults, so
 * callers never see null there.
 */
package com.pixelmonmod.pixelmon.battles.attacks;

import com.pixelmonmod.api.registry.RegistryValue;
import com.pixelmonmod.pixelmon.api.attackAnimations.AttackAnimation;
import com.pixelmonmod.pixelmon.api.battles.AttackCategory;
import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.util.ITranslatable;
import com.pixelmonmod.pixelmon.items.HeldItem;
import com.pixelmonmod.pixelmon.items.heldItems.ZCrystalItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;

/**
 * The definition of a move, read from {@code data/pixelmon/moves/*.json} by AttackRegistry.GSON.
 * One instance is shared by everyone who knows the move; a Pokémon's copy with PP is an
 * {@link Attack}. JSON fields: attackName, attackType, attackCategory, basePower, accuracy (0:
 * never misses), ppBase, ppMax, priority, makesContact, ignoresAbilities, targetingInfo, flags,
 * effects, zMove, maxPower, animations.
 */
public class ImmutableAttack implements ITranslatable {

    private String attackName = "";
    private Element attackType = Element.NORMAL;
    private AttackCategory attackCategory = AttackCategory.STATUS;
    private int basePower = 0;
    private int accuracy = 100;
    private int ppBase = 10;
    /**
     * Only a floor for getPPMax: if this is below ppBase, ppBase is used instead.
     */
    private int ppMax = 16;
    private int priority = 0;
    private boolean makesContact = false;
    private boolean ignoresAbilities = false;
    private TargetingInfo targetingInfo = new TargetingInfo();
    private MoveFlags flags = MoveFlags.DEFAULT;
    /**
     * The same list is shared by every Attack made from this definition. Changing it, or an effect
     * in it, changes the move for every Pokémon that knows it.
     */
    public List<EffectBase> effects = new ArrayList<>();
    @Nullable
    private ZMove zMove;
    private int maxPower = 0;
    private List<AttackAnimation> animations = new ArrayList<>();

    /**
     * Transient, so Gson neither reads nor writes these. The loader must set them through the
     * setters after parsing, and they stay null until then.
     */
    private transient ResourceLocation resourceLocation;
    private transient String json;

    public ImmutableAttack() {
    }

    /** A new move with PP, as a Pokémon knows it. */
    public Attack ofMutable() {
        return new Attack(this);
    }

    public String getAttackName() {
        return this.attackName;
    }

    @Override
    public String getTranslationKey() {
        // Lower-cases the name and turns spaces and hyphens into underscores. "Double-Edge"
        // becomes "attack.double_edge.name", the same stem getRegistryKey returns.
        return "attack." + this.attackName.toLowerCase(Locale.ROOT).replace(" ", "_").replace("-", "_") + ".name";
    }

    public String getDescriptionKey() {
        return "attack." + this.attackName.toLowerCase(Locale.ROOT).replace(" ", "_").replace("-", "_") + ".description";
    }

    public Element getAttackType() {
        return this.attackType;
    }

    public AttackCategory getAttackCategory() {
        return this.attackCategory;
    }

    public int getBasePower() {
        return this.basePower;
    }

    /** 0 or less: the move never misses. */
    public int getAccuracy() {
        return this.accuracy;
    }

    public int getPPBase() {
        return this.ppBase;
    }

    public int getPPMax() {
        // With ppBase 35 and ppMax 16 (the field default), this gives 35, so the maximum is never
        // below the base.
        return Math.max(this.ppMax, this.ppBase);
    }

    public int getPriority() {
        return this.priority;
    }

    public boolean getMakesContact() {
        return this.makesContact;
    }

    /** The move ignores the abilities of its targets (Moongeist Beam, Sunsteel Strike). */
    public boolean getIgnoresAbilities() {
        return this.ignoresAbilities;
    }

    public TargetingInfo getTargetingInfo() {
        // A missing targetingInfo gives a new default object on every call, and that object is not
        // stored. Changes made to it are lost.
        return this.targetingInfo == null ? new TargetingInfo() : this.targetingInfo;
    }

    public MoveFlags getFlags() {
        return this.flags == null ? MoveFlags.DEFAULT : this.flags;
    }

    public MoveFlags getMoveFlags() {
        return this.getFlags();
    }

    public List<EffectBase> getEffects() {
        if (this.effects == null) {
            this.effects = new ArrayList<>();
        }
        // Strips null entries from the stored list in place, so callers can loop without null
        // checks. The live list is returned, not a copy.
        this.effects.removeIf(Objects::isNull);
        return this.effects;
    }

    public boolean hasEffect(Class<? extends EffectBase> effectClass) {
        for (EffectBase effect : this.getEffects()) {
            if (effectClass.isInstance(effect)) {
                return true;
            }
        }
        return false;
    }

    /** The move has an effect that only happens with a chance. */
    public boolean hasSecondaryEffect() {
        for (EffectBase effect : this.getEffects()) {
            if (effect.isChance()) {
                return true;
            }
        }
        return false;
    }

    public boolean targetsAllAdjacentFoes() {
        TargetingInfo info = this.getTargetingInfo();
        // True for moves that hit every adjacent foe but no ally. A move with hitsAll and
        // hitsAdjacentFoe that also has hitsAdjacentAlly gives false.
        return info.hitsAll && info.hitsAdjacentFoe && !info.hitsAdjacentAlly;
    }

    public int getMaxPower() {
        return this.maxPower;
    }

    public List<AttackAnimation> getAnimations() {
        // Like getTargetingInfo, a null field gives a fresh empty list that is not kept.
        return this.animations == null ? new ArrayList<>() : this.animations;
    }

    /** The Z-Move this move becomes for pokemon with its Z-Crystal (see ZCrystalItem.getZMove), or null. */
    @Nullable
    public ZMove getZMove(Pokemon pokemon, boolean ignoreItem) {
        // With ignoreItem the Z-Move from the JSON is returned. Otherwise it depends only on the
        // held item: any item that is not a ZCrystalItem gives null.
        if (ignoreItem) {
            return this.zMove;
        }
        HeldItem item = pokemon.getHeldItemAsItemHeld();
        return item instanceof ZCrystalItem crystal ? crystal.getZMove(pokemon, this) : null;
    }

    /** The Z-Move for the client's copy of a battler, by the Z-Crystal it holds. */
    @Nullable
    public ZMove getZMove(com.pixelmonmod.pixelmon.client.gui.battles.PixelmonClientData data, boolean ignoreItem) {
        if (ignoreItem) {
            return this.zMove;
        }
        // Same rule as the Pokemon version, but it reads the item and species from the client's
        // battle data.
        return data.heldItem.m_41720_() instanceof ZCrystalItem crystal ? crystal.getZMove(data.species, this) : null;
    }

    @Nullable
    public ZMove getZMove() {
        return this.zMove;
    }

    @SafeVarargs
    public final boolean isAttack(RegistryValue<ImmutableAttack>... attacks) {
        for (RegistryValue<ImmutableAttack> attack : attacks) {
            // Matches by registry key, so null arguments are skipped and spelling differences such
            // as "Double-Edge" versus "double_edge" still match.
            if (attack != null && attack.getKey().equals(this.getRegistryKey())) {
                return true;
            }
        }
        return false;
    }

    public boolean isAttack(ImmutableAttack... attacks) {
        for (ImmutableAttack attack : attacks) {
            // Compares names ignoring case, which matches how equals defines identity.
            if (attack != null && attack.attackName.equalsIgnoreCase(this.attackName)) {
                return true;
            }
        }
        return false;
    }

    public boolean isAttack(String... names) {
        for (String name : names) {
            if (this.attackName.equalsIgnoreCase(name)) {
                return true;
            }
        }
        return false;
    }

    /** The key the move is registered under ("double_edge" for "Double-Edge"). */
    public String getRegistryKey() {
        return this.attackName.toLowerCase(Locale.ROOT).replace(" ", "_").replace("-", "_");
    }

    public ResourceLocation getResourceLocation() {
        return this.resourceLocation;
    }

    public void setResourceLocation(ResourceLocation resourceLocation) {
        this.resourceLocation = resourceLocation;
    }

    public String getJson() {
        return this.json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    @Override
    public boolean equals(Object obj) {
        // Identity is the move name ignoring case, so two definitions loaded from different files
        // with the same name are equal.
        return obj instanceof ImmutableAttack other && other.attackName.equalsIgnoreCase(this.attackName);
    }

    @Override
    public int hashCode() {
        // Hashes the lower-cased name so that moves that are equal ignoring case also get the same
        // hash.
        return this.attackName.toLowerCase(Locale.ROOT).hashCode();
    }

    @Override
    public String toString() {
        return this.attackName;
    }
}
