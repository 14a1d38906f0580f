package com.pixelmonmod.pixelmon.battles.api.rules.teamselection;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.comm.ChatHandler;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.rules.CheckRulesVersionFixed;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.rules.selection.CancelTeamSelectPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.rules.selection.RejectTeamSelectPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.rules.selection.ShowTeamSelectPacket;

import net.minecraft.server.level.ServerPlayer;

/**
 * Tells a player to choose their team (the team-select screen, after the rules version check).
 * Pokémon that cannot battle are disabled; until the player answers, the selection waits.
 */
class TeamSelectionPackets {

    /**
     * Writes "fainted" into participant.disabled for each of the six party slots that is empty or
     * cannot battle, and only then builds the packet that carries that array. Slots that can
     * battle are left untouched, so an earlier mark stays. The screen is wrapped in the rules
     * version check.
     */
    static void showTeamSelect(TeamSelectionRegistry.TeamSelection selection, ParticipantSelection participant, ServerPlayer player) {
        ChatHandler.sendChat(player, "pixelmon.battle.teamselect");
        for (int i = 0; i < 6; i++) {
            Pokemon pokemon = participant.storage.get(i);
            if (pokemon == null || !pokemon.canBattle()) {
                participant.disabled[i] = "fainted";
            }
        }
        TeamSelectionRegistry.Builder builder = selection.builder;
        // The opponents' species list is built for this participant, leaving out its own party.
        NetworkHelper.sendPacket(new CheckRulesVersionFixed(new ShowTeamSelectPacket(selection.id, participant.disabled,
                selection.getOpponentSpecies(participant), builder.isHideOpponentTeam(), selection.getRules(), builder.isShowRules(),
                builder.isCloseable())), player);
    }

    /** The confirmed team breaks the rules: reason is the broken clause ("levelcap", a clause id, "empty"). */
    static void rejectTeam(ServerPlayer player, String reason) {
        // Only tells the client. The caller clears the participant's confirmed flag and does not
        // start the battle.
        NetworkHelper.sendPacket(new RejectTeamSelectPacket(reason), player);
    }

    /** Another player cancelled the selection. */
    static void cancel(ServerPlayer player) {
        NetworkHelper.sendPacket(new CancelTeamSelectPacket(), player);
    }
}
