/*
 * Hands listeners the outcome of a finished raid: its data, whether the raiders won, and the
 * raiders' side of the battle, each set once by the constructor and only read afterwards.
 */
package com.pixelmonmod.pixelmon.api.events.raids;

import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.raids.RaidData;

import java.util.List;

import net.minecraftforge.eventbus.api.Event;

/**
 * Fired when a raid battle ends, won or lost.
 */
public class EndRaidEvent extends Event {

    private final RaidData raid;
    private final boolean raidersWin;
    private final List<BattleParticipant> allyParticipants;

    public EndRaidEvent(RaidData raid, boolean raidersWin, List<BattleParticipant> allyParticipants) {
        this.raid = raid;
        this.raidersWin = raidersWin;
        // The list reference is kept as passed, not copied, so later changes to it show through
        // the getter.
        this.allyParticipants = allyParticipants;
    }

    public RaidData getRaid() {
        return this.raid;
    }

    public boolean didRaidersWin() {
        return this.raidersWin;
    }

    /**
     * The raiders' side of the battle.
     */
    public List<BattleParticipant> getAllyParticipants() {
        return this.allyParticipants;
    }
}
