package com.pixelmonmod.pixelmon.battles;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.pixelmon.api.battles.BattleResults;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.events.battles.BattleEndEvent;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.battles.api.BattleBuilder;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.PlayerParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.WildPixelmonParticipant;
import com.pixelmonmod.pixelmon.client.gui.ReplaceMoveScreen;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.ChooseAttackPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.ParticipantReadyPacket;
import host.TestGame;
import java.util.concurrent.atomic.AtomicReference;
import net.minecraft.client.Minecraft;
import net.minecraftforge.network.LocalNetwork;
import org.junit.jupiter.api.Test;

class WildBattleTest
{
    /**
     * Jobs 32/42: a wild battle from BattleBuilder, moves chosen by the client's packets, ended by a faint; the XP
     * brings a level-up whose new move (Thunderbolt at 36) is offered on the replace-move screen.
     */
    @Test
    void wildBattleRunsToTheEndAndGivesExperience()
    {
        TestGame.session();
        PlayerPartyStorage party = StorageProxy.getPartyNow(TestGame.player());
        Pokemon[] before = party.getAll().clone();
        party.clear();
        Pokemon pikachu = PokemonBuilder.builder().species("pikachu").level(35)
            .moves(AttackRegistry.DISCHARGE, AttackRegistry.AGILITY, AttackRegistry.FEINT, AttackRegistry.IRON_TAIL).build();
        pikachu.setExperience(pikachu.getPokemonLevelContainer().getExpToNextLevel() - 1);
        party.set(0, pikachu);
        Pokemon magikarp = PokemonBuilder.builder().species("magikarp").level(3).build();
                AtomicReference<BattleEndEvent> end = new AtomicReference<>();
        try
        {
            BattleController bc = BattleBuilder.builder().teamOne(new PlayerParticipant(TestGame.player(), pikachu))
                .teamTwo(new WildPixelmonParticipant(magikarp.getOrSpawnPixelmon(TestGame.player()))).endHandler((event, controller) -> end.set(event)).start().join();
            for (int turn = 0; turn < 10 && !bc.battleEnded; turn++)
            {
                TestGame.tick(2);
                LocalNetwork.runOnClient(() -> {
                    NetworkHelper.sendToServer(new ChooseAttackPacket(pikachu.getUUID(), new boolean[][]{{false}, {true}}, 0, bc.battleIndex, false, false));
                    NetworkHelper.sendToServer(new ParticipantReadyPacket(bc.battleIndex, TestGame.player().m_20148_()));
                });
                TestGame.tick(2);
            }
            assertTrue(bc.battleEnded);
            assertNotNull(end.get());
            assertEquals(BattleResults.VICTORY, end.get().getResult(TestGame.player()).orElse(null));
            assertTrue(magikarp.isFainted());
            assertEquals(36, pikachu.getPokemonLevel());
            assertEquals(4, pikachu.getMoveset().size());
            assertInstanceOf(ReplaceMoveScreen.class, LocalNetwork.callOnClient(() -> Minecraft.m_91087_().f_91080_));
        }
        finally
        {
            for (int i = 0; i < before.length; i++)
            {
                party.set(i, before[i]);
            }
        }
    }

    /** /freeze holds every battle still (BattleTickHandler skips them) until it is toggled off. */
    @Test
    void freezeHoldsBattles()
    {
        TestGame.session();
        Pokemon magikarp = PokemonBuilder.builder().species("magikarp").level(3).build();
        BattleController bc = BattleBuilder.builder().teamOne(new PlayerParticipant(TestGame.player(), PokemonBuilder.builder().species("pikachu").level(5).build()))
            .teamTwo(new WildPixelmonParticipant(magikarp.getOrSpawnPixelmon(TestGame.player()))).start().join();
        try
        {
            TestGame.run("freeze");
            TestGame.tick(2);
            assertFalse(bc.isStarted());
        }
        finally
        {
            TestGame.run("freeze");
        }
        TestGame.tick(2);
        assertTrue(bc.isStarted());
        bc.endBattle();
    }
}
