package com.pixelmonmod.pixelmon.battles.controller;

import com.pixelmonmod.pixelmon.api.pokemon.species.Stats;

import com.pixelmonmod.pixelmon.api.battles.BattleResults;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.controller.participants.PlayerParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.Spectator;
import com.pixelmonmod.pixelmon.client.gui.battles.PixelmonClientData;
import com.pixelmonmod.pixelmon.api.battles.BattleMode;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.BackToMainMenuPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.BattleSwitchPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.OpenBattleModePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.SetBattlingPokemonPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.SetPokemonBattleDataPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.StartSpectatePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.UpdateMovesetPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.music.PlayBattleMusicPacket;
import com.pixelmonmod.pixelmon.sounds.BattleMusicType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerPlayer;

/**
 * What the battle tells the players' clients: the Pokémon on the field, when to choose, switches,
 * the end of the battle.
 */
public class BattlePackets {

    /** The mega form a Pokémon's held mega stone gives it, if its species can use that stone. */
    private static class MegaForms {
        /**
         * Null when the held item is not a mega stone this form can use; callers take null as
         * "cannot mega evolve".
         */
        @Nullable
        static String getMegaForm(PixelmonWrapper pw) {
            // The species' data pairs each mega stone it can use with its mega form.
            return pw.getForm().getMegaForm(pw.getHeldItem()).map(Stats::getName).orElse(null);
        }
    }

    /** The battle started: every player gets the battle screen data, the mega/dynamax rule and the Pokémon on the field. */
    public static void onBattleStarted(BattleController bc) {
        // A simulated battle has no clients to tell, so only the packets are skipped.
        if (!bc.simulateMode) {
            for (PlayerParticipant player : bc.getPlayers()) {
                // A participant whose player is null gets no packets here.
                if (player.player != null) {
                    NetworkHelper.sendPacket(new com.pixelmonmod.pixelmon.comm.packetHandlers.battles.StartBattlePacket(bc, player), player.player);
                    NetworkHelper.sendPacket(new com.pixelmonmod.pixelmon.comm.packetHandlers.battles.DynamaxMegaRulePacket(bc, player), player.player);
                    NetworkHelper.sendPacket(new PlayBattleMusicPacket(BattleMusicType.DEFAULT, true), player.player);
                }
            }
        }
        // sendBattlingPokemon does its own simulate-mode check, so it is called outside the one
        // above.
        sendBattlingPokemon(bc);
    }

    /** A new turn begins. */
    public static void onTurnChanged(BattleController bc) {
        if (!bc.simulateMode) {
            bc.broadcastPacket(new com.pixelmonmod.pixelmon.comm.packetHandlers.battles.UpdateTurnPacket(bc.battleTurn));
        }
    }

    /** The weather or the terrain changed. */
    public static void onFieldChanged(BattleController bc) {
        if (!bc.simulateMode) {
            bc.broadcastPacket(new com.pixelmonmod.pixelmon.comm.packetHandlers.battles.UpdateWeatherPacket(bc.globalStatusController.getWeather()));
            bc.broadcastPacket(new com.pixelmonmod.pixelmon.comm.packetHandlers.battles.UpdateTerrainPacket(bc.globalStatusController.getTerrain()));
        }
    }

    /** pw dynamaxed (end false) or went back to normal size (end true). */
    public static void onDynamax(BattleController bc, PixelmonWrapper pw, boolean gigantamax, boolean end) {
        if (!bc.simulateMode) {
            bc.broadcastPacket(new com.pixelmonmod.pixelmon.comm.packetHandlers.battles.DynamaxPacket(pw.getPokemonUUID(), gigantamax, end));
        }
    }

    /** pw uses a Z-Move. */
    public static void onZMove(BattleController bc, PixelmonWrapper pw) {
        if (!bc.simulateMode) {
            bc.broadcastPacket(new com.pixelmonmod.pixelmon.comm.packetHandlers.battles.UseZMovePacket(pw.getPokemonUUID()));
        }
    }

    /**
     * Tells every client that old left the field and incoming came in, then resends each player's
     * field and opponent data.
     */
    public static void onPokemonSwitched(BattleController bc, PixelmonWrapper old, PixelmonWrapper incoming) {
        if (!bc.simulateMode) {
            bc.broadcastPacket(new BattleSwitchPacket(old.getPokemonUUID(), incoming.getPokemonUUID()));
        }
        sendBattlingPokemon(bc);
    }

    private static void sendBattlingPokemon(BattleController bc) {
        if (bc.simulateMode) {
            return;
        }
        // One copy of the active list, shared by every player's packet.
        List<PixelmonWrapper> active = new ArrayList<>(bc.getActivePokemon());
        for (PlayerParticipant player : bc.getPlayers()) {
            NetworkHelper.sendPacket(new SetBattlingPokemonPacket(active), player.player);
            // The opponents' data, so an incoming opponent replaces the one it switched with on the battle screen.
            NetworkHelper.sendPacket(new SetPokemonBattleDataPacket(PixelmonClientData.convertToGUI(bc.getOpponentPokemon(player))), player.player);
        }
    }

    /** Opens the move choice on the player's battle screen. */
    public static void requestPlayerAction(BattleController bc, PlayerParticipant participant) {
        // A Pokémon bound to its move (a rampage, a charged move's second turn), as in PlayerParticipant.selectAction, has nothing to choose: the client passes it by.
        // Each one that chooses may switch and run as it may itself.
        boolean[][] choices = new boolean[participant.controlledPokemon.size()][];
        // -1 means no Pokémon chooses a move yet.
        int first = -1;
        for (int i = 0; i < choices.length; i++) {
            PixelmonWrapper pw = participant.controlledPokemon.get(i);
            boolean[] can = BattleParticipant.canSwitch(pw);
            // Column 0 says whether the Pokémon picks a move; columns 1 and 2 are canSwitch's two
            // flags, used below for switching and running.
            choices[i] = new boolean[]{!(pw.isFainted() || pw.attack != null && pw.attack.doesPersist(pw) || pw.skipsTurn()), can[0], can[1]};
            if (choices[i][0] && first == -1) {
                first = i;
            }
        }
        // If no Pokémon chooses, the menu opens on index 0. This needs at least one controlled
        // Pokémon, or choices[first] is out of range.
        first = Math.max(first, 0);
        // The moves with the PP the turn left them, so the move screen offers only moves with PP (or Struggle).
        for (PixelmonWrapper pw : participant.controlledPokemon) {
            NetworkHelper.sendPacket(new UpdateMovesetPacket(pw), participant.player);
        }
        // The main menu the battle screen opens on offers switching and running where the first Pokémon to choose may do them.
        NetworkHelper.sendPacket(new BackToMainMenuPacket(choices[first][1], choices[first][2], first, choices), participant.player);
        // The client steps through the player's Pokémon itself, starting from the first that chooses.
        NetworkHelper.sendPacket(new OpenBattleModePacket(BattleMode.MAIN_MENU, first), participant.player);
        // OpenBattleModePacket clears the client's Pokémon on the field; they come again after it.
        NetworkHelper.sendPacket(new SetBattlingPokemonPacket(new ArrayList<>(bc.getActivePokemon())), participant.player);
    }

    /** Whether pw holds a mega stone (or is a Rayquaza knowing Dragon Ascent). */
    public static boolean canMegaEvolve(PixelmonWrapper pw) {
        return MegaForms.getMegaForm(pw) != null;
    }

    /** Whether pw has the Gigantamax factor and a G-Max form. */
    public static boolean canGigantamax(PixelmonWrapper pw) {
        return pw.pokemon.hasGigantamaxFactor() && pw.getForm().hasGigantamaxForm();
    }

    /** pw mega evolves before using its move. */
    public static void megaEvolve(BattleController bc, PixelmonWrapper pw) {
        // A Pokémon mega evolves at most once; later calls do nothing.
        if (pw.isMega) {
            return;
        }
        String form = MegaForms.getMegaForm(pw);
        if (form == null) {
            return;
        }
        // Order: the message names the held item before the form changes, and the new form's
        // switch-in effect runs last, after clients and event listeners are told.
        pw.isMega = true;
        bc.sendToAll("pixelmon.battletext.megaevolve", pw.getNickname(), pw.getHeldItem().m_7968_().m_41786_());
        pw.setForm(form);
        if (!bc.simulateMode) {
            bc.broadcastPacket(new com.pixelmonmod.pixelmon.comm.packetHandlers.battles.MegaEvolvePacket(pw.getPokemonUUID(), false));
        }
        bc.postEvent(new com.pixelmonmod.pixelmon.api.events.MegaEvolutionEvent(pw.getPlayerOwner(), pw.pokemon, false));
        // The mega form's ability takes effect as on a switch-in.
        pw.getBattleAbility().applySwitchInEffect(pw);
    }

    /** A player started watching: their client opens the battle from the watched player's side. */
    public static void onSpectatorAdded(BattleController bc, ServerPlayer player) {
        List<PixelmonWrapper> active = new ArrayList<>(bc.getActivePokemon());
        for (Spectator spectator : bc.spectators) {
            for (PlayerParticipant watched : bc.getPlayers()) {
                // Only the spectator entries for this player get a StartSpectatePacket, one for
                // each entry whose watched UUID matches a player. The player is compared by
                // reference, the watched player by UUID.
                if (spectator.getPlayer() == player && watched.player.m_20148_().equals(spectator.getWatchedPlayer())) {
                    List<PixelmonWrapper> allies = new ArrayList<>();
                    for (BattleParticipant ally : watched.getAllies()) {
                        // The watched player's own Pokémon go in the team list, so they are left
                        // out of the allies.
                        if (ally != watched) {
                            allies.addAll(ally.controlledPokemon);
                        }
                    }
                    List<UUID> battling = watched.controlledPokemon.stream().map(PixelmonWrapper::getPokemonUUID).toList();
                    NetworkHelper.sendPacket(new StartSpectatePacket(bc.battleIndex, bc.rules, Arrays.asList(PixelmonClientData.convertToGUI(Arrays.asList(watched.allPokemon))),
                            Arrays.asList(PixelmonClientData.convertToGUI(allies)), battling, Arrays.asList(PixelmonClientData.convertToGUI(bc.getOpponentPokemon(watched))),
                            bc.getBattleType(), spectator.getWatchedPlayer()), player);
                }
            }
        }
        // Sent even when no spectator entry matched.
        NetworkHelper.sendPacket(new SetBattlingPokemonPacket(active), player);
    }

    /**
     * Sends the result message if there is one, then closes the battle screen and the battle
     * music. A null player gets no packets.
     */
    public static void onBattleEndedFor(BattleController bc, PlayerParticipant player, @Nullable BattleResults result) {
        if (result != null) {
            bc.sendToPlayer(player.player, "pixelmon.battletext.result." + result.name().toLowerCase());
        }
        if (player.player != null) {
            NetworkHelper.sendPacket(new com.pixelmonmod.pixelmon.comm.packetHandlers.battles.CloseBattlePacket(), player.player);
            NetworkHelper.sendPacket(new PlayBattleMusicPacket(BattleMusicType.DEFAULT, false), player.player);
        }
    }

    /** The battle ended for a spectator. */
    public static void onSpectatorEnded(BattleController bc, ServerPlayer player) {
        // A null player gets nothing.
        if (player != null) {
            NetworkHelper.sendPacket(new com.pixelmonmod.pixelmon.comm.packetHandlers.battles.EndSpectatePacket(), player);
        }
    }
}
