/*
 * Holds the client's copy of a duel, overwritten by read each time a sync tag arrives, while the
 * screens query it through getters. Until the first read the seat is -1, the phase WAITING and
 * there is no winner. isMyTurn combines the seat, the spectator flag and the current player, so a
 * spectator watching the side whose turn it is still gets false.
 */
package com.pixelmonmod.tcg.duel.state;

import com.google.common.collect.Lists;
import com.pixelmonmod.tcg.duel.log.DuelLog;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;

/**
 * A duel as a client sees it, read from what GameServerState#writeClientState sent.
 */
public class GameClientState {
    private int playerIndex = -1;
    private boolean spectating;
    private GamePhase phase = GamePhase.WAITING;
    private int currentPlayer;
    private int turn;
    /**
     * -1 stands for no winner, as before the end or after a drawn or forced end.
     */
    private int winner = -1;
    private final PlayerClientMyState me = new PlayerClientMyState();
    private final PlayerClientOpponentState opponent = new PlayerClientOpponentState();
    private DuelLog log = new DuelLog();
    private DuelRequest request;
    /**
     * Coin results not yet acknowledged, sent as 1 or 0 and turned back into booleans; true is
     * heads.
     */
    private final List<Boolean> coinFlips = Lists.newArrayList();

    /**
     * This client's seat, or the side it watches.
     */
    public int getPlayerIndex() {
        return this.playerIndex;
    }

    public boolean isSpectating() {
        return this.spectating;
    }

    public GamePhase getPhase() {
        return this.phase;
    }

    public int getCurrentPlayer() {
        return this.currentPlayer;
    }

    public boolean isMyTurn() {
        return !this.spectating && this.playerIndex == this.currentPlayer;
    }

    public int getTurn() {
        return this.turn;
    }

    public int getWinner() {
        return this.winner;
    }

    public void setWinner(int winner) {
        this.winner = winner;
    }

    public PlayerClientMyState getMe() {
        return this.me;
    }

    public PlayerClientOpponentState getOpponent() {
        return this.opponent;
    }

    public DuelLog getLog() {
        return this.log;
    }

    /**
     * What this client is asked to choose, if anything.
     */
    @Nullable
    public DuelRequest getRequest() {
        return this.request;
    }

    public List<Boolean> getCoinFlips() {
        return this.coinFlips;
    }

    public void read(CompoundTag tag) {
        this.playerIndex = tag.m_128451_("Index");
        this.spectating = tag.m_128471_("Spectating");
        this.phase = GamePhase.values()[tag.m_128451_("Phase")];
        this.currentPlayer = tag.m_128451_("Current");
        this.turn = tag.m_128451_("Turn");
        this.winner = tag.m_128451_("Winner");
        // A seat nobody sits in (yet) reads as an empty side, not the side of the last duel here.
        this.me.read(tag.m_128469_("Me"));
        this.opponent.read(tag.m_128469_("Opponent"));
        // The field is reassigned rather than filled in place, so callers should fetch getLog
        // again after each read.
        this.log = DuelLog.read(tag.m_128437_("Log", 10));
        // A missing Request key clears any earlier request; the server writes one only for a
        // seated viewer who has something to choose.
        this.request = tag.m_128441_("Request") ? DuelRequest.read(tag.m_128469_("Request")) : null;
        // Cleared before refilling because the server resends its whole unacknowledged list each
        // sync; spectators get none.
        this.coinFlips.clear();
        for (int flip : tag.m_128465_("CoinFlips")) {
            this.coinFlips.add(flip == 1);
        }
    }
}
