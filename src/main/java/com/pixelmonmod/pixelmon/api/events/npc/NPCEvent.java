package com.pixelmonmod.pixelmon.api.events.npc;

import com.pixelmonmod.pixelmon.api.battles.BattleEndCause;
import com.pixelmonmod.pixelmon.api.battles.BattleResults;
import com.pixelmonmod.pixelmon.api.events.battles.BattleEndEvent;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;

import java.util.Map;

/**
 * Events about NPCs.
 */
public abstract class NPCEvent {

    /**
     * Fired when a battle against an NPC ends, with the same details as the battle's own end event.
     */
    public static class EndBattle extends BattleEndEvent {

        public EndBattle(BattleController bc, BattleEndCause cause, boolean abnormal, Map<BattleParticipant, BattleResults> results) {
            super(bc, cause, abnormal, results);
        }
    }
}
