/*
 * Sends a list of dialogues to the client, together with a flag saying whether to open the
 * dialogue screen now. encode writes the list and then the flag, and decode reads them in the same
 * order. handlePacket always stores the list in the static DialogueScreen.dialogues. It opens a
 * new DialogueScreen over that list only when openGui is true.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.dialogue;

import com.pixelmonmod.pixelmon.api.dialogue.Dialogue;
import com.pixelmonmod.pixelmon.client.gui.dialogue.DialogueScreen;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

/**
 * The dialogues (pages of text with choices) a player is to read; with openGui the dialogue screen
 * opens with them at once.
 */
@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class SetDialogueDataPacket extends AbstractPixelmonPacket {
    private List<Dialogue> dialogues = new ArrayList<>();
    private boolean openGui;

    public SetDialogueDataPacket() {
        super(PacketDirection.PLAY_CLIENT, true);
    }

    public SetDialogueDataPacket(List<Dialogue> dialogues, boolean openGui) {
        this();
        this.dialogues = dialogues;
        this.openGui = openGui;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.m_236828_(this.dialogues, (buf, dialogue) -> dialogue.writeToBytes(buf));
        buffer.writeBoolean(this.openGui);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.dialogues = buffer.m_236838_(ArrayList::new, Dialogue::readFromBytes);
        this.openGui = buffer.readBoolean();
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        // Assigned even when openGui is false, so the client holds the list without any screen
        // being shown; each packet replaces the previous list rather than adding to it.
        DialogueScreen.dialogues = this.dialogues;
        if (this.openGui) {
            Minecraft.m_91087_().m_91152_(new DialogueScreen(this.dialogues));
        }
    }
}
