/*
 * Holds one battle's rule values and clauses, which team validation reads and which are sent to
 * clients. Values are kept in insertion order and keyed by the rule object itself. get reports
 * only values that were set, while getOrDefault falls back to the rule's own default. validateTeam
 * checks team size first, then the level cap, then each clause in list order. encodeInto and
 * decodeInto must stay in step: a count and id-value pairs for the rules, then a count and the
 * clause ids.
 */
package com.pixelmonmod.pixelmon.battles.api.rules;

import com.google.common.collect.Maps;
import com.pixelmonmod.pixelmon.api.battles.BattleType;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.battles.api.rules.clauses.BattleClause;
import com.pixelmonmod.pixelmon.battles.api.rules.clauses.BattleClauseRegistry;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.network.FriendlyByteBuf;

/**
 * The rules of one battle: values of {@link BattleRuleRegistry} properties (unset ones give the
 * property's default) and the clauses the teams must satisfy.
 */
public class BattleRules {

    /**
     * An unset rule has no entry here, and its default is never stored.
     */
    private final Map<BattleProperty<?>, PropertyValue<?>> values = Maps.newLinkedHashMap();
    private List<BattleClause> clauses = new ArrayList<>();

    public BattleRules() {
    }

    public BattleRules(BattleType battleType) {
        this.set(BattleRuleRegistry.BATTLE_TYPE, battleType);
    }

    public <T> BattleRules set(BattleProperty<T> property, T value) {
        this.values.put(property, property.wrap(value));
        return this;
    }

    public <T> BattleRules set(BattleProperty<T> property, PropertyValue<T> value) {
        this.values.put(property, value);
        return this;
    }

    public BattleRules remove(BattleProperty<?> property) {
        this.values.remove(property);
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T> Optional<T> get(BattleProperty<T> property) {
        PropertyValue<T> value = (PropertyValue<T>) this.values.get(property);
        // Returns empty both when the rule is unset and when its stored value is null. The default
        // is not consulted here.
        return value == null ? Optional.empty() : Optional.ofNullable(value.get());
    }

    /** The set value, or the property's default (null if it has none). */
    @Nullable
    public <T> T getOrDefault(BattleProperty<T> property) {
        Optional<T> value = this.get(property);
        if (value.isPresent()) {
            return value.get();
        }
        return property.getDefault().map(PropertyValue::get).orElse(null);
    }

    public boolean has(BattleProperty<?> property) {
        return this.values.containsKey(property);
    }

    public BattleType getBattleType() {
        return this.getOrDefault(BattleRuleRegistry.BATTLE_TYPE);
    }

    public boolean hasClause(BattleClause clause) {
        return this.clauses.contains(clause);
    }

    public boolean hasClause(String id) {
        for (BattleClause clause : this.clauses) {
            // Ids are compared ignoring case, unlike hasClause(BattleClause), which relies on the
            // clause's case-sensitive equals.
            if (clause.getID().equalsIgnoreCase(id)) {
                return true;
            }
        }
        return false;
    }

    /** A copy of the clause list. */
    public List<BattleClause> getClauseList() {
        return new ArrayList<>(this.clauses);
    }

    public void setNewClauses(List<BattleClause> clauses) {
        // The list is copied so later changes to the caller's list do not reach these rules.
        this.clauses = new ArrayList<>(clauses);
    }

    public BattleRules addClause(BattleClause clause) {
        // Clauses are equal by id, so adding a second clause with the same id is ignored.
        if (!this.clauses.contains(clause)) {
            this.clauses.add(clause);
        }
        return this;
    }

    /**
     * Checks a team against the number of Pokémon, the level cap and the clauses; returns the id of
     * the first rule the team breaks ("numpokemon", "levelcap", a clause's id), or null if it is allowed.
     */
    @Nullable
    public String validateTeam(List<Pokemon> team) {
        Integer numPokemon = this.getOrDefault(BattleRuleRegistry.NUM_POKEMON);
        // For example, with NumPokemon set to 3, a team of four returns "numpokemon" before the
        // level cap is looked at.
        if (numPokemon != null && team.size() > numPokemon) {
            return "numpokemon";
        }
        Integer levelCap = this.getOrDefault(BattleRuleRegistry.LEVEL_CAP);
        Boolean raise = this.getOrDefault(BattleRuleRegistry.RAISE_TO_CAP);
        // With RaiseToCap on, levels are not checked here. The test is strictly greater: with a
        // cap of 50, a level 50 Pokémon passes and a level 51 one gives "levelcap".
        if (levelCap != null && (raise == null || !raise)) {
            for (Pokemon pokemon : team) {
                if (pokemon.getPokemonLevel() > levelCap) {
                    return "levelcap";
                }
            }
        }
        for (BattleClause clause : this.clauses) {
            if (!clause.validateTeam(team)) {
                return clause.getID();
            }
        }
        return null;
    }

    public BattleRules copy() {
        BattleRules rules = new BattleRules();
        rules.values.putAll(this.values);
        // The map and list are new, but the PropertyValue and clause objects are shared. Calling
        // set on a value therefore changes it in both copies.
        rules.clauses = new ArrayList<>(this.clauses);
        return rules;
    }

    /** Writes the values the client needs and the clause ids. */
    public void encodeInto(FriendlyByteBuf buffer) {
        this.encodeInto(buffer, false);
    }

    /** Writes the set values (all of them, or those the client needs) and the clause ids. */
    public void encodeInto(FriendlyByteBuf buffer, boolean all) {
        // Entries are filtered first so that the count written ahead of them matches what follows.
        List<Map.Entry<BattleProperty<?>, PropertyValue<?>>> sent = new ArrayList<>();
        for (Map.Entry<BattleProperty<?>, PropertyValue<?>> entry : this.values.entrySet()) {
            if (all || entry.getKey().requiredByClient()) {
                sent.add(entry);
            }
        }
        buffer.writeInt(sent.size());
        for (Map.Entry<BattleProperty<?>, PropertyValue<?>> entry : sent) {
            buffer.m_130070_(entry.getKey().getId());
            entry.getValue().write(buffer);
        }
        buffer.writeInt(this.clauses.size());
        for (BattleClause clause : this.clauses) {
            buffer.m_130070_(clause.getID());
        }
    }

    public void decodeInto(FriendlyByteBuf buffer) {
        // Decoding replaces rather than merges, so any earlier rules and clauses are dropped.
        this.values.clear();
        int size = buffer.readInt();
        for (int i = 0; i < size; i++) {
            String id = buffer.m_130277_();
            // An id that is not in the registry throws, because there is then no rule to read its
            // value with.
            BattleProperty<?> property = BattleRuleRegistry.getProperty(id).orElseThrow(() -> new IllegalStateException("Unknown battle rule " + id));
            this.values.put(property, property.read(buffer));
        }
        this.clauses.clear();
        int clauseCount = buffer.readInt();
        for (int i = 0; i < clauseCount; i++) {
            BattleClause clause = BattleClauseRegistry.getClause(buffer.m_130277_());
            // Clause ids that the registry does not resolve are skipped, so the clause list can
            // end up shorter than clauseCount.
            if (clause != null) {
                this.clauses.add(clause);
            }
        }
    }
}
