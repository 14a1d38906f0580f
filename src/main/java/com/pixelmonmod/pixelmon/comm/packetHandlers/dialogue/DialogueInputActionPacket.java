/*
 * Sends the result of the dialogue input screen to the server: a pressed button with optional
 * typed text, or a null button meaning the screen was closed. A close posts
 * DialogueInputEvent.ClosedScreen and gets no reply. A press is matched against the player's open
 * input dialogue from DialogueFactory and posted as DialogueInputEvent.Submitted. It is then
 * answered with a DialogueInputResponsePacket read back from the event.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.dialogue;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.dialogue.DialogueButton;
import com.pixelmonmod.pixelmon.api.dialogue.DialogueFactory;
import com.pixelmonmod.pixelmon.api.dialogue.event.DialogueInputEvent;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import javax.annotation.Nullable;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

/**
 * What the player did on the dialogue input screen: pressed a button with the text typed (the
 * text is null without an input field), or closed the screen (no button). The answer tells the
 * screen whether to close or what to show next.
 */
@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class DialogueInputActionPacket extends AbstractPixelmonPacket {
    @Nullable
    private DialogueButton button;
    @Nullable
    private String input;

    public DialogueInputActionPacket() {
        super(PacketDirection.PLAY_SERVER, true);
    }

    public DialogueInputActionPacket(@Nullable DialogueButton button, @Nullable String input) {
        this();
        this.button = button;
        this.input = input;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        // Both fields are nullable, so each goes through m_236821_ and comes back through
        // m_236868_ in the same order, button first and text second.
        buffer.m_236821_(this.button, (buf, button) -> button.encode(buf));
        buffer.m_236821_(this.input, FriendlyByteBuf::m_130070_);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.button = buffer.m_236868_(DialogueButton::decode);
        this.input = buffer.m_236868_(FriendlyByteBuf::m_130277_);
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        ServerPlayer player = context.getSender();
        if (this.button == null) {
            Pixelmon.EVENT_BUS.post(new DialogueInputEvent.ClosedScreen(player));
            return;
        }
        DialogueFactory.InputPlayerData data = DialogueFactory.getOpenDialogue(player);
        // A button press with no open input dialogue on record is ignored, and no response is
        // sent.
        if (data == null) {
            return;
        }
        // Missing text becomes the empty string, so listeners never see null input.
        DialogueInputEvent.Submitted event = new DialogueInputEvent.Submitted(player, this.button, this.input == null ? "" : this.input, data.settings());
        Pixelmon.EVENT_BUS.post(event);
        // Close flag, settings and text are read from the event after posting, so listeners can
        // close the screen or change what it shows next.
        this.reply(context, new DialogueInputResponsePacket(event.isCloseUI(), event.getSettings(), event.getInput()));
    }
}
