/*
 * Keeps every known battle tier in one static list, starting with six built-in tiers that are each
 * registered through BattleClauseRegistry and handed the tier before it as their last constructor
 * argument. More tiers can be appended later, and lookups scan the list in insertion order.
 */
package com.pixelmonmod.pixelmon.battles.api.rules.clauses;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.battles.api.rules.clauses.tiers.HierarchicalTier;
import com.pixelmonmod.pixelmon.battles.api.rules.clauses.tiers.Tier;

import java.util.List;

public class BattleTierRegistry {

    private static final List<Tier> TIERS = Lists.newArrayList();

    // The built-in tiers, each one building on the tier above it
    public static final Tier UNRESTRICTED = BattleClauseRegistry.register(new HierarchicalTier("unrestricted", true));
    public static final Tier OU = BattleClauseRegistry.register(new HierarchicalTier("ou", true, UNRESTRICTED));
    public static final Tier UU = BattleClauseRegistry.register(new HierarchicalTier("uu", true, OU));
    public static final Tier RU = BattleClauseRegistry.register(new HierarchicalTier("ru", true, UU));
    public static final Tier NU = BattleClauseRegistry.register(new HierarchicalTier("nu", true, RU));
    public static final Tier PU = BattleClauseRegistry.register(new HierarchicalTier("pu", true, NU));

    static {
        // This runs after the constants above are assigned, so each added entry is non-null; TIERS
        // is declared first, so it already exists here.
        TIERS.addAll(Lists.newArrayList(UNRESTRICTED, OU, UU, RU, NU, PU));
    }

    /**
     * Adds a given Tier to the registry

     * @return the given Tier, for further references
     */
    public static <T extends Tier> T addTier(T tier) {
        // Ids are not checked for duplicates; an added tier whose id matches an earlier one is
        // never returned by getTierWithID.
        TIERS.add(tier);
        return tier;
    }

    public static List<Tier> getAllTiers() {
        // This hands back the backing list itself, so changes made through it change the registry.
        return TIERS;
    }

    public static Tier getTierWithID(String id) {
        // Matching ignores case, so "OU" and "ou" both find OU; a null id matches nothing.
        for (Tier tier : TIERS)
            if (tier.getID().equalsIgnoreCase(id))
                return tier;
        // Callers must handle null when no tier has the id.
        return null;
    }

}
