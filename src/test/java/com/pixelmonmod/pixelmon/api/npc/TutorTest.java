/*
 * Exercises a move-tutor NPC that offers Thunderbolt for a cost in items, using the clicks a
 * player makes. The first test hangs TeachMoveEvent listeners on Pixelmon's event bus. It shows
 * that a cancelled Pre event blocks both learning and payment, and that a Post event carries the
 * NPC. The second test fills all four move slots, so the replace screen decides whether anything
 * is paid or learnt. The helper teachThunderbolt walks the right-click, the party selection and
 * the tutor screen, and each test takes away its listeners, tutor session, party and NPC
 * afterwards.
 */
package com.pixelmonmod.pixelmon.api.npc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.events.npc.TeachMoveEvent;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.tutor.TutorFactory;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.client.gui.ReplaceMoveScreen;
import com.pixelmonmod.pixelmon.comm.EnumUpdateType;
import com.pixelmonmod.pixelmon.client.gui.custom.selection.SelectionScreen;
import com.pixelmonmod.pixelmon.client.gui.npc.TutorScreen;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;
import host.Play;
import host.TestGame;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class TutorTest
{
    @Test
    void pickingAMoveAtTheTutorTeachesItAndTakesTheCostUnlessAListenerRefuses()
    {
        ServerPlayer player = TestGame.player();
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        party.clear();
        TestGame.run("pokegive Player pikachu lvl:5");
        Pokemon pikachu = party.get(0);
        // Slots 1 to 3 are emptied so Thunderbolt fits without the replace screen, while slot 0
        // keeps a move.
        for (int i = 1; i < 4; i++)
        {
            pikachu.getMoveset().set(i, null);
        }
        // Five candies cover the two-candy cost, and the count read next is the baseline for it.
        player.m_150109_().m_36054_(new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("pixelmon", "rare_candy")), 5));
        int candies = NPCInteractionTest.count(player, "rare_candy");
        // Collects the NPC of each Post event, so the test can check that only the successful
        // teaching is reported.
        List<NPC> taught = new ArrayList<>();
        // A main-hand right-click runs a tutor_move action listing Thunderbolt for two Rare
        // Candies.
        NPC npc = NPCInteractionTest.spawnNPC("{\"interactions\": [{\"event\": \"pixelmon:right_click\", \"conditions\": " + NPCInteractionTest.MAIN_HAND + ", \"results\": {\"type\": \"pixelmon:constant\", \"value\": "
                + "[{\"type\": \"pixelmon:tutor_move\", \"learnable_moves\": [{\"attack\": \"Thunderbolt\", \"costs\": [{\"id\": \"pixelmon:rare_candy\", \"Count\": 2}], \"learnable\": true}]}]}}]}");

        // A listener that cancels the tutor's teaching keeps the move and the cost where they were.
        Consumer<TeachMoveEvent.MoveLearnt.Pre> refuse = event -> event.setCanceled(true);
        Consumer<TeachMoveEvent.MoveLearnt.Post> learnt = event -> taught.add(event.getNpc());
        // Both listeners are registered before the first attempt, so that attempt is refused while
        // still being watched for a Post event.
        Pixelmon.EVENT_BUS.addListener(TeachMoveEvent.MoveLearnt.Pre.class, refuse);
        Pixelmon.EVENT_BUS.addListener(TeachMoveEvent.MoveLearnt.Post.class, learnt);
        try
        {
            teachThunderbolt(npc);
            assertFalse(pikachu.getMoveset().hasAttack(AttackRegistry.THUNDERBOLT));
            // With the refusing listener gone, the same clicks now teach the move.
            Pixelmon.EVENT_BUS.unregister(refuse);
            teachThunderbolt(npc);
        }
        finally
        {
            // The listeners are removed again here so they cannot outlive the test if an assertion
            // fails before the earlier removal.
            Pixelmon.EVENT_BUS.unregister(refuse);
            Pixelmon.EVENT_BUS.unregister(learnt);
        }

        assertTrue(pikachu.getMoveset().hasAttack(AttackRegistry.THUNDERBOLT));
        // Only one teaching went through: 5 − 2 = 3 candies remain and a single Post event names
        // this NPC, so the refused attempt neither charged nor reported.
        assertEquals(candies - 2, NPCInteractionTest.count(player, "rare_candy"));
        assertEquals(List.of(npc), taught);
        // The three candies left (five given, two paid) are taken back.
        NPCInteractionTest.take(player, "rare_candy", 3);
        TutorFactory.removeTutor(player);
        party.clear();
        npc.m_146870_();
    }

    /**
     * With four moves known, the tutor's move is paid for and learnt only once the player picks the move to forget:
     * not when the player has too little to pay (told so), nor at Don't Learn.
     */
    @Test
    void withFourMovesKnownTheTutorChargesAndCountsTheMoveOnlyWhenAMoveIsForgotten()
    {
        ServerPlayer player = TestGame.player();
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        party.clear();
        TestGame.run("pokegive Player pikachu lvl:5");
        Pokemon pikachu = party.get(0);
        // All four slots are filled, so Thunderbolt has to replace a move through the replace
        // screen.
        String[] moves = {"Growl", "Tail Whip", "Quick Attack", "Thunder Shock"};
        for (int i = 0; i < 4; i++)
        {
            pikachu.getMoveset().set(i, new Attack(moves[i]));
        }
        pikachu.markDirty(EnumUpdateType.Moveset);
        List<NPC> taught = new ArrayList<>();
        Consumer<TeachMoveEvent.MoveLearnt.Post> learnt = event -> taught.add(event.getNpc());
        Pixelmon.EVENT_BUS.addListener(TeachMoveEvent.MoveLearnt.Post.class, learnt);
        // The cost is two Heart Scales, and the player holds none until they are added further
        // down.
        NPC npc = NPCInteractionTest.spawnNPC("{\"interactions\": [{\"event\": \"pixelmon:right_click\", \"conditions\": " + NPCInteractionTest.MAIN_HAND + ", \"results\": {\"type\": \"pixelmon:constant\", \"value\": "
                + "[{\"type\": \"pixelmon:tutor_move\", \"learnable_moves\": [{\"attack\": \"Thunderbolt\", \"costs\": [{\"id\": \"pixelmon:heart_scale\", \"Count\": 2}], \"learnable\": true}]}]}}]}");
        try
        {
            // No Heart Scales: Quick Attack picked to forget, and the player is told the move can't be paid for.
            teachThunderbolt(npc);
            assertInstanceOf(ReplaceMoveScreen.class, Play.screen());
            // Chat received so far is counted, so only the messages sent after the forget click
            // are compared.
            int chat = player.receivedMessages().size();
            Play.clickLabelled("Quick Attack");
            assertEquals(List.of("You can't pay for this move."), player.receivedMessages().subList(chat, player.receivedMessages().size()).stream().map(Component::getString).toList());
            // Quick Attack is still known, so failing to pay also stopped the replacement.
            assertTrue(pikachu.getMoveset().hasAttack(AttackRegistry.QUICK_ATTACK));

            // Two Heart Scales, and Don't Learn: nothing is taken or learnt.
            player.m_150109_().m_36054_(new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("pixelmon", "heart_scale")), 2));
            teachThunderbolt(npc);
            // Don't Learn is clicked by its translation key; afterwards both scales remain and no
            // Post event has fired.
            Play.clickLabelled("replaceattack.dontlearn");
            assertEquals(2, NPCInteractionTest.count(player, "heart_scale"));
            assertEquals(List.of(), taught);

            // With enough to pay, forgetting Quick Attack swaps in Thunderbolt, takes both scales
            // and fires one Post event carrying this NPC.
            teachThunderbolt(npc);
            Play.clickLabelled("Quick Attack");
            assertTrue(pikachu.getMoveset().hasAttack(AttackRegistry.THUNDERBOLT));
            assertFalse(pikachu.getMoveset().hasAttack(AttackRegistry.QUICK_ATTACK));
            assertEquals(0, NPCInteractionTest.count(player, "heart_scale"));
            assertEquals(List.of(npc), taught);
        }
        finally
        {
            Pixelmon.EVENT_BUS.unregister(learnt);
            TutorFactory.removeTutor(player);
            party.clear();
            npc.m_146870_();
        }
    }

    /** A right-click on the tutor, the Pikachu picked and Done on the party selection, then Thunderbolt on the tutor's screen. */
    private static void teachThunderbolt(NPC npc)
    {
        // Each step asserts the screen it expects, so a failure shows which stage of the flow went
        // wrong.
        NPCInteractionTest.rightClick(npc);
        assertInstanceOf(SelectionScreen.class, Play.screen());
        assertTrue(Play.frameText().containsAll(List.of("Move Tutor", "Which Pokémon should learn a move?")), Play.frameText()::toString);
        Play.clickLabelled("Pikachu");
        // Done is found by its translation key, and confirms the Pikachu picked on the selection
        // screen.
        Play.clickLabelled("gui.done");
        assertInstanceOf(TutorScreen.class, Play.screen());
        Play.clickLabelled("Thunderbolt");
    }
}
