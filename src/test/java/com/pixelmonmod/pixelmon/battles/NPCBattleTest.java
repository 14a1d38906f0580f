package com.pixelmonmod.pixelmon.battles;

import static host.Play.click;
import static host.Play.clickLabelled;
import static host.Play.find;
import static host.Play.labels;
import static host.Play.screen;
import static host.Play.tickUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.pixelmon.api.battles.BattleMode;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.npc.NPCInteractionTest;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.EntityParticipant;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.client.gui.battles.BattleScreen;
import com.pixelmonmod.pixelmon.client.gui.battles.rules.TeamSelectScreen;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;
import host.Play;
import host.TestGame;
import java.util.List;
import org.junit.jupiter.api.Test;

class NPCBattleTest
{
    /**
     * Job 65: a right-click on an NPC whose interaction starts a battle shows the team selection; once the player
     * picks a Pokémon and presses Done on the screen, the battle against the NPC's party starts, its Pokémon sent out.
     */
    @Test
    void battleInteractionStartsABattleAgainstTheNPCParty()
    {
        TestGame.session();
        PlayerPartyStorage party = StorageProxy.getPartyNow(TestGame.player());
        Pokemon[] before = party.getAll().clone();
        party.clear();
        party.set(0, PokemonBuilder.builder().species("pikachu").level(20).build());
        NPC npc = NPCInteractionTest.spawnNPC("{\"interactions\": [{\"event\": \"pixelmon:right_click\", \"conditions\": " + NPCInteractionTest.MAIN_HAND + ", \"results\": "
                + "{\"type\": \"pixelmon:constant\", \"value\": [{\"type\": \"pixelmon:player_start_npc_battle\"}]}}]}");
        npc.getParty().set(0, PokemonBuilder.builder().species("magikarp").level(5).build());
        try
        {
            NPCInteractionTest.rightClick(npc);
            TestGame.tick(1);
            assertInstanceOf(TeamSelectScreen.class, screen());
            clickLabelled("Pikachu");
            clickLabelled("gui.done");
            BattleController bc = BattleRegistry.getBattle(TestGame.player());
            assertNotNull(bc);
            assertInstanceOf(EntityParticipant.class, bc.participants.get(1));
            assertEquals("Magikarp", bc.participants.get(1).allPokemon[0].getSpecies().getName());
            assertTrue(tickUntil(40, () -> screen() instanceof BattleScreen), "screen " + screen());
            // The NPC sends its Magikarp out beside it, and takes it back when the battle ends.
            Pokemon magikarp = npc.getParty().get(0);
            assertTrue(Play.tickUntil(5, () -> magikarp.getPixelmonEntity().isPresent()));
            assertTrue(magikarp.getPixelmonEntity().get().m_20270_(npc) < 2);
            List<String> chat = TestGame.run("endbattle");
            assertTrue(bc.battleEnded, chat.toString());
            assertFalse(magikarp.getPixelmonEntity().isPresent());
            assertNull(BattleRegistry.getBattle(TestGame.player()));
            assertTrue(tickUntil(100, () -> screen() == null));
        }
        finally
        {
            npc.m_146870_();
            for (int i = 0; i < before.length; i++)
            {
                party.set(i, before[i]);
            }
        }
    }

    /**
     * Job 42: the player's Pikachu, a point short of level 21, knocks out the first of an NPC trainer's two Magikarp
     * with the move chosen on the battle screen: the screen shows the level-up, and its Done goes on with the battle.
     */
    @Test
    void levelUpInATrainerBattleShowsTheLevelUpScreen()
    {
        TestGame.session();
        PlayerPartyStorage party = StorageProxy.getPartyNow(TestGame.player());
        Pokemon[] before = party.getAll().clone();
        party.clear();
        Pokemon pikachu = PokemonBuilder.builder().species("pikachu").level(20).moves(AttackRegistry.THUNDERBOLT).build();
        pikachu.setExperience(pikachu.getPokemonLevelContainer().getExpToNextLevel() - 1);
        party.set(0, pikachu);
        NPC npc = NPCInteractionTest.spawnNPC("{\"interactions\": [{\"event\": \"pixelmon:right_click\", \"conditions\": " + NPCInteractionTest.MAIN_HAND + ", \"results\": "
                + "{\"type\": \"pixelmon:constant\", \"value\": [{\"type\": \"pixelmon:player_start_npc_battle\"}]}}]}");
        npc.getParty().set(0, PokemonBuilder.builder().species("magikarp").level(5).build());
        npc.getParty().set(1, PokemonBuilder.builder().species("magikarp").level(5).build());
        try
        {
            NPCInteractionTest.rightClick(npc);
            TestGame.tick(1);
            clickLabelled("Pikachu");
            clickLabelled("gui.done");
            assertTrue(tickUntil(40, () -> find("gui.mainmenu.fight") != null));
            clickLabelled("gui.mainmenu.fight");
            click(0);
            assertTrue(tickUntil(40, () -> find("gui.done") != null), () -> "labels " + labels());
            assertEquals(21, pikachu.getPokemonLevel());
            assertEquals(BattleMode.LEVEL_UP, ClientProxy.battleManager.getMode());
            clickLabelled("gui.done");
            assertNotEquals(BattleMode.LEVEL_UP, ClientProxy.battleManager.getMode());
            TestGame.run("endbattle");
            assertTrue(tickUntil(100, () -> screen() == null));
        }
        finally
        {
            npc.m_146870_();
            for (int i = 0; i < before.length; i++)
            {
                party.set(i, before[i]);
            }
        }
    }
}
