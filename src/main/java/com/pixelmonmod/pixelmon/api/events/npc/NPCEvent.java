package com.pixelmonmod.pixelmon.api.events.npc;

import com.pixelmonmod.pixelmon.api.battles.BattleEndCause;
import com.pixelmonmod.pixelmon.api.battles.BattleResults;
import com.pixelmonmod.pixelmon.api.events.battles.BattleEvent;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;

import java.util.Map;

/**
 * Events about NPCs.
 */
public abstract class NPCEvent {

    /**
     * Fired when a battle against an NPC ends, with the same details as the battle's own end event. It is not a
     * BattleEndEvent itself, so what listens for the end of every battle (wins and losses counted, the party's
     * battle-end tasks) runs once for it.
     */
    public static class EndBattle extends BattleEvent {
        private final BattleEndCause cause;
        private final boolean abnormal;
        private final Map<BattleParticipant, BattleResults> results;

        public EndBattle(BattleController bc, BattleEndCause cause, boolean abnormal, Map<BattleParticipant, BattleResults> results) {
            super(bc);
            this.cause = cause;
            this.abnormal = abnormal;
            this.results = results;
        }

        public BattleEndCause getCause() {
            return this.cause;
        }

        public boolean isAbnormal() {
            return this.abnormal;
        }

        public Map<BattleParticipant, BattleResults> getResults() {
            return this.results;
        }
    }
}
