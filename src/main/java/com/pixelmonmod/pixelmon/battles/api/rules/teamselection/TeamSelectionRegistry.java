/*
 * Runs the team-choice step before a battle. A Builder gathers two party storages (one may be an
 * NPC's), the rules and display flags, and start() registers a TeamSelection under a fresh id.
 * Each player with a party is then shown the selection screen. Players answer through
 * confirmSelection, unconfirmSelection and cancelSelection, which find their selection by matching
 * the player against each party's player UUID. checkStart builds the battle once every participant
 * is confirmed, removing the selection first. The static SELECTIONS map is the only shared state.
 */
package com.pixelmonmod.pixelmon.battles.api.rules.teamselection;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.battles.api.rules.BattleRuleRegistry;
import com.pixelmonmod.pixelmon.battles.api.rules.BattleRules;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.EntityParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PlayerParticipant;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerPlayer;

/**
 * Team selection before a battle: each player picks the Pokémon they bring (as many as the rules
 * allow, within the level cap and clauses). When every side has confirmed, the battle starts with
 * the chosen teams. NPC sides count as confirmed.
 */
public class TeamSelectionRegistry {

    /**
     * Open selections by id. An entry leaves on cancel, on removeSelection, or when its battle
     * starts.
     */
    private static final Map<Integer, TeamSelection> SELECTIONS = new ConcurrentHashMap<>();
    /**
     * getAndIncrement gives each started selection a distinct id, counting from 0.
     */
    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    public static Builder builder() {
        return new Builder();
    }

    @Nullable
    public static TeamSelection getTeamSelection(int id) {
        return SELECTIONS.get(id);
    }

    @Nullable
    public static TeamSelection getTeamSelection(ServerPlayer player) {
        // Linear scan over all open selections. Non-player storages are skipped, and the first
        // selection found in the map's iteration order is returned.
        for (TeamSelection selection : SELECTIONS.values()) {
            for (ParticipantSelection participant : selection.participants) {
                if (participant.storage instanceof PlayerPartyStorage party && player.m_20148_().equals(party.getPlayerUUID())) {
                    return selection;
                }
            }
        }
        return null;
    }

    /**
     * Removes the entry without telling any player.
     */
    public static void removeSelection(int id) {
        SELECTIONS.remove(id);
    }

    /** A player confirmed a selection: selection[i] is the team position for party slot i, or -1. */
    public static void confirmSelection(ServerPlayer player, int[] selection) {
        // A player with no open selection is ignored.
        TeamSelection teamSelection = getTeamSelection(player);
        if (teamSelection == null) {
            return;
        }
        for (ParticipantSelection participant : teamSelection.participants) {
            if (participant.storage instanceof PlayerPartyStorage party && player.m_20148_().equals(party.getPlayerUUID())) {
                // A team that is empty is rejected as "empty". Otherwise the rules give a reason
                // string, and null means the team passes.
                participant.setTeam(selection);
                String invalid = participant.team.isEmpty() ? "empty" : teamSelection.builder.rules.validateTeam(participant.team);
                if (invalid != null) {
                    // On rejection the method returns before checkStart, so the battle cannot
                    // start with this team.
                    participant.confirmed = false;
                    TeamSelectionPackets.rejectTeam(player, invalid);
                    return;
                }
                participant.confirmed = true;
            }
        }
        // Starts the battle only if every participant, this one included, is now confirmed.
        teamSelection.checkStart();
    }

    /** A player took back the confirmation of their team. */
    public static void unconfirmSelection(ServerPlayer player) {
        TeamSelection teamSelection = getTeamSelection(player);
        if (teamSelection == null) {
            return;
        }
        for (ParticipantSelection participant : teamSelection.participants) {
            if (participant.storage instanceof PlayerPartyStorage party && player.m_20148_().equals(party.getPlayerUUID())) {
                // Only the flag changes; no packet is sent and checkStart is not run.
                participant.confirmed = false;
            }
        }
    }

    /** A player cancelled: the selection ends without a battle. */
    public static void cancelSelection(ServerPlayer player) {
        TeamSelection selection = getTeamSelection(player);
        if (selection != null) {
            // Removed before anyone is told, so later answers from any participant find no
            // selection.
            SELECTIONS.remove(selection.id);
            for (ParticipantSelection participant : selection.participants) {
                // Every other participant whose player is present is told; the player who
                // cancelled is not.
                if (participant.storage instanceof PlayerPartyStorage party && party.getPlayer() != null && !player.m_20148_().equals(party.getPlayerUUID())) {
                    TeamSelectionPackets.cancel(party.getPlayer());
                }
            }
        }
    }

    /**
     * One pending selection: its participants in the Builder's order, and the Builder whose rules
     * and flags it uses.
     */
    public static class TeamSelection {
        public final int id;
        final List<ParticipantSelection> participants = new ArrayList<>();
        final Builder builder;

        public BattleRules getRules() {
            return this.builder.rules;
        }

        /** The species names of the Pokémon that can battle in the other parties (shown to a player). */
        List<String> getOpponentSpecies(ParticipantSelection self) {
            // Checks six slots of each other party, skipping empty slots and Pokémon that cannot
            // battle. Duplicate species stay in the list.
            List<String> names = new ArrayList<>();
            for (ParticipantSelection other : this.participants) {
                if (other == self) {
                    continue;
                }
                for (int i = 0; i < 6; i++) {
                    Pokemon pokemon = other.storage.get(i);
                    if (pokemon != null && pokemon.canBattle()) {
                        names.add(pokemon.getSpecies().getName());
                    }
                }
            }
            return names;
        }

        TeamSelection(int id, Builder builder) {
            this.id = id;
            this.builder = builder;
        }

        /**
         * Returns at the first unconfirmed participant, so the battle starts only when all are
         * confirmed.
         */
        void checkStart() {
            for (ParticipantSelection participant : this.participants) {
                if (!participant.confirmed) {
                    return;
                }
            }
            // Removed before the battle is built, so later answers from participants find nothing
            // and cannot start it a second time.
            SELECTIONS.remove(this.id);
            BattleParticipant[] sides = new BattleParticipant[this.participants.size()];
            for (int i = 0; i < this.participants.size(); i++) {
                ParticipantSelection selection = this.participants.get(i);
                List<Pokemon> team = selection.team;
                // An NPC side that chose nothing takes its storage's whole team, added into the
                // selection's own team list.
                if (selection.isNPC && team.isEmpty()) {
                    for (Pokemon pokemon : selection.storage.getTeam()) {
                        team.add(pokemon);
                    }
                }
                if (selection.storage instanceof PlayerPartyStorage party) {
                    ServerPlayer player = party.getPlayer();
                    // The number of Pokémon each side controls at once comes from the battle type
                    // rule.
                    sides[i] = new PlayerParticipant(player, team, true, this.builder.rules.getOrDefault(BattleRuleRegistry.BATTLE_TYPE).getNumPokemon());
                } else {
                    NPC npc = this.builder.npc;
                    // Every non-player storage is paired with the Builder's single NPC.
                    sides[i] = EntityParticipant.builder().entity(npc).storage(selection.storage).pokemon(team.toArray(new Pokemon[0]))
                            .numControlledPokemon(this.builder.rules.getOrDefault(BattleRuleRegistry.BATTLE_TYPE).getNumPokemon()).build();
                }
            }
            // The first participant is set against the second; the members methods always fill
            // exactly two.
            BattleController bc = BattleRegistry.startBattle(new BattleParticipant[]{sides[0]}, new BattleParticipant[]{sides[1]}, this.builder.rules);
            // Runs only after the battle controller exists, and only if a consumer was set.
            if (this.builder.battleStartConsumer != null) {
                this.builder.battleStartConsumer.accept(bc);
            }
        }
    }

    /**
     * Collects the settings for one selection; start() turns them into a registered TeamSelection.
     */
    public static class Builder {
        private final List<PartyStorage> members = new ArrayList<>();
        @Nullable
        private NPC npc;
        /**
         * Without rules(...) a fresh default BattleRules is used.
         */
        private BattleRules rules = new BattleRules();
        private boolean hideOpponentTeam = false;
        private boolean showRules = true;
        private boolean closeable = true;
        @Nullable
        private Consumer<BattleController> battleStartConsumer;

        public Builder members(PartyStorage one, PartyStorage two) {
            // Each call replaces the previous pair of members.
            this.members.clear();
            this.members.add(one);
            this.members.add(two);
            return this;
        }

        public Builder members(ServerPlayer player, NPC npc) {
            // The NPC is stored before delegating, so checkStart can later build its side. The
            // player's party is fetched at call time.
            this.npc = npc;
            return this.members(StorageProxy.getPartyNow(player), npc.getParty());
        }

        public Builder rules(BattleRules rules) {
            this.rules = rules;
            return this;
        }

        /**
         * hideOpponentTeam and showOpponentTeam set the same flag that is sent with the selection
         * screen.
         */
        public Builder hideOpponentTeam() {
            this.hideOpponentTeam = true;
            return this;
        }

        public Builder showOpponentTeam() {
            this.hideOpponentTeam = false;
            return this;
        }

        public Builder showRules(boolean showRules) {
            this.showRules = showRules;
            return this;
        }

        /**
         * The same flag as closeable(false).
         */
        public Builder notCloseable() {
            this.closeable = false;
            return this;
        }

        public Builder closeable(boolean closeable) {
            this.closeable = closeable;
            return this;
        }

        public Builder battleStartConsumer(Consumer<BattleController> battleStartConsumer) {
            this.battleStartConsumer = battleStartConsumer;
            return this;
        }

        public boolean isHideOpponentTeam() {
            return this.hideOpponentTeam;
        }

        public boolean isShowRules() {
            return this.showRules;
        }

        public boolean isCloseable() {
            return this.closeable;
        }

        /** Starts the selection: players are shown the team-select screen; NPC sides are ready. */
        public TeamSelection start() {
            // Participants are added in member order, which becomes the side order in checkStart.
            TeamSelection selection = new TeamSelection(NEXT_ID.getAndIncrement(), this);
            for (PartyStorage member : this.members) {
                selection.participants.add(new ParticipantSelection(member));
            }
            SELECTIONS.put(selection.id, selection);
            for (ParticipantSelection participant : selection.participants) {
                // A player storage whose player is null gets no screen, so that side is never
                // confirmed through a packet.
                if (participant.storage instanceof PlayerPartyStorage party && party.getPlayer() != null) {
                    TeamSelectionPackets.showTeamSelect(selection, participant, party.getPlayer());
                }
            }
            // Checked at once, so a selection whose participants are already all confirmed starts
            // its battle straight away.
            selection.checkStart();
            return selection;
        }
    }
}
