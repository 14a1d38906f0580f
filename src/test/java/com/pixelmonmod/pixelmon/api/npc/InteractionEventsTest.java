package com.pixelmonmod.pixelmon.api.npc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.api.research.Research;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.storage.research.PlayerResearchObjective;
import com.pixelmonmod.pixelmon.api.storage.research.ResearchStorage;
import com.pixelmonmod.pixelmon.api.storage.research.ResearchStorageProxy;
import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;
import host.Play;
import host.TestGame;
import java.util.List;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

/** The interaction event types, each counted by a research objective (their listener) once per game event. */
class InteractionEventsTest
{
    /** A research given to the player whose one stage has an objective, to be done three times, per event named. */
    private static List<PlayerResearchObjective> research(String... events)
    {
        StringBuilder objectives = new StringBuilder();
        for (String event : events)
        {
            // Objectives are joined with commas, with none before the first. A required amount of
            // 3 leaves room above the single count each test expects, so a double count still
            // shows as 2.
            objectives.append(objectives.length() == 0 ? "" : ", ").append("{\"name\": {\"text\": \"").append(event).append("\"}, \"sprite\": \"pixelmon:textures/gui/research/level_up.png\", ")
                    .append("\"event\": \"pixelmon:").append(event).append("\", \"condition\": {\"type\": \"pixelmon:true\"}, \"result\": [], \"required_amount\": 3}");
        }
        // getOrThrow fails the test on malformed JSON rather than handing on an empty result.
        Research research = Research.REGISTRY_CODEC.parse(JsonOps.INSTANCE, JsonParser.parseString("{\"stages\": [{\"objectives\": [" + objectives + "]}]}")).getOrThrow(false, message -> {});
        ResearchStorage storage = ResearchStorageProxy.getStorageNow(TestGame.player());
        assertTrue(storage.startResearch(research));
        // The tests give their expected progress lists in the order the events were named here.
        return storage.findResearch(research).get(0).currentStage().currentObjectives();
    }

    /**
     * The research's events are handled on the save scheduler's threads, in real time: a few ticks, and more (on a loaded
     * machine) until the objectives show the expected progress.
     */
    private static List<Integer> progress(List<PlayerResearchObjective> objectives, List<Integer> expected) throws InterruptedException
    {
        // The loop runs at least 10 rounds even after the progress matches, so a late second count
        // can still show. It runs at most 500 rounds, about 5 s of sleeps plus ticks. For example,
        // if [1, 0] is seen at round 3, it still runs to round 10.
        for (int i = 0; i < 10 || i < 500 && !expected.equals(objectives.stream().map(PlayerResearchObjective::getProgress).toList()); i++)
        {
            Thread.sleep(10);
            TestGame.tick(1);
        }
        // The actual progress is returned, so a failing assertion prints what was counted.
        return objectives.stream().map(PlayerResearchObjective::getProgress).toList();
    }

    /**
     * A wild battle the player starts with the action key counts once as entered; knocking out the Ice-type Spheal
     * fills the Uno Orb a Pokémon short, which counts once as filled.
     */
    @Test
    void aWildBattleCountsOnceAsEnteredAndItsOrbOnceAsFilled() throws InterruptedException
    {
        Pokemon[] before = TestGame.clearParty();
        ServerPlayer player = TestGame.player();
        ItemStack orb = new ItemStack(PixelmonItems.uno_orb);
        // The orb starts one Pokémon short; the single knockout must bring this to the 0 checked
        // after the fight.
        orb.m_41721_(1);
        player.m_150109_().f_35974_.set(0, orb);
        List<PlayerResearchObjective> objectives = research("enter_wild_battle", "fill_shrine_orb");
        try
        {
            Pokemon pikachu = PokemonBuilder.builder().species("pikachu").level(50).moves(AttackRegistry.THUNDERBOLT).build();
            StorageProxy.getPartyNow(player).set(0, pikachu);
            // A level 2 Spheal against a level 50 Pikachu, so the battle ends well within fight's
            // ten turns.
            BattleController bc = Play.startWildBattle(pikachu, Play.spawnWild("spheal lvl:2"));
            assertEquals(List.of(1, 0), progress(objectives, List.of(1, 0)));
            fight(bc);
            assertEquals(0, orb.m_41773_());
            assertEquals(List.of(1, 1), progress(objectives, List.of(1, 1)));
        }
        finally
        {
            // A failed assertion can leave the battle running; ending it here keeps later tests
            // out of it.
            if (BattleRegistry.getBattle(player) != null)
            {
                BattleRegistry.getBattle(player).endBattle();
            }
            Play.removePokemonEntities();
            TestGame.restoreParty(before);
            player.m_150109_().f_35974_.set(0, ItemStack.f_41583_);
            clearResearch();
        }
    }

    /**
     * A battle the player wins against an NPC (right-clicked, team picked on the screen, its Magikarp knocked out)
     * counts once as a trainer defeated, once as a win in the battle record (/pokestats), and the NPC's win_battle
     * interaction gives its item once.
     */
    @Test
    void beatingAnNPCCountsOnceAsATrainerDefeatedAndOnceAsAWin() throws InterruptedException
    {
        Pokemon[] before = TestGame.clearParty();
        Pokemon pikachu = PokemonBuilder.builder().species("pikachu").level(50).moves(AttackRegistry.THUNDERBOLT).build();
        StorageProxy.getPartyNow(TestGame.player()).set(0, pikachu);
        NPC npc = NPCInteractionTest.spawnNPC("{\"interactions\": [{\"event\": \"pixelmon:right_click\", \"conditions\": " + NPCInteractionTest.MAIN_HAND + ", \"results\": "
                + "{\"type\": \"pixelmon:constant\", \"value\": [{\"type\": \"pixelmon:player_start_npc_battle\"}]}}, {\"event\": \"pixelmon:win_battle\", \"conditions\": [], "
                + "\"results\": {\"type\": \"pixelmon:constant\", \"value\": [{\"type\": \"pixelmon:give_item\", \"items\": [{\"id\": \"pixelmon:rare_candy\", \"Count\": 1}]}]}}]}");
        npc.getParty().set(0, PokemonBuilder.builder().species("magikarp").level(5).build());
        List<PlayerResearchObjective> objectives = research("defeat_trainer");
        int candies = NPCInteractionTest.count(TestGame.player(), "rare_candy");
        // The second line of pokestats reads "Wins: N". substring(6) drops "Wins: ", so "Wins: 4"
        // gives 4, and "Wins: 5" is expected after.
        String wins = TestGame.run("pokestats").get(1);
        try
        {
            NPCInteractionTest.rightClick(npc);
            TestGame.tick(1);
            Play.clickLabelled("Pikachu");
            Play.clickLabelled("gui.done");
            BattleController bc = BattleRegistry.getBattle(TestGame.player());
            // fight clicks the menu at once, so the test waits here for the menu to come up.
            assertTrue(Play.tickUntil(40, () -> Play.find("gui.mainmenu.fight") != null), "screen " + Play.screen());
            fight(bc);
            assertEquals(List.of(1), progress(objectives, List.of(1)));
            assertEquals(candies + 1, NPCInteractionTest.count(TestGame.player(), "rare_candy"));
            NPCInteractionTest.take(TestGame.player(), "rare_candy", 1);
            assertEquals("Wins: " + (Integer.parseInt(wins.substring(6)) + 1), TestGame.run("pokestats").get(1));
        }
        finally
        {
            npc.m_146870_();
            Play.removePokemonEntities();
            TestGame.restoreParty(before);
            clearResearch();
        }
    }

    /** The research is taken away, and its progress toast (shown for five seconds of real time) is waited out, so that no later test reads it in its frame. */
    private static void clearResearch() throws InterruptedException
    {
        TestGame.run("research clear Player");
        // At most 100 waits of 100 ms, which is 10 s, past the toast's five seconds.
        for (int i = 0; i < 100 && String.join(" ", Play.frameText()).contains("You have made progress"); i++)
        {
            Thread.sleep(100);
        }
    }

    /** The player's Pokémon uses its first move on the battle screen each turn until the battle ends. */
    private static void fight(BattleController bc)
    {
        // Ten turns at most; after that, the assertion reports a battle that would not end.
        for (int turn = 0; turn < 10 && !bc.battleEnded; turn++)
        {
            Play.clickLabelled("gui.mainmenu.fight");
            Play.click(0);
            // Each turn waits up to 20 ticks for the battle to end or for the menu to come back.
            Play.tickUntil(20, () -> bc.battleEnded || Play.find("gui.mainmenu.fight") != null);
        }
        assertTrue(bc.battleEnded);
    }
}
