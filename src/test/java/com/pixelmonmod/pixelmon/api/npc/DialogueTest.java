package com.pixelmonmod.pixelmon.api.npc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.pixelmonmod.pixelmon.api.dialogue.Choice;
import com.pixelmonmod.pixelmon.api.dialogue.Dialogue;
import com.pixelmonmod.pixelmon.api.dialogue.DialogueButton;
import com.pixelmonmod.pixelmon.api.dialogue.DialogueFactory;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.client.gui.custom.dialogue.DialogueInputScreen;
import com.pixelmonmod.pixelmon.client.gui.dialogue.DialogueScreen;
import com.pixelmonmod.pixelmon.comm.packetHandlers.dialogue.DialogueInputActionPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.dialogue.DialogueNextActionPacket;
import host.Play;
import host.TestGame;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraftforge.network.LocalNetwork;
import org.junit.jupiter.api.Test;

class DialogueTest
{
    @Test
    void clickedChoiceOfATwoChoiceDialogueRunsItsCallbackOnTheServer()
    {
        List<String> clicked = new ArrayList<>();
        DialogueButton yes = DialogueButton.builder().text("Yes").onClick(event -> clicked.add("yes")).build();
        DialogueButton no = DialogueButton.builder().text("No").onClick(event -> clicked.add("no")).build();
        DialogueFactory.builder().title("Question").description("Battle me?").hideInput().buttons(yes, no).sendTo(TestGame.player());
        TestGame.tick(1);
        assertInstanceOf(DialogueInputScreen.class, LocalNetwork.callOnClient(() -> Minecraft.m_91087_().f_91080_));

        LocalNetwork.runOnClient(() -> NetworkHelper.sendToServer(new DialogueInputActionPacket(no, "")));
        TestGame.tick(1);

        assertEquals(List.of("no"), clicked);
        assertNull(DialogueFactory.getOpenDialogue(TestGame.player()));
        assertNull(LocalNetwork.callOnClient(() -> Minecraft.m_91087_().f_91080_));
    }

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
        Dialogue.setPlayerDialogueData(TestGame.player(), List.of(question, Dialogue.builder().setText("Not shown").build()), true);
        TestGame.tick(1);

        Play.clickLabelled("Yes");
        assertEquals(List.of("yes"), picked);
        assertEquals("Off you go", ((DialogueScreen) Play.screen()).getCurrentDialogue().text);
        Play.clickLabelled("gui.continue");
        assertNull(Play.screen());

        question.open(TestGame.player());
        TestGame.tick(1);
        Play.clickLabelled("No");
        assertEquals(List.of("yes", "no"), picked);
        assertNull(Play.screen());
    }
}
