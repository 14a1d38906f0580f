package com.pixelmonmod.pixelmon.battles.attacks;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.annotations.JsonAdapter;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.modifiers.ChanceModifier;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.modifiers.ModifierBase;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.modifiers.ModifierType;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.ai.MoveChoice;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of every effect a move carries (special attacks, stat changes, statuses applied by moves).
 * Effects are read from the move JSON by {@link EffectTypeAdapter}; the effect list of one move is
 * shared by every Pokémon that knows it, so per-use state must be reset by the effect itself.
 * <p>
 * Order in which {@link Attack} calls the hooks for one use of a move:
 * applyEarlyEffect (start of turn) -> modifyTargets -> per target: applyEffectStart -> accuracy ->
 * applyEffectDuring -> damage (modifyDamage, dealtDamage) -> applyEffect (or applyMissEffect) ->
 * after all targets: applyEffectAfterAllTargets -> applyAfterEffect; applyEffectAfterStatus at the
 * end of the turn.
 */
public abstract class EffectBase {

    /**
     * Chance and other modifiers. JSON: {@code "modifiers": [{"type": "Chance", "value": 30}]}.
     */
    @JsonAdapter(ModifierListAdapter.class)
    public List<ModifierBase> modifiers = new ArrayList<>();

    public EffectBase() {
    }

    /* ---------------- chance ---------------- */

    public List<ModifierBase> getModifiers() {
        // The field is public and can be null after reading JSON or after assignment, so every
        // read goes through here rather than through the field.
        if (this.modifiers == null) {
            this.modifiers = new ArrayList<>();
        }
        return this.modifiers;
    }

    public EffectBase addModifier(ModifierBase modifier) {
        this.getModifiers().add(modifier);
        return this;
    }

    /** True if this effect only happens with a chance (a secondary effect). */
    public boolean isChance() {
        for (ModifierBase modifier : this.getModifiers()) {
            if (modifier.type == ModifierType.Chance) {
                return true;
            }
        }
        return false;
    }

    /** The chance in percent (100 for effects without a chance). */
    public float getChance() {
        for (ModifierBase modifier : this.getModifiers()) {
            if (modifier.type == ModifierType.Chance) {
                // The percent is value times multiplier: a 30 chance under a multiplier of 2 gives
                // 60.
                return modifier.value * modifier.multiplier;
            }
        }
        // An effect with no Chance modifier always happens.
        return 100;
    }

    /** Sets the chance in percent, adding a Chance modifier if the effect had none. */
    public void setChance(float chance) {
        for (ModifierBase modifier : this.getModifiers()) {
            if (modifier.type == ModifierType.Chance) {
                modifier.value = chance;
                // Resetting the multiplier makes the new chance absolute, which drops any earlier
                // changeChance.
                modifier.multiplier = 1;
                return;
            }
        }
        // The constructor takes an int, so value is set again to keep a fractional chance such as
        // 12.5.
        ChanceModifier modifier = new ChanceModifier((int) chance);
        modifier.value = chance;
        this.getModifiers().add(modifier);
    }

    /** Multiplies the chance (Serene Grace doubles it); undone by resetChance. */
    public void changeChance(float multiplier) {
        for (ModifierBase modifier : this.getModifiers()) {
            if (modifier.type == ModifierType.Chance) {
                // Calls compound until resetChance: 30 doubled twice gives 120, which checkChance
                // treats as certain.
                modifier.multiplier *= multiplier;
            }
        }
    }

    public void resetChance() {
        for (ModifierBase modifier : this.getModifiers()) {
            // This resets every modifier's multiplier, not only the Chance ones.
            modifier.multiplier = 1;
        }
    }

    /** Rolls the chance with the battle's random source; always true when the battle forces chance. */
    public boolean checkChance(BattleController bc) {
        if (!this.isChance()) {
            return true;
        }
        float chance = this.getChance();
        // A chance at or above 100 skips the roll, so a multiplied chance over 100 is certain.
        if (chance >= 100) {
            return true;
        }
        if (chance <= 0) {
            return false;
        }
        // Without a battle, the roll uses RandomHelper rather than the battle's random source, and
        // forced chance cannot apply.
        if (bc == null) {
            return RandomHelper.getRandomChance(chance / 100f);
        }
        // Forcing is checked after the zero test, so a chance of 0 still fails even when the
        // battle forces chance.
        if (bc.isForceChance()) {
            return true;
        }
        return bc.random().nextPercentageChance(chance / 100F);
    }

    public boolean checkChance() {
        return this.checkChance(null);
    }

    /** An AI weight scaled by this effect's chance. */
    public float getWeightWithChance(float weight) {
        // The chance is capped at 100, so a weight is never raised: weight 50 at a 30 chance gives
        // 15, and at 120 it gives 50.
        return weight * Math.min(100, this.getChance()) / 100f;
    }

    /** Whether this effect applies to the user instead of the target. */
    public boolean isUser() {
        return false;
    }

    /* ---------------- hooks ---------------- */

    /** At the start of the turn, before any move, if the user chose this move (Focus Punch, Beak Blast). */
    public void applyEarlyEffect(PixelmonWrapper user) {
    }

    /** Before the move is used; may change the list of targets. */
    public void modifyTargets(List<PixelmonWrapper> targets, Attack attack, PixelmonWrapper user) {
    }

    /** Whether the move may hit more than one target (spread damage reduction applies). */
    public boolean canHitMultipleTargets(Attack attack, PixelmonWrapper user) {
        return attack.getMove().getTargetingInfo().hitsAll;
    }

    /**
     * Before the accuracy check against target. Anything but {@link AttackResult#proceed} ends the
     * use on this target with that result (the effect then did the work itself).
     */
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        return AttackResult.proceed;
    }

    /** After the accuracy check passed, before damage. Anything but proceed ends the use on target. */
    public AttackResult applyEffectDuring(PixelmonWrapper user, PixelmonWrapper target) {
        return AttackResult.proceed;
    }

    /** The move hit target (after damage for damaging moves). Chance effects roll checkChance here. */
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
    }

    /** The move missed target. */
    public void applyMissEffect(PixelmonWrapper user, PixelmonWrapper target) {
    }

    /** The move dealt damage to target. */
    public void dealtDamage(PixelmonWrapper user, PixelmonWrapper target, Attack attack, DamageTypeEnum damageType) {
    }

    /** Damage of one hit of the move on target after the damage calculation. */
    public int modifyDamage(int damage, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        return damage;
    }

    /** After the move was used on all its targets. */
    public void applyEffectAfterAllTargets(PixelmonWrapper user) {
    }

    /** After the move finished (once, after applyEffectAfterAllTargets), if the user is still in battle. */
    public void applyAfterEffect(PixelmonWrapper user) {
    }

    /** At the end of the turn in which the move was used, after statuses. */
    public void applyEffectAfterStatus(PixelmonWrapper user) {
    }

    /** The priority of the move this effect belongs to, when the user has chosen it (Grassy Glide: +1 on Grassy Terrain). */
    public float modifyPriority(PixelmonWrapper user, float priority) {
        return priority;
    }

    /** Stage added to the critical-hit stage of the move (1 for high critical-hit moves, 3 for always). */
    public int adjustCritStage(PixelmonWrapper user) {
        return 0;
    }

    /** The move skips the accuracy check. */
    public boolean cantMiss(PixelmonWrapper user) {
        return false;
    }

    /** Using the move thaws a frozen user. */
    public boolean shouldThawUser(PixelmonWrapper user) {
        return false;
    }

    /** The move uses the target's offensive stat in place of the user's defensive stat check. */
    public boolean overridesDefendingStat(PixelmonWrapper user, PixelmonWrapper target) {
        return false;
    }

    /** Weather does not change the move's power. */
    public boolean ignoresWeather(PixelmonWrapper user) {
        return false;
    }

    /** AI: adds weight to userChoice for this effect. */
    public void weightEffect(PixelmonWrapper pw, MoveChoice userChoice, List<MoveChoice> userChoices, List<MoveChoice> bestUserChoices, List<MoveChoice> opponentChoices, List<MoveChoice> bestOpponentChoices) {
    }

    /**
     * Reads {@code [{"type": "Chance", "value": 30}]} (a plain number is read as a chance).
     */
    public static class ModifierListAdapter implements JsonDeserializer<List<ModifierBase>>, JsonSerializer<List<ModifierBase>> {

        @Override
        public List<ModifierBase> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            List<ModifierBase> list = new ArrayList<>();
            // A single number or object is wrapped in a one-element array, so "modifiers": 30
            // reads like [30].
            JsonArray array = json.isJsonArray() ? json.getAsJsonArray() : new JsonArray();
            if (!json.isJsonArray()) {
                array.add(json);
            }
            for (JsonElement element : array) {
                if (element.isJsonPrimitive()) {
                    // A bare number becomes a Chance modifier with that value read as an int.
                    list.add(new ChanceModifier(element.getAsInt()));
                    continue;
                }
                // Any other element, such as a nested array, makes getAsJsonObject throw.
                JsonObject object = element.getAsJsonObject();
                // A missing type means Chance. An unknown name makes valueOf throw
                // IllegalArgumentException and fails the whole list.
                ModifierType type = object.has("type") ? ModifierType.valueOf(object.get("type").getAsString()) : ModifierType.Chance;
                // A missing value is 0, and a Chance of 0 never passes checkChance.
                float value = object.has("value") ? object.get("value").getAsFloat() : 0;
                ModifierBase modifier;
                if (type == ModifierType.Chance) {
                    modifier = new ChanceModifier((int) value);
                } else {
                    // Types other than Chance get an anonymous subclass that holds only type and
                    // value.
                    modifier = new ModifierBase(type) {};
                }
                // The value is set after construction so that fractions survive the int
                // constructor.
                modifier.value = value;
                list.add(modifier);
            }
            return list;
        }

        @Override
        public JsonElement serialize(List<ModifierBase> src, Type typeOfSrc, JsonSerializationContext context) {
            JsonArray array = new JsonArray();
            for (ModifierBase modifier : src) {
                JsonObject object = new JsonObject();
                object.add("type", new JsonPrimitive(modifier.type.name()));
                // Only type and value are written. The multiplier is not, so a changed chance
                // reads back at its base value.
                object.add("value", new JsonPrimitive(modifier.value));
                array.add(object);
            }
            return array;
        }
    }
}
