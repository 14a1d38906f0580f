package com.pixelmonmod.pixelmon.battles;

import static host.Play.click;
import static host.Play.clickLabelled;
import static host.Play.find;
import static host.Play.frameText;
import static host.Play.labels;
import static host.Play.press;
import static host.Play.screen;
import static host.Play.tickUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.pixelmon.api.battles.BattleMode;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.npc.NPCInteractionTest;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.EntityParticipant;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.client.gui.ReplaceMoveScreen;
import com.pixelmonmod.pixelmon.client.gui.battles.BattleScreen;
import com.pixelmonmod.pixelmon.client.gui.battles.rules.TeamSelectScreen;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;
import host.Play;
import host.TestGame;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.LocalNetwork;
import org.junit.jupiter.api.Test;

/**
 * Each test ends its battle and waits for the screen to close, and restores the player's party in
 * finally, so the next test starts from the same state.
 */
class NPCBattleTest
{
    /**
     * Job 65: a right-click on an NPC whose interaction starts a battle shows the team selection, without the rules (an
     * NPC's battle hides them); once the player picks a Pokémon and presses Done on the screen, the battle against the
     * NPC's party starts, its Pokémon sent out.
     */
    @Test
    void battleInteractionStartsABattleAgainstTheNPCParty()
    {
        TestGame.session();
        PlayerPartyStorage party = StorageProxy.getPartyNow(TestGame.player());
        // Cloned before clear() so the finally block has a separate array of the player's own
        // Pokémon to set back slot by slot.
        Pokemon[] before = party.getAll().clone();
        party.clear();
        // The Pikachu is the party's only Pokémon, so it is the only label the team selection can
        // offer at the click below.
        party.set(0, PokemonBuilder.builder().species("pikachu").level(20).build());
        // One right-click interaction, conditioned on NPCInteractionTest.MAIN_HAND, whose constant
        // result is a list with the single player_start_npc_battle action.
        NPC npc = NPCInteractionTest.spawnNPC("{\"interactions\": [{\"event\": \"pixelmon:right_click\", \"conditions\": " + NPCInteractionTest.MAIN_HAND + ", \"results\": "
                + "{\"type\": \"pixelmon:constant\", \"value\": [{\"type\": \"pixelmon:player_start_npc_battle\"}]}}]}");
        // Slot 0 of the NPC's party is what the check on participants.get(1).allPokemon[0] expects
        // to find.
        npc.getParty().set(0, PokemonBuilder.builder().species("magikarp").level(5).build());
        try
        {
            NPCInteractionTest.rightClick(npc);
            // One tick lets the team selection reach the client before screen() is read.
            TestGame.tick(1);
            assertInstanceOf(TeamSelectScreen.class, screen());
            // The rules would show a "Level Cap: 100" line; its absence is how the hidden rules
            // are checked.
            assertFalse(frameText().contains("Level Cap: 100"), frameText()::toString);
            clickLabelled("Pikachu");
            clickLabelled("gui.done");
            // Read with no tick after Done, so the battle must already be registered when the
            // click returns.
            BattleController bc = BattleRegistry.getBattle(TestGame.player());
            assertNotNull(bc);
            // Index 1 is the NPC's side; index 0 is the player's.
            assertInstanceOf(EntityParticipant.class, bc.participants.get(1));
            assertEquals("Magikarp", bc.participants.get(1).allPokemon[0].getSpecies().getName());
            assertTrue(tickUntil(40, () -> screen() instanceof BattleScreen), "screen " + screen());
            // The NPC sends its Magikarp out beside it, and takes it back when the battle ends.
            Pokemon magikarp = npc.getParty().get(0);
            assertTrue(Play.tickUntil(5, () -> magikarp.getPixelmonEntity().isPresent()));
            assertTrue(magikarp.getPixelmonEntity().get().m_20270_(npc) < 2);
            // The command's chat replies are kept only for the failure message below.
            List<String> chat = TestGame.run("endbattle");
            assertTrue(bc.battleEnded, chat.toString());
            assertFalse(magikarp.getPixelmonEntity().isPresent());
            assertNull(BattleRegistry.getBattle(TestGame.player()));
            // Waiting for the screen to close keeps a leftover battle screen out of whatever runs
            // next.
            assertTrue(tickUntil(100, () -> screen() == null));
        }
        finally
        {
            // In finally, so a failed assertion still leaves the player's party as it was.
            npc.m_146870_();
            // Runs over the snapshot's length, so slots that were empty are set back as they were
            // too.
            for (int i = 0; i < before.length; i++)
            {
                party.set(i, before[i]);
            }
        }
    }

    /**
     * Job 42: the player's Bulbasaur with four moves, a point short of level 15, knocks out the first of an NPC trainer's
     * two Magikarp with the move chosen on the battle screen: the level-up panel shows its new level and stats and stays
     * (the next turn waits behind it) until its Done; then each of the two moves of level 15 is offered in turn, each
     * screen standing until it is answered, and the battle goes on.
     */
    @Test
    void levelUpInATrainerBattleShowsTheLevelUpScreen()
    {
        TestGame.session();
        PlayerPartyStorage party = StorageProxy.getPartyNow(TestGame.player());
        Pokemon[] before = party.getAll().clone();
        party.clear();
        // A full set of four moves, so each move of level 15 comes as a replace-move screen rather
        // than being added.
        Pokemon bulbasaur = PokemonBuilder.builder().species("bulbasaur").level(14)
            .moves(AttackRegistry.VINE_WHIP, AttackRegistry.TACKLE, AttackRegistry.GROWL, AttackRegistry.LEECH_SEED).build();
        // getExpToNextLevel() - 1 leaves the Bulbasaur one point short, so the first knockout's
        // experience is enough for level 15.
        bulbasaur.setExperience(bulbasaur.getPokemonLevelContainer().getExpToNextLevel() - 1);
        party.set(0, bulbasaur);
        NPC npc = NPCInteractionTest.spawnNPC("{\"interactions\": [{\"event\": \"pixelmon:right_click\", \"conditions\": " + NPCInteractionTest.MAIN_HAND + ", \"results\": "
                + "{\"type\": \"pixelmon:constant\", \"value\": [{\"type\": \"pixelmon:player_start_npc_battle\"}]}}]}");
        npc.getParty().set(0, PokemonBuilder.builder().species("magikarp").level(5).build());
        // A second Magikarp keeps the battle going after the first faints, so the level-up panel
        // shows mid-battle and the next turn waits behind it.
        npc.getParty().set(1, PokemonBuilder.builder().species("magikarp").level(5).build());
        try
        {
            NPCInteractionTest.rightClick(npc);
            TestGame.tick(1);
            clickLabelled("Bulbasaur");
            clickLabelled("gui.done");
            assertTrue(tickUntil(40, () -> find("gui.mainmenu.fight") != null));
            clickLabelled("gui.mainmenu.fight");
            // Index 0 is the first move, Vine Whip.
            click(0);
            assertTrue(tickUntil(40, () -> find("gui.done") != null), () -> "labels " + labels());
            // Checked on the server as soon as Done shows: the level is already 15 while the panel
            // still stands.
            assertEquals(15, bulbasaur.getPokemonLevel());
            TestGame.tick(20);
            // Still LEVEL_UP 20 ticks on: the panel does not close by itself.
            assertEquals(BattleMode.LEVEL_UP, ClientProxy.battleManager.getMode());
            List<String> frame = frameText();
            // The Special Attack shown must be the stat after the level-up, read from the same
            // Pokemon.
            assertTrue(frame.containsAll(List.of("Bulbasaur", "Lv. 15", "Sp. Atk", String.valueOf(bulbasaur.getStat(BattleStatsType.SPECIAL_ATTACK)))), frame::toString);
            clickLabelled("gui.done");
            // Poison Powder comes before Sleep Powder; Tackle is forgotten for the first and Growl
            // for the second, leaving Vine Whip and Leech Seed beside the two new moves.
            for (String move : new String[]{"Poison Powder", "Sleep Powder"})
            {
                assertTrue(tickUntil(5, () -> screen() instanceof ReplaceMoveScreen), () -> "screen " + screen());
                TestGame.tick(20);
                assertTrue(frameText().contains("Choose a move to forget for " + move), frameText()::toString);
                clickLabelled(move.equals("Poison Powder") ? "Tackle" : "Growl");
            }
            assertTrue(tickUntil(5, () -> find("gui.mainmenu.fight") != null), () -> "labels " + labels());
            assertTrue(bulbasaur.getMoveset().hasAttack(AttackRegistry.POISON_POWDER) && bulbasaur.getMoveset().hasAttack(AttackRegistry.SLEEP_POWDER), bulbasaur.getMoveset()::toString);
            // The next turn's Fight menu names the moves learnt in place of those forgotten, and a click uses the move named.
            frameText();
            clickLabelled("gui.mainmenu.fight");
            List<String> fight = frameText();
            // Moves just learnt show full PP (35 and 15); the forgotten Tackle and Growl must not
            // be listed at their full PP.
            assertTrue(fight.containsAll(List.of("Poison Powder 35/35", "Sleep Powder 15/15")) && !fight.contains("Tackle 35/35") && !fight.contains("Growl 40/40"), fight::toString);
            clickLabelled("Poison Powder 35/35");
            // The message log is on the client's battle manager, so it is read through
            // LocalNetwork.callOnClient, afresh each time the supplier is asked.
            Supplier<List<String>> log = () -> LocalNetwork.callOnClient(() -> ClientProxy.battleManager.messageLog.stream().map(Component::getString).toList());
            assertTrue(tickUntil(40, () -> log.get().contains("Bulbasaur used Poison Powder!")), () -> log.get().toString());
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

    /**
     * The shipped trainer preset's NPC: a right-click from a player whose party has all fainted starts nothing (the team
     * selection, which cannot be closed, had nothing to pick); once healed, the player's Squirtle beats its Rattata and
     * then the Geodude it sends out next.
     */
    @Test
    void thePresetTrainerBattlesAPlayerWithAPokemonAbleToBattle()
    {
        TestGame.session();
        // clearParty returns the previous slots, which restoreParty puts back in finally.
        Pokemon[] before = TestGame.clearParty();
        Pokemon squirtle = PokemonBuilder.builder().species("squirtle").level(40).moves(AttackRegistry.WATER_GUN).build();
        // A Squirtle at 0 HP is the whole party, so the first right-click finds nothing able to
        // battle.
        squirtle.setHealth(0);
        StorageProxy.getPartyNow(TestGame.player()).set(0, squirtle);
        ServerLevel level = TestGame.player().m_284548_();
        // Built from the registered pixelmon:trainer preset rather than spawnNPC's JSON, so its
        // party and battle interaction are the shipped ones.
        NPC npc = level.m_9598_().m_175515_(PixelmonRegistry.NPC_PRESET_REGISTRY).m_7745_(new ResourceLocation("pixelmon", "trainer")).createNPC(level);
        npc.m_6034_(TestGame.player().m_20185_() + 1, TestGame.player().m_20186_(), TestGame.player().m_20189_());
        level.m_7967_(npc);
        try
        {
            NPCInteractionTest.rightClick(npc);
            TestGame.tick(5);
            // No screen 5 ticks on: the team selection, which cannot be closed, never opened.
            assertNull(screen());
            TestGame.run("pokeheal");
            NPCInteractionTest.rightClick(npc);
            TestGame.tick(1);
            clickLabelled("Squirtle");
            clickLabelled("gui.done");
            BattleController bc = BattleRegistry.getBattle(TestGame.player());
            List<String> opponents = new ArrayList<>();
            // Capped at 10 turns so a battle that never ends fails the assertions instead of
            // looping.
            for (int turn = 0; turn < 10 && !bc.battleEnded; turn++)
            {
                assertTrue(tickUntil(40, () -> find("gui.mainmenu.fight") != null), () -> "labels " + labels());
                // Entries 3 and 4 of the frame's text are taken as the opposing Pokémon's name and
                // level; a change to the battle screen's layout moves them.
                opponents.add(frameText().get(3) + " " + frameText().get(4));
                clickLabelled("gui.mainmenu.fight");
                click(0);
                tickUntil(40, () -> bc.battleEnded || find("gui.mainmenu.fight") != null);
            }
            // distinct() folds the turns a Pokémon stays in; the order shows the Rattata came
            // first.
            assertEquals(List.of("Rattata Lv. 8", "Geodude Lv. 10"), opponents.stream().distinct().toList());
            // canBattle() shows the Squirtle won without fainting.
            assertTrue(bc.battleEnded && squirtle.canBattle());
            assertTrue(tickUntil(100, () -> screen() == null));
        }
        finally
        {
            npc.m_146870_();
            // Entities sent out in the battle stay in the world until removed here.
            Play.removePokemonEntities();
            TestGame.restoreParty(before);
        }
    }

    /**
     * The shipped trainer's Rattata and the player's Pikachu stay where they were sent out while the
     * player, freed by R on the main menu, walks off; past the battle config's distance the battle is forfeited and the
     * chat says it was lost. A wild Pokémon in battle (free to wander, as one from the world is) stays put too.
     */
    @Test
    void pokemonInABattleStayWhereTheyAreAndAForfeitByDistanceIsTold()
    {
        TestGame.session();
        Pokemon[] before = TestGame.clearParty();
        Pokemon pikachu = PokemonBuilder.builder().species("pikachu").level(20).build();
        StorageProxy.getPartyNow(TestGame.player()).set(0, pikachu);
        // Standing at Play.X, Play.Z puts the NPC and the walk targets at known offsets.
        Play.standAt(Play.X, Play.Z);
        ServerLevel level = TestGame.player().m_284548_();
        NPC npc = level.m_9598_().m_175515_(PixelmonRegistry.NPC_PRESET_REGISTRY).m_7745_(new ResourceLocation("pixelmon", "trainer")).createNPC(level);
        npc.m_6034_(Play.X + 1, Play.Y, Play.Z);
        level.m_7967_(npc);
        try
        {
            NPCInteractionTest.rightClick(npc);
            TestGame.tick(1);
            clickLabelled("Pikachu");
            clickLabelled("gui.done");
            BattleController bc = BattleRegistry.getBattle(TestGame.player());
            assertTrue(tickUntil(40, () -> find("gui.mainmenu.fight") != null), () -> "labels " + labels());
            PixelmonEntity rattata = npc.getParty().get(0).getPixelmonEntity().orElseThrow();
            PixelmonEntity own = pikachu.getPixelmonEntity().orElseThrow();
            Vec3 rattataAt = rattata.m_20182_(), ownAt = own.m_20182_();
            // The screen must close for the walk below to move the player.
            press(Play.SEND_OUT_KEY);
            assertNull(screen());
            // 13 blocks must stay within the configured maximum distance: a forfeit here would put
            // its message before the count taken below, and the check on it would fail.
            Play.walk(Play.X - 0.5, Play.Z + 13);
            TestGame.tick(200);
            assertTrue(rattata.m_20182_().m_82554_(rattataAt) < 0.5 && own.m_20182_().m_82554_(ownAt) < 0.5, rattata.m_20182_() + " from " + rattataAt + ", " + own.m_20182_() + " from " + ownAt);
            // Only messages after this count are searched, so earlier chat cannot satisfy the
            // check.
            int heard = TestGame.player().receivedMessages().size();
            // Five blocks past the configured maximum distance ends the battle as a loss.
            Play.walk(Play.X - 0.5, Play.Z + PixelmonConfigProxy.getBattle().getMaxDistancePlayersCanMoveAwayFromBattles() + 5);
            assertTrue(bc.battleEnded);
            List<String> told = TestGame.player().receivedMessages().subList(heard, TestGame.player().receivedMessages().size()).stream().map(Component::getString).toList();
            assertTrue(told.contains("You lost the battle!"), told::toString);
            npc.m_146870_();
            PixelmonEntity wild = Play.spawnWild("rattata lvl:5");
            Play.startWildBattle(pikachu, wild);
            // Set after the battle starts, so the Pokémon staying put comes from the battle and
            // not from canMove being off.
            wild.canMove = true;
            Vec3 wildAt = wild.m_20182_();
            TestGame.tick(300);
            assertTrue(wild.m_20182_().m_82554_(wildAt) < 0.5, wild.m_20182_() + " from " + wildAt);
            TestGame.run("endbattle");
            assertTrue(tickUntil(100, () -> screen() == null));
        }
        finally
        {
            npc.m_146870_();
            Play.removePokemonEntities();
            TestGame.restoreParty(before);
        }
    }

    /**
     * Escape on a player's trainer-battle screen leaves it open. On the main menu the battle goes on
     * with a click; on the level-up panel Escape goes on as Done does, each move of the new level offered in turn.
     */
    @Test
    void escapeLeavesThePlayersBattleScreenOpen()
    {
        TestGame.session();
        Pokemon[] before = TestGame.clearParty();
        Pokemon bulbasaur = PokemonBuilder.builder().species("bulbasaur").level(14)
            .moves(AttackRegistry.VINE_WHIP, AttackRegistry.TACKLE, AttackRegistry.GROWL, AttackRegistry.LEECH_SEED).build();
        bulbasaur.setExperience(bulbasaur.getPokemonLevelContainer().getExpToNextLevel() - 1);
        StorageProxy.getPartyNow(TestGame.player()).set(0, bulbasaur);
        // The party is set first, since startTrainerBattle clicks the Pokémon's label on the team
        // selection.
        NPC npc = startTrainerBattle("Bulbasaur");
        try
        {
            assertTrue(tickUntil(40, () -> find("gui.mainmenu.fight") != null));
            // The BattleScreen must still be open a tick after the key, and the Fight click that
            // follows must still work.
            press(256);
            TestGame.tick(1);
            assertInstanceOf(BattleScreen.class, screen());
            clickLabelled("gui.mainmenu.fight");
            click(0);
            // Waits on the client's mode rather than on a Done label, since the key below answers
            // the panel instead of a click.
            assertTrue(tickUntil(40, () -> ClientProxy.battleManager.getMode() == BattleMode.LEVEL_UP), () -> "labels " + labels());
            TestGame.tick(20);
            // Pressed on the level-up panel, the key does what Done does: the replace-move screens
            // follow.
            press(256);
            for (String move : new String[]{"Poison Powder", "Sleep Powder"})
            {
                assertTrue(tickUntil(5, () -> screen() instanceof ReplaceMoveScreen), () -> "screen " + screen());
                TestGame.tick(1);
                assertTrue(frameText().contains("Choose a move to forget for " + move), frameText()::toString);
                clickLabelled(move.equals("Poison Powder") ? "Tackle" : "Growl");
            }
            assertTrue(tickUntil(5, () -> find("gui.mainmenu.fight") != null), () -> "labels " + labels());
            TestGame.run("endbattle");
            assertTrue(tickUntil(100, () -> screen() == null));
        }
        finally
        {
            npc.m_146870_();
            TestGame.restoreParty(before);
        }
    }

    /** An NPC trainer with two level-5 Magikarp, right-clicked: the player picks that Pokémon for the battle and presses Done. */
    private static NPC startTrainerBattle(String pick)
    {
        NPC npc = NPCInteractionTest.spawnNPC("{\"interactions\": [{\"event\": \"pixelmon:right_click\", \"conditions\": " + NPCInteractionTest.MAIN_HAND + ", \"results\": "
                + "{\"type\": \"pixelmon:constant\", \"value\": [{\"type\": \"pixelmon:player_start_npc_battle\"}]}}]}");
        npc.getParty().set(0, PokemonBuilder.builder().species("magikarp").level(5).build());
        npc.getParty().set(1, PokemonBuilder.builder().species("magikarp").level(5).build());
        NPCInteractionTest.rightClick(npc);
        TestGame.tick(1);
        clickLabelled(pick);
        clickLabelled("gui.done");
        return npc;
    }
}
