/*
 * Tracks a pending challenge between two players until it is declined or team selection starts.
 * The constructor checks that neither player is battling and that the opponent has battles
 * enabled. Only then does it store the query in a shared static map under a fresh index and send
 * the challenge and the rules screen. Players then call proposeRules and acceptQuery in any order,
 * and each rule change clears the other side's acceptance, until both flags are set and
 * startBattle hands both parties to team selection. Either declineQuery or startBattle removes the
 * query from the map.
 */
package com.pixelmonmod.pixelmon.battles;

import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.battles.api.rules.BattleRules;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.battles.api.rules.teamselection.TeamSelectionRegistry;
import com.pixelmonmod.pixelmon.comm.ChatHandler;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.BattleQueryPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.rules.CheckRulesVersionChoosePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.rules.DisplayBattleQueryRulesPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.rules.ProposeBattleRulesPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.rules.UpdateBattleQueryRulesPacket;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerPlayer;

/**
 * A challenge from one player to another (made when one player's Pokémon attacks the other's).
 * The challenged player accepts or declines; when both accept, both choose their teams under the
 * rules agreed on and the battle starts.
 */
public class BattleQuery {

    /**
     * Open queries by index. A query appears here only once the constructor's checks pass, so
     * getQuery can return null for an index that was handed out.
     */
    private static final Map<Integer, BattleQuery> QUERIES = new ConcurrentHashMap<>();
    /**
     * Gives each query a distinct index even when queries are built concurrently. The index is
     * taken before the checks, so a refused query still uses one up.
     */
    private static final AtomicInteger NEXT_INDEX = new AtomicInteger();

    public final int queryIndex;
    public final ServerPlayer challenger;
    public final ServerPlayer opponent;
    @Nullable
    public final PixelmonEntity challengerPokemon;
    @Nullable
    public final PixelmonEntity opponentPokemon;
    public BattleRules rules = new BattleRules();
    private boolean challengerAccepted = false;
    private boolean opponentAccepted = false;

    public BattleQuery(ServerPlayer challenger, @Nullable PixelmonEntity challengerPokemon, ServerPlayer opponent, @Nullable PixelmonEntity opponentPokemon) {
        this.queryIndex = NEXT_INDEX.getAndIncrement();
        this.challenger = challenger;
        this.challengerPokemon = challengerPokemon;
        this.opponent = opponent;
        this.opponentPokemon = opponentPokemon;
        // A refused query returns before it is stored, so no lookup can reach it.
        if (BattleRegistry.getBattle(challenger) != null || BattleRegistry.getBattle(opponent) != null) {
            ChatHandler.sendChat(challenger, "pixelmon.general.inbattle");
            return;
        }
        // A player who turned battles off with /disablebattle is not challenged.
        PlayerPartyStorage opponentParty = StorageProxy.getPartyNow(opponent);
        if (opponentParty != null && !opponentParty.battleEnabled) {
            ChatHandler.sendChat(challenger, "pixelmon.command.disablebattle", opponent.m_5446_(), "disabled");
            return;
        }
        // The query is stored before the packets are sent, so the index the clients receive
        // already resolves through getQuery.
        QUERIES.put(this.queryIndex, this);
        ChatHandler.sendChat(opponent, "pixelmon.battle.challenge", challenger.m_5446_());
        PlayerPartyStorage challengerParty = StorageProxy.getPartyNow(challenger);
        // If the challenger's party is not loaded, the opponent gets only the chat message and not
        // the query packet.
        if (challengerParty != null) {
            NetworkHelper.sendPacket(new BattleQueryPacket(this.queryIndex, challenger.m_20148_(), challengerParty), opponent);
        }
        // The challenger sets the rules, which the opponent is then asked to agree to.
        NetworkHelper.sendPacket(new CheckRulesVersionChoosePacket(new DisplayBattleQueryRulesPacket(this.queryIndex, this.rules, true)), challenger);
    }

    @Nullable
    public static BattleQuery getQuery(int index) {
        return QUERIES.get(index);
    }

    @Nullable
    public static BattleQuery getQuery(ServerPlayer player) {
        // This is a linear scan that compares players by identity. If a player is in several
        // queries, whichever one the map yields first is returned.
        for (BattleQuery query : QUERIES.values()) {
            if (query.challenger == player || query.opponent == player) {
                return query;
            }
        }
        return null;
    }

    /** player accepts; the battle starts once both have accepted. */
    public void acceptQuery(ServerPlayer player) {
        // A player who is neither side sets no flag, but the check below still runs.
        if (player == this.challenger) {
            this.challengerAccepted = true;
        } else if (player == this.opponent) {
            this.opponentAccepted = true;
        }
        if (this.challengerAccepted && this.opponentAccepted) {
            this.startBattle();
        }
    }

    /** player proposes rules: the other player is shown them and has to accept the challenge under them. */
    public void proposeRules(ServerPlayer player, BattleRules rules) {
        this.rules = rules;
        // Any player who is not the challenger is treated as the opponent, so the challenger is
        // the one told.
        ServerPlayer other = player == this.challenger ? this.opponent : this.challenger;
        // Only the side that did not propose loses its acceptance, and it must accept again under
        // the new rules. For example, if the opponent accepts and the challenger then proposes,
        // opponentAccepted goes back to false.
        if (other == this.challenger) {
            this.challengerAccepted = false;
        } else {
            this.opponentAccepted = false;
        }
        // The other side is asked to agree, while the proposer only gets its view updated.
        NetworkHelper.sendPacket(new ProposeBattleRulesPacket(this.queryIndex, rules), other);
        NetworkHelper.sendPacket(new UpdateBattleQueryRulesPacket(this.queryIndex, rules), player);
    }

    public void declineQuery(ServerPlayer player) {
        // The query is removed before the other player is told, so later getQuery calls no longer
        // find it.
        QUERIES.remove(this.queryIndex);
        ServerPlayer other = player == this.challenger ? this.opponent : this.challenger;
        ChatHandler.sendChat(other, "pixelmon.battle.declined", player.m_5446_());
    }

    /** Both accepted: each player chooses the team for the battle under the agreed rules. */
    private void startBattle() {
        // The query is removed first, so if either party is missing it is simply dropped and
        // nothing starts.
        QUERIES.remove(this.queryIndex);
        PlayerPartyStorage challengerParty = StorageProxy.getPartyNow(this.challenger);
        PlayerPartyStorage opponentParty = StorageProxy.getPartyNow(this.opponent);
        if (challengerParty == null || opponentParty == null) {
            return;
        }
        // Uses this.rules as last set by proposeRules, whichever side proposed them.
        TeamSelectionRegistry.builder().members(challengerParty, opponentParty).rules(this.rules).start();
    }
}
