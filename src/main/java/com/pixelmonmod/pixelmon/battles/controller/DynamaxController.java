/*
 * Chooses, for each battle turn, which participant of each team may Dynamax. It rotates through a
 * team by turn number and drops a team once the member picked for the previous turn has a dynamax
 * value. advanceToNextParticipant refills users and toSend, announces picks from multi-member
 * teams, and broadcasts the chosen entities' UUIDs in one packet.
 */
package com.pixelmonmod.pixelmon.battles.controller;

import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.tasks.RaidDynamaxTask;
import com.pixelmonmod.pixelmon.tools.Quadstate;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.world.entity.Entity;

public class DynamaxController {
    private final BattleController bc;
    private final List<BattleParticipant> users;
    private final List<UUID> toSend;
    private final List<List<BattleParticipant>> teams;

    public DynamaxController(BattleController bc) {
        this.bc = bc;
        this.users = new ArrayList(bc.teams.size());
        this.toSend = new ArrayList(bc.teams.size());
        // A copy, so removing teams here never alters the controller's own list.
        this.teams = new ArrayList(bc.teams);
    }

    public void start(Quadstate oldGen) {
        if (oldGen.isNo()) {
            this.advanceToNextParticipant(0);
        } else {
            // Any Quadstate other than no leaves teams empty, so later rounds pick nobody and
            // canDynamax stays false.
            this.teams.clear();
        }

    }

    public boolean canDynamax(BattleParticipant part) {
        return this.users.contains(part);
    }

    public void checkUsers(int lastTurn) {
        if (lastTurn != -1) {
            // Uses the same index rule as selectNextUser: with lastTurn 3 and a two-member team,
            // member 1 was picked, and if it has a dynamax value the whole team is dropped.
            this.teams.removeIf((team) -> team.get(lastTurn % team.size()).dynamax != null);
        }
    }

    public void advanceToNextParticipant(int battleTurn) {
        this.users.clear();
        this.toSend.clear();
        this.checkUsers(battleTurn - 1);

        for (List<BattleParticipant> team : this.teams) {
            this.selectNextUser(battleTurn, team);
        }

        this.sendPacket();
    }

    private void selectNextUser(int index, List<BattleParticipant> team) {
        BattleParticipant user = team.get(index % team.size());
        this.users.add(user);
        Entity entity;
        UUID uuid;
        if ((entity = user.getEntity()) != null) {
            uuid = entity.m_20148_();
            this.toSend.add(uuid);
        }

        if (team.size() > 1) {
            this.bc.sendToAll("raid.dynamax", new Object[]{user.getDisplayName()});
        }

    }

    private void sendPacket() {
        if (!this.toSend.isEmpty()) {
            this.bc.broadcastPacket(new RaidDynamaxTask(this.toSend));
        }

    }
}
