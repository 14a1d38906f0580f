package com.pixelmonmod.pixelmon.battles.api.rules.teamselection;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.comm.ChatHandler;

import net.minecraft.server.level.ServerPlayer;

/**
 * Tells a player to choose their team. The rules allow every Pokémon that can battle; until the
 * player answers, the selection waits.
 */
class TeamSelectionPackets {

    static void showTeamSelect(TeamSelectionRegistry.TeamSelection selection, ParticipantSelection participant, ServerPlayer player) {
        ChatHandler.sendChat(player, "pixelmon.battle.teamselect");
        for (int i = 0; i < 6; i++) {
            Pokemon pokemon = participant.storage.get(i);
            if (pokemon == null || !pokemon.canBattle()) {
                participant.disabled[i] = "fainted";
            }
        }
    }
}
