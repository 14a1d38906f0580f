/*
 * Checks through Play's simulated input that the pendant spawns a chatting NPC and that using that
 * NPC opens its dialogue instead of spawning another. The test puts the pendant in the hand and
 * uses it while aiming upward. It finds the spawned NPCChatting by scanning the level's entities,
 * then stands beside it and uses it again. The finally block shuts the screen, removes the NPC and
 * empties the hand, so later tests in the same game start from the same state.
 */
package com.pixelmonmod.tcg.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import com.pixelmonmod.pixelmon.client.gui.dialogue.DialogueScreen;
import com.pixelmonmod.pixelmon.entities.npcs.NPCChatting;
import com.pixelmonmod.tcg.api.accessors.TCGItems;
import host.Play;
import host.TestGame;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class AdminPendantItemTest
{
    /** The pendant used in the air brings a chatting villager; right-clicked with the pendant, it says its lines on the dialogue screen. */
    @Test
    void pendantsVillagerSaysItsLinesOnTheDialogueScreen()
    {
        TestGame.player().m_21008_(InteractionHand.MAIN_HAND, new ItemStack(TCGItems.pendant));
        Play.standAt(29.5, 7.5);
        Play.aimAt(new Vec3(29.5, 80, 7.6));
        Play.use();
        // findFirst takes the first chatting NPC in the level, and orElseThrow fails the test if
        // the pendant spawned none; the finally block's removal keeps this NPC from being found by
        // a later run.
        NPCChatting npc = (NPCChatting) Play.level().getAllEntities().stream().filter(NPCChatting.class::isInstance).findFirst().orElseThrow();
        try
        {
            // Standing 1.5 blocks west of the NPC, at its z, keeps it within reach of the next
            // use.
            Play.standAt(npc.m_20185_() - 1.5, npc.m_20189_());
            Play.aimAt(npc);
            Play.use();
            // A count of exactly one shows that the second use went to the NPC and not to the
            // pendant in hand, which would have added a second NPC.
            assertEquals(1, Play.level().getAllEntities().stream().filter(NPCChatting.class::isInstance).count(), "the pendant was used as well");
            DialogueScreen screen = assertInstanceOf(DialogueScreen.class, Play.screen());
            assertEquals("Villager", screen.getCurrentDialogue().name);
            assertEquals("Hello there, trainer!", screen.getCurrentDialogue().text);
            // The continue button is found by its translated label, and after the click the same
            // dialogue must show its next line.
            Play.clickLabelled("gui.continue");
            assertEquals("Have you tried the Trading Card Game yet?", ((DialogueScreen) Play.screen()).getCurrentDialogue().text);
        }
        finally
        {
            Play.press(256);
            npc.m_146870_();
            TestGame.player().m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        }
    }
}
