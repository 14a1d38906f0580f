package com.pixelmonmod.pixelmon.api.events.battles;

import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;

import net.minecraftforge.eventbus.api.Cancelable;

/**
 * <p>
 * The {@link BattleStartedEvent.Pre} is fired before a battle starts.<br>
 * The {@link BattleStartedEvent.Post} is fired after it has started.
 * </p>
 */
public class BattleStartedEvent extends BattleEvent {

    // BattleParticipants on each side of the battle
    protected final BattleParticipant[] teamOne, teamTwo;

    /**
     * The arrays are stored by reference. Changing their elements affects the battle data seen by
     * later listeners.
     */
    protected BattleStartedEvent(BattleController bc, BattleParticipant[] teamOne, BattleParticipant[] teamTwo) {
        super(bc);
        this.teamOne = teamOne;
        this.teamTwo = teamTwo;
    }

    /**
     * @return the first team, to see who the player belongs to
     */
    public BattleParticipant[] getTeamOne() {
        return this.teamOne;
    }

    /**
     * @return the second team, to see who the player belongs to
     */
    public BattleParticipant[] getTeamTwo() {
        return this.teamTwo;
    }

    /**
     * Cancelling the {@link Pre Pre} event will cancel the start of the battle.
     */
    @Cancelable
    public static class Pre extends BattleStartedEvent {

        /**
         * Cancelling this stops the battle from starting, so no Post is fired for it.
         */
        public Pre(BattleController bc, BattleParticipant[] team1, BattleParticipant[] team2) {
            super(bc, team1, team2);
        }
    }

    public static class Post extends BattleStartedEvent {

        public Post(BattleController bc, BattleParticipant[] team1, BattleParticipant[] team2) {
            super(bc, team1, team2);
        }
    }
}
