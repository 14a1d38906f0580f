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
import com.pixelmonmod.pixelmon.client.gui.custom.selection.SelectionScreen;
import com.pixelmonmod.pixelmon.client.gui.npc.TutorScreen;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;
import host.Play;
import host.TestGame;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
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
        for (int i = 1; i < 4; i++)
        {
            pikachu.getMoveset().set(i, null);
        }
        player.m_150109_().m_36054_(new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("pixelmon", "rare_candy")), 5));
        int candies = NPCInteractionTest.count(player, "rare_candy");
        List<NPC> taught = new ArrayList<>();
        NPC npc = NPCInteractionTest.spawnNPC("{\"interactions\": [{\"event\": \"pixelmon:right_click\", \"conditions\": " + NPCInteractionTest.MAIN_HAND + ", \"results\": {\"type\": \"pixelmon:constant\", \"value\": "
                + "[{\"type\": \"pixelmon:tutor_move\", \"learnable_moves\": [{\"attack\": \"Thunderbolt\", \"costs\": [{\"id\": \"pixelmon:rare_candy\", \"Count\": 2}], \"learnable\": true}]}]}}]}");

        // A listener that cancels the tutor's teaching keeps the move and the cost where they were.
        Consumer<TeachMoveEvent.MoveLearnt.Pre> refuse = event -> event.setCanceled(true);
        Consumer<TeachMoveEvent.MoveLearnt.Post> learnt = event -> taught.add(event.getNpc());
        Pixelmon.EVENT_BUS.addListener(TeachMoveEvent.MoveLearnt.Pre.class, refuse);
        Pixelmon.EVENT_BUS.addListener(TeachMoveEvent.MoveLearnt.Post.class, learnt);
        try
        {
            teachThunderbolt(npc);
            assertFalse(pikachu.getMoveset().hasAttack(AttackRegistry.THUNDERBOLT));
            Pixelmon.EVENT_BUS.unregister(refuse);
            teachThunderbolt(npc);
        }
        finally
        {
            Pixelmon.EVENT_BUS.unregister(refuse);
            Pixelmon.EVENT_BUS.unregister(learnt);
        }

        assertTrue(pikachu.getMoveset().hasAttack(AttackRegistry.THUNDERBOLT));
        assertEquals(candies - 2, NPCInteractionTest.count(player, "rare_candy"));
        assertEquals(List.of(npc), taught);
        TutorFactory.removeTutor(player);
        party.clear();
        npc.m_146870_();
    }

    /** A right-click on the tutor, the Pikachu picked and Done on the party selection, then Thunderbolt on the tutor's screen. */
    private static void teachThunderbolt(NPC npc)
    {
        NPCInteractionTest.rightClick(npc);
        assertInstanceOf(SelectionScreen.class, Play.screen());
        assertTrue(Play.frameText().containsAll(List.of("Move Tutor", "Which Pokémon should learn a move?")), Play.frameText()::toString);
        Play.clickLabelled("Pikachu");
        Play.clickLabelled("gui.done");
        assertInstanceOf(TutorScreen.class, Play.screen());
        Play.clickLabelled("Thunderbolt");
    }
}
