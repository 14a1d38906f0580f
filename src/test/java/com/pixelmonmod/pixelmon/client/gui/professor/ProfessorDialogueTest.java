/*
 * Builds a two-page professor dialogue, encodes it to JSON with its codec and embeds it in an NPC
 * whose right-click opens it and whose close_dialogue event gives two Rare Candies. The test then
 * clicks through the screen one tick at a time, checking the drawn text, the client option flag
 * read while it shows, and the candy count before and after close.
 */
package com.pixelmonmod.pixelmon.client.gui.professor;

import static com.pixelmonmod.pixelmon.api.npc.NPCInteractionTest.MAIN_HAND;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.serialization.JsonOps;
import com.pixelmonmod.pixelmon.api.dialogue.professor.ProfessorDialogue;
import com.pixelmonmod.pixelmon.api.model.RenderingHandler;
import com.pixelmonmod.pixelmon.api.npc.NPCInteractionTest;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;
import host.Play;
import host.TestGame;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.LocalNetwork;
import org.junit.jupiter.api.Test;

/** Job 71: the professor's dialogue an NPC opens, page by page, with the HUD hidden while it shows. */
class ProfessorDialogueTest
{
    /**
     * An NPC whose right-click opens a two-page professor dialogue and whose close-dialogue event gives two Rare Candies:
     * a click while the professor floats up does nothing, then a click shows the whole page, the next turns it, and the
     * last closes it; the HUD is back and the candies are given.
     */
    @Test
    void anNPCsProfessorDialogueIsClickedThroughAndItsCloseRunsTheNPCsInteraction()
    {
        TestGame.session();
        ProfessorDialogue dialogue = ProfessorDialogue.builder()
                .page(Component.m_237113_("Oak"), Component.m_237113_("Welcome to the world"))
                .page(Component.m_237113_("Oak"), Component.m_237113_("Take these candies"))
                .renderingHandler(RenderingHandler.slimPlayer(new ResourceLocation("pixelmon", "textures/steve.png"))).build();
        // getOrThrow(false, ...) throws if encoding fails; the JSON's text form is spliced
        // verbatim into the NPC definition below.
        String json = ProfessorDialogue.CODEC.encodeStart(JsonOps.INSTANCE, dialogue).getOrThrow(false, message -> {}).toString();
        // Two interactions: right-click with the main-hand conditions opens the dialogue;
        // close_dialogue, with no conditions, gives two rare_candy.
        NPC npc = NPCInteractionTest.spawnNPC("{\"interactions\": [{\"event\": \"pixelmon:right_click\", \"conditions\": " + MAIN_HAND
                + ", \"results\": {\"type\": \"pixelmon:constant\", \"value\": [{\"type\": \"pixelmon:open_professor_dialogue\", \"dialogue\": " + json + "}]}}, "
                + "{\"event\": \"pixelmon:close_dialogue\", \"conditions\": [], \"results\": {\"type\": \"pixelmon:constant\", \"value\": "
                + "[{\"type\": \"pixelmon:give_item\", \"items\": [{\"id\": \"pixelmon:rare_candy\", \"Count\": 2}]}]}}]}");
        // Candies are counted first, so the final check holds whatever the player already carried.
        int candies = NPCInteractionTest.count(TestGame.player(), "rare_candy");
        try
        {
            NPCInteractionTest.rightClick(npc);
            TestGame.tick(1);
            assertInstanceOf(ProfessorDialogueScreen.class, Play.screen());
            // This flag is true while the dialogue shows and is expected false again once it
            // closes.
            assertTrue(LocalNetwork.callOnClient(() -> Minecraft.m_91087_().f_91066_.f_92062_));
            click();
            // The first click lands during the professor's float-up, so nothing is drawn yet.
            assertEquals(List.of(), Play.frameText());
            // Thirty ticks are waited so the float-up has finished before the next click.
            TestGame.tick(30);
            click();
            assertEquals(List.of("Oak", "Welcome to the world"), Play.frameText());
            // One click turns to the second page and the next shows it whole.
            click();
            click();
            assertEquals(List.of("Oak", "Take these candies"), Play.frameText());
            // The close-dialogue event has not fired yet, so the count is unchanged.
            assertEquals(candies, NPCInteractionTest.count(TestGame.player(), "rare_candy"));
            click();
            assertNull(Play.screen());
            assertFalse(LocalNetwork.callOnClient(() -> Minecraft.m_91087_().f_91066_.f_92062_));
            assertEquals(candies + 2, NPCInteractionTest.count(TestGame.player(), "rare_candy"));
        }
        finally
        {
            // Cleanup runs even when an assertion fails, so the screen and NPC do not leak into
            // later tests.
            LocalNetwork.runOnClient(() -> Minecraft.m_91087_().m_91152_(null));
            npc.m_146870_();
        }
    }

    /**
     * Every click is sent at the fixed point (10, 10) with button 0 on whatever screen is current,
     * followed by one tick.
     */
    private static void click()
    {
        LocalNetwork.runOnClient(() -> Minecraft.m_91087_().f_91080_.m_6375_(10, 10, 0));
        TestGame.tick(1);
    }
}
