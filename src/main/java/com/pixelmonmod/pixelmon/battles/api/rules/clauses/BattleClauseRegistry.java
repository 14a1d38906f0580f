/*
 * Keeps every battle clause in a static map keyed by its id lower-cased with Locale.ROOT, so
 * lookups ignore case. The map keeps insertion order, so getClauseList lists clauses in the order
 * they were registered. Registering an id that is already present replaces the stored clause but
 * keeps its original position.
 */
package com.pixelmonmod.pixelmon.battles.api.rules.clauses;

import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Every known clause by id.
 */
public class BattleClauseRegistry {

    /**
     * Written only through register. Insertion order is the order of the field initialisers, then
     * whatever the tier registry adds.
     */
    private static final Map<String, BattleClause> CLAUSES = Maps.newLinkedHashMap();

    /**
     * Static initialisers run in text order, so these built-in clauses are in the map before the
     * static block runs.
     */
    public static final BattleClause INVERSE_BATTLE = register(new BattleClause("inverse"));
    public static final BattleClause SLEEP_CLAUSE = register(new BattleClause("sleep"));
    public static final BattleClause FREEZE_CLAUSE = register(new BattleClause("freeze"));
    public static final BattleClause BAG_CLAUSE = register(new BattleClause("bag"));
    public static final BattleClause FORFEIT_CLAUSE = register(new BattleClause("forfeit"));
    public static final BattleClause SKY_BATTLE = register(new BattleClause("sky"));

    static {
        // The battle tiers are clauses too: loading their registry registers them here.
        BattleTierRegistry.getAllTiers();
    }

    /**
     * Returns its argument with its own type, so a field can keep the subtype.
     */
    public static <T extends BattleClause> T register(T clause) {
        CLAUSES.put(clause.getID().toLowerCase(Locale.ROOT), clause);
        return clause;
    }

    public static BattleClause getClause(String id) {
        return CLAUSES.get(id.toLowerCase(Locale.ROOT));
    }

    public static boolean isClause(String id) {
        return CLAUSES.containsKey(id.toLowerCase(Locale.ROOT));
    }

    /**
     * A new list on each call, so callers cannot change the registry through it.
     */
    public static List<BattleClause> getClauseList() {
        return new ArrayList<>(CLAUSES.values());
    }
}
