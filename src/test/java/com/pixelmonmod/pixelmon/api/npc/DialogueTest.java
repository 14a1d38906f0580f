/*
 * Opens dialogues in the running game, either from an NPC's JSON interactions or from the dialogue
 * builders, and drives them through the client screen with key presses, clicks and typed
 * characters. Each test then checks both sides: what the client shows, what the server handlers
 * recorded in a list, and whether the server still holds an open dialogue for the player. Tests
 * that spawn an NPC remove it in finally. The test whose input is rejected closes its screen
 * there, so later tests find no dialogue open.
 */
package com.pixelmonmod.pixelmon.api.npc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.pixelmon.api.dialogue.Choice;
import com.pixelmonmod.pixelmon.api.dialogue.Dialogue;
import com.pixelmonmod.pixelmon.api.dialogue.DialogueButton;
import com.pixelmonmod.pixelmon.api.dialogue.DialogueFactory;
import com.pixelmonmod.pixelmon.api.dialogue.InputPattern;
import com.pixelmonmod.pixelmon.client.gui.custom.dialogue.DialogueInputScreen;
import com.pixelmonmod.pixelmon.client.gui.dialogue.DialogueScreen;
import com.pixelmonmod.pixelmon.comm.packetHandlers.dialogue.DialogueNextActionPacket;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;
import host.Play;
import host.TestGame;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraftforge.network.LocalNetwork;
import org.junit.jupiter.api.Test;

class DialogueTest
{
    /**
     * An NPC's paged dialogue: Enter on a page's one button (Next Page) runs its handler on the server, which brings the
     * next page, the second and then the third, which has none; Escape closes it, and the NPC's close_dialogue interaction runs.
     */
    @Test
    void anNPCsPagedDialogueTurnsThePageOnItsButtonAndItsCloseIsAnInteraction()
    {
        // There are two interactions. A right-click meeting the MAIN_HAND conditions opens three
        // pages titled Oak, and closing the dialogue gives one rare candy, which is how the test
        // sees the close interaction run.
        NPC npc = NPCInteractionTest.spawnNPC("{\"interactions\": [{\"event\": \"pixelmon:right_click\", \"conditions\": " + NPCInteractionTest.MAIN_HAND + ", \"results\": {\"type\": \"pixelmon:constant\", \"value\": "
                + "[{\"type\": \"pixelmon:open_paged_dialogue\", \"title\": \"Oak\", \"pages\": [\"Page one\", \"Page two\", \"Page three\"]}]}}, {\"event\": \"pixelmon:close_dialogue\", \"conditions\": [], "
                + "\"results\": {\"type\": \"pixelmon:constant\", \"value\": [{\"type\": \"pixelmon:give_item\", \"items\": [{\"id\": \"pixelmon:rare_candy\", \"Count\": 1}]}]}}]}");
        // Counted first, so the later check is one more than this, whatever candies earlier tests
        // left.
        int candies = NPCInteractionTest.count(TestGame.player(), "rare_candy");
        try
        {
            NPCInteractionTest.rightClick(npc);
            assertInstanceOf(DialogueInputScreen.class, Play.screen());
            assertTrue(Play.frameText().contains("Page one"), Play.frameText()::toString);
            // Enter presses the page's one button; the next page appearing shows the server
            // handled it.
            Play.press(257);
            assertTrue(Play.frameText().contains("Page two"), Play.frameText()::toString);
            Play.press(257);
            assertTrue(Play.frameText().contains("Page three"), Play.frameText()::toString);
            // The last page has no button: Enter submits nothing and it stays open.
            Play.press(257);
            assertInstanceOf(DialogueInputScreen.class, Play.screen());
            Play.press(256);
            // Both sides are checked: no screen on the client, and no open dialogue kept on the
            // server for the player.
            assertNull(Play.screen());
            assertNull(DialogueFactory.getOpenDialogue(TestGame.player()));
            // Exactly one candy: the close interaction running twice fails here.
            assertEquals(candies + 1, NPCInteractionTest.count(TestGame.player(), "rare_candy"));
        }
        finally
        {
            npc.m_146870_();
        }
    }

    /** An NPC's paged dialogue with no pages yet (as the editor adds one) still opens, with its title. */
    @Test
    void anNPCsPagedDialogueWithNoPagesOpens()
    {
        // The pages array is present but empty.
        NPC npc = NPCInteractionTest.spawnNPC("{\"interactions\": [{\"event\": \"pixelmon:right_click\", \"conditions\": " + NPCInteractionTest.MAIN_HAND + ", \"results\": {\"type\": \"pixelmon:constant\", \"value\": "
                + "[{\"type\": \"pixelmon:open_paged_dialogue\", \"title\": \"Oak\", \"pages\": []}]}}]}");
        try
        {
            NPCInteractionTest.rightClick(npc);
            assertInstanceOf(DialogueInputScreen.class, Play.screen());
            assertTrue(Play.frameText().contains("Oak"), Play.frameText()::toString);
            Play.press(256);
            assertNull(Play.screen());
        }
        finally
        {
            npc.m_146870_();
        }
    }

    /**
     * The Yes handler replies with a new dialogue, and the No handler asks the screen to close.
     * Each handler records its pick, so the test sees it ran once per click.
     */
    @Test
    void choicePickedOnTheDialogueScreenRunsItsHandlerAndTheDialogueGoesOnAsItSays()
    {
        List<String> picked = new ArrayList<>();
        Dialogue question = Dialogue.builder().setName("Oak").setText("Ready?")
                .addChoice(Choice.builder().setText("Yes").setHandle(event -> {
                    picked.add("yes");
                    event.reply(Dialogue.builder().setName("Oak").setText("Off you go").build());
                }).build())
                .addChoice(Choice.builder().setText("No").setHandle(event -> {
                    picked.add("no");
                    event.setAction(DialogueNextActionPacket.DialogueGuiAction.CLOSE);
                }).build())
                .build();
        // The second dialogue in this list is never shown: after Yes the reply takes its place,
        // and Continue then closes the screen.
        Dialogue.setPlayerDialogueData(TestGame.player(), List.of(question, Dialogue.builder().setText("Not shown").build()), true);
        // One tick lets the dialogue reach the client before its frame is read.
        TestGame.tick(1);
        assertTrue(Play.frameText().containsAll(List.of("Oak", "Ready?", "Yes", "No")), Play.frameText()::toString);

        Play.clickLabelled("Yes");
        assertEquals(List.of("yes"), picked);
        assertEquals("Off you go", ((DialogueScreen) Play.screen()).getCurrentDialogue().text);
        Play.clickLabelled("gui.continue");
        assertNull(Play.screen());

        // The same dialogue is reopened with open() to take the No branch; its CLOSE action leaves
        // no screen.
        question.open(TestGame.player());
        TestGame.tick(1);
        Play.clickLabelled("No");
        assertEquals(List.of("yes", "no"), picked);
        assertNull(Play.screen());
    }

    /** A plugin's text input dialogue: the player types at once into its box (focused as it opens) and Enter sends the text to the button's handler. */
    @Test
    void textTypedIntoAnInputDialogueReachesTheButtonsHandler()
    {
        List<String> typed = new ArrayList<>();
        DialogueFactory.builder().title("Oak").description("Your name?")
                .buttons(DialogueButton.builder().text("OK").onClick(event -> typed.add(event.getInput())).build())
                .sendTo(TestGame.player());
        TestGame.tick(1);
        assertInstanceOf(DialogueInputScreen.class, Play.screen());
        // The characters go straight to the current screen with no click on the box first, so they
        // reach it only if the box is focused as it opens.
        LocalNetwork.runOnClient(() -> "Ash".chars().forEach(c -> Minecraft.m_91087_().f_91080_.m_5534_((char) c, 0)));
        Play.press(257);
        assertEquals(List.of("Ash"), typed);
        assertNull(Play.screen());
        // Sending the text also ends the dialogue on the server.
        assertNull(DialogueFactory.getOpenDialogue(TestGame.player()));
    }

    /** An input dialogue whose button takes digits only: letters typed and Enter pressed show the button's error and send nothing. */
    @Test
    void enterOnTextTheButtonDoesNotAcceptShowsItsErrorAndSendsNothing()
    {
        List<String> typed = new ArrayList<>();
        // Only integers are accepted, and the long error duration keeps the message up while the
        // frame is read.
        DialogueFactory.builder().title("Oak").description("Your age?")
                .buttons(DialogueButton.builder().text("OK")
                        .acceptedInputs(InputPattern.builder().onlyIntegerInput().errorMessage("Digits only").errorDuration(60_000).build())
                        .onClick(event -> typed.add(event.getInput())).build())
                .sendTo(TestGame.player());
        TestGame.tick(1);
        try
        {
            LocalNetwork.runOnClient(() -> "Ash".chars().forEach(c -> Minecraft.m_91087_().f_91080_.m_5534_((char) c, 0)));
            Play.press(257);
            TestGame.tick(1);
            // The rejected input reaches no handler and leaves the dialogue open for another try.
            assertEquals(List.of(), typed);
            assertInstanceOf(DialogueInputScreen.class, Play.screen());
            assertTrue(Play.frameText().contains("Digits only"), Play.frameText()::toString);
        }
        finally
        {
            // Closed as the screen closes itself, which tells the server.
            LocalNetwork.runOnClient(() -> {
                if (Minecraft.m_91087_().f_91080_ instanceof DialogueInputScreen screen)
                {
                    screen.m_7379_();
                }
            });
            // A tick lets the server handle the close before the next test.
            TestGame.tick(1);
        }
    }
}
