package com.pixelmonmod.pixelmon.api.npc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.pixelmonmod.pixelmon.api.dialogue.DialogueButton;
import com.pixelmonmod.pixelmon.api.dialogue.DialogueFactory;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.client.gui.custom.dialogue.DialogueInputScreen;
import com.pixelmonmod.pixelmon.comm.packetHandlers.dialogue.DialogueInputActionPacket;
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
}
