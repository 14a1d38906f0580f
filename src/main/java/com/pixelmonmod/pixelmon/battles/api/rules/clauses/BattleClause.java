package com.pixelmonmod.pixelmon.battles.api.rules.clauses;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;

import java.util.List;

import net.minecraft.network.chat.Component;

/**
 * A restriction on the teams of a battle (or a change to how it works, like the inverse battle).
 * A clause with no checks only marks the battle.
 */
public class BattleClause implements Comparable<BattleClause> {

    protected final String id;
    protected String description = "";

    public BattleClause(String id) {
        this.id = id;
    }

    public String getID() {
        return this.id;
    }

    public String getDescription() {
        return this.description;
    }

    public BattleClause setDescription(String description) {
        this.description = description;
        return this;
    }

    public Component getLocalizedName() {
        // The key is built from the id, e.g. gui.battlerules.sleep.
        return Component.m_237115_("gui.battlerules." + this.id);
    }

    /** Whether one Pokémon is allowed. */
    public boolean validateSingle(Pokemon pokemon) {
        // Allows every Pokémon, so a clause that overrides neither method never fails a team.
        return true;
    }

    /** Whether the team as a whole is allowed. */
    public boolean validateTeam(List<Pokemon> team) {
        for (Pokemon pokemon : team) {
            if (!this.validateSingle(pokemon)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int compareTo(BattleClause other) {
        // Orders by id, case-sensitively.
        return this.id.compareTo(other.id);
    }

    @Override
    public boolean equals(Object obj) {
        // Equality and hashing use only the id, so the description is ignored and same-id
        // instances count as one clause.
        return obj instanceof BattleClause clause && clause.id.equals(this.id);
    }

    @Override
    public int hashCode() {
        return this.id.hashCode();
    }
}
