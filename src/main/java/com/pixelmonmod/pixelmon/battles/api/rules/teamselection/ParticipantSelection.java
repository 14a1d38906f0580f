/*
 * Tracks the team one side picks from its party storage for a battle. Any storage that is not a
 * player's party counts as confirmed from the start. setTeam replaces the whole pick at once from
 * a slot-to-position map, while addTeamMember and removeTeamMember grow or shrink it one Pokémon
 * at a time from the end.
 */
package com.pixelmonmod.pixelmon.battles.api.rules.teamselection;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PartyStorage;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;

import java.util.ArrayList;
import java.util.List;

class ParticipantSelection {
    
    final PartyStorage storage;
    List<Pokemon> team = new ArrayList<>();
    final boolean isNPC;
    boolean confirmed;
    String[] disabled = new String[6];

    ParticipantSelection(PartyStorage storage) {
        this.storage = storage;
        this.isNPC = !(storage instanceof PlayerPartyStorage);
        if (this.isNPC)
            this.confirmed = true;
    }

    // selection[i] is the team position for party slot i, or -1 if that slot is not chosen
    void setTeam(int[] selection) {
        // The first pass adds one null placeholder for each chosen slot, so the positions must
        // cover 0 to count minus 1.
        List<Pokemon> team = new ArrayList<>();
        for (int s : selection) {
            if (s > -1)
                team.add(null);
        }
        for (int i = 0; i < selection.length; i++) {
            int s = selection[i];
            if (s > -1) {
                // An out-of-range position or an empty party slot aborts the method and keeps the
                // old team. For example, {1,-1,0} makes two places, putting party slot 2 at
                // position 0 and party slot 0 at position 1.
                if (s >= team.size())
                    return;
                Pokemon pokemon = this.storage.get(i);
                if (pokemon == null)
                    return;
                team.set(s, pokemon);
            }
        }
        // Repeated positions leave a gap. For example, {0,0} fills only position 0, so the old
        // team is kept.
        for (Pokemon pokemon : team) {
            if (pokemon == null)
                return;
        }
        this.team = team;
    }

    void addTeamMember(int index) {
        Pokemon pokemon = this.storage.get(index);
        // This skips empty slots, Pokémon whose canBattle() is false, and ones already picked, so
        // each one appears at most once.
        if (pokemon != null && pokemon.canBattle() && !this.team.contains(pokemon))
            this.team.add(pokemon);
    }

    void removeTeamMember() {
        // This drops the most recently added member and does nothing when the team is empty.
        if (!this.team.isEmpty())
            this.team.remove(this.team.size() - 1);
    }
}
