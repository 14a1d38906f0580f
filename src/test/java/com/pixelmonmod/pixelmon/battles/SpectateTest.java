package com.pixelmonmod.pixelmon.battles;

import static host.Play.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.battles.api.rules.teamselection.TeamSelectionRegistry;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import host.TestGame;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.LocalNetwork;
import org.junit.jupiter.api.Test;

/** Spectating a battle, as the player joins and watches it. */
class SpectateTest
{
    /**
     * /spectate Alex: the player watches Alex's Eevee knock out Bea's Caterpie; the battle over, the screen shows the
     * last messages (the faint) before it closes, as a player's own battle screen does.
     */
    @Test
    void aSpectatorReadsTheLastMessagesOfTheBattle()
    {
        TestGame.session();
        ServerPlayer player = TestGame.player();
        List<ServerPlayer> others = new ArrayList<>();
        try
        {
            for (String name : List.of("Alex", "Bea"))
            {
                // Two more players on the same server and level, each with a fresh profile, so
                // /pokebattle has two real players to pit against each other.
                ServerPlayer other = new ServerPlayer(player.m_20194_(), player.m_284548_(), new GameProfile(UUID.randomUUID(), name));
                // These players have no connection, and finally removes both so later tests see
                // only the test player.
                player.m_20194_().m_6846_().placeNewPlayer(null, other);
                others.add(other);
            }
            StorageProxy.getPartyNow(others.get(0)).set(0, PokemonBuilder.builder().species("eevee").level(50).moves(AttackRegistry.TACKLE).build());
            StorageProxy.getPartyNow(others.get(1)).set(0, PokemonBuilder.builder().species("caterpie").level(2).moves(AttackRegistry.STRING_SHOT).build());
            TestGame.run("pokebattle Alex Bea");
            // Each player takes only its first slot into the battle; -1 leaves the other five
            // slots out.
            others.forEach(other -> TeamSelectionRegistry.confirmSelection(other, new int[]{0, -1, -1, -1, -1, -1}));
            BattleController bc = BattleRegistry.getBattle(others.get(0));
            // The battle is given two ticks to start before the player joins it as a spectator.
            TestGame.tick(2);
            TestGame.run("spectate Alex");
            TestGame.tick(2);
            // What the moves chosen on Alex's and Bea's battle screens send.
            others.forEach(other -> bc.getPlayer(other).chooseForPlayer());
            assertTrue(tickUntil(20, () -> bc.battleEnded));
            // Five ticks after the end, the spectator's screen must still show the faint message.
            TestGame.tick(5);
            assertTrue(frameText().contains("Caterpie fainted!"), frameText()::toString);
            // The screen must then close by itself within 60 ticks.
            assertTrue(tickUntil(60, () -> screen() == null));
        }
        finally
        {
            others.forEach(other -> player.m_20194_().m_6846_().m_11286_(other));
            LocalNetwork.runOnClient(() -> Minecraft.m_91087_().m_91152_(null));
        }
    }

    /**
     * The spectate key by Alex and Bea's battle offers it; the player then starts a wild battle and walks about from it
     * (free roam, R): the key pressed on the offer joins no battle, the client's battle stays the player's own, and once
     * the offer is gone the key offers none.
     */
    @Test
    void aPlayerInABattleIsOfferedNoBattleToSpectate() throws InterruptedException
    {
        TestGame.session();
        Pokemon[] before = TestGame.clearParty();
        ServerPlayer player = TestGame.player();
        List<ServerPlayer> others = new ArrayList<>();
        // The overlay's offer text, looked for in the rendered frame.
        String offer = Component.m_237115_("gui.overlay.spectate").getString();
        try
        {
            standAt(X, Z);
            for (String name : List.of("Alex", "Bea"))
            {
                ServerPlayer other = new ServerPlayer(player.m_20194_(), player.m_284548_(), new GameProfile(UUID.randomUUID(), name));
                // Alex and Bea stand three blocks from the player, so the spectate key near them
                // finds their battle to offer.
                other.m_6034_(X + 3, Y, Z);
                player.m_20194_().m_6846_().placeNewPlayer(null, other);
                others.add(other);
                StorageProxy.getPartyNow(other).set(0, PokemonBuilder.builder().species("eevee").level(5).build());
            }
            TestGame.run("pokebattle Alex Bea");
            others.forEach(other -> TeamSelectionRegistry.confirmSelection(other, new int[]{0, -1, -1, -1, -1, -1}));
            BattleController watched = BattleRegistry.getBattle(others.get(0));
            // Pressing the spectate key beside the others' battle should put the offer on the
            // overlay.
            press(89);
            TestGame.tick(1);
            assertTrue(frameText().contains(offer), frameText()::toString);

            Pokemon pikachu = PokemonBuilder.builder().species("pikachu").level(20).build();
            StorageProxy.getPartyNow(player).set(0, pikachu);
            PixelmonEntity magikarp = spawnWild("magikarp lvl:5");
            magikarp.getPokemon().getMoveset().clear();
            magikarp.getPokemon().getMoveset().add(new Attack(AttackRegistry.SPLASH));
            BattleController own = startWildBattle(pikachu, magikarp);
            // Sending out leaves the player walking about during their own battle, and the offer
            // is still on screen.
            press(SEND_OUT_KEY);
            // The key pressed now must neither add the player to the watched battle nor open a
            // screen.
            press(89);
            TestGame.tick(2);
            assertFalse(watched.hasSpectator(player));
            assertNull(screen());
            // The client's current battle must stay the player's own.
            assertEquals(own.battleIndex, LocalNetwork.callOnClient(() -> ClientProxy.battleManager.battleControllerIndex));
            // The wait is at most 15 seconds of real time (150 × 100 ms), because the offer
            // expires by the clock and not by ticks.
            for (int i = 0; i < 150 && frameText().contains(offer); i++)
            {
                Thread.sleep(100);
            }
            // With the offer gone, the key must not bring a new one back while the player is in a
            // battle.
            press(89);
            TestGame.tick(1);
            assertFalse(frameText().contains(offer), frameText()::toString);
            // The watched battle is ended directly, since the player takes no part in it.
            watched.endBattle();
        }
        finally
        {
            // Ends a battle the test may have left running, before the extra players are removed.
            TestGame.run("endbattle");
            others.forEach(other -> player.m_20194_().m_6846_().m_11286_(other));
            LocalNetwork.runOnClient(() -> Minecraft.m_91087_().m_91152_(null));
            removePokemonEntities();
            TestGame.restoreParty(before);
            // An offer shown stays on the overlay for ten seconds of real time: it is gone before a later test reads its frame.
            for (int i = 0; i < 150 && frameText().contains(offer); i++)
            {
                Thread.sleep(100);
            }
        }
    }
}
