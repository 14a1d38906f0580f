package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.multiTurn;

import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.SpecialAttackBase;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Base of moves that take more than one turn (charging moves, Outrage, Rollout...). The effect
 * object is shared by every Pokémon knowing the move, so the turn count and whether the move
 * persists into the next turn are kept per user. While {@link #doesPersist} is true the user's
 * next turn repeats this move and no new choice is asked for.
 */
public abstract class MultiTurnSpecialAttackBase extends SpecialAttackBase {

    /**
     * The map is transient and created lazily; weak keys let entries of discarded wrappers go.
     */
    private transient Map<PixelmonWrapper, int[]> states;

    public MultiTurnSpecialAttackBase() {
    }

    /**
     * A user with no entry starts at {0, 0}, meaning no turns and not persisting.
     */
    private int[] getState(PixelmonWrapper user) {
        if (this.states == null) {
            this.states = new WeakHashMap<>();
        }
        // {turn count, persists (1/0)}
        return this.states.computeIfAbsent(user, k -> new int[2]);
    }

    public int getTurnCount(PixelmonWrapper user) {
        return this.getState(user)[0];
    }

    public void setTurnCount(PixelmonWrapper user, int turnCount) {
        this.getState(user)[0] = turnCount;
    }

    public void decrementTurnCount(PixelmonWrapper user) {
        // There is no lower bound; subclasses use -1 as a marker after a miss.
        this.getState(user)[0]--;
    }

    public void incrementTurnCount(PixelmonWrapper user) {
        this.getState(user)[0]++;
    }

    public boolean doesPersist(PixelmonWrapper user) {
        return this.getState(user)[1] != 0;
    }

    public void setPersists(PixelmonWrapper user, boolean persists) {
        this.getState(user)[1] = persists ? 1 : 0;
    }

    /** Called when the move is interrupted (the user is switched out, falls asleep, the move fails). */
    public void removeEffect(PixelmonWrapper user) {
        // Both are reset, so the next use starts from scratch.
        this.setPersists(user, false);
        this.setTurnCount(user, 0);
    }

    /** Whether the user is in the semi-invulnerable part of the move (Fly, Dig...). */
    public boolean isCharging(PixelmonWrapper user, PixelmonWrapper target) {
        // The base ignores the target and counts any persisting state, the charging turn included.
        return this.doesPersist(user);
    }

}
