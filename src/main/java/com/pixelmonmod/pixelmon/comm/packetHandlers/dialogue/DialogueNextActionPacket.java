/*
 * Tells the client what the dialogue screen should do after a choice, along with the dialogues
 * that go with that action. encode writes the action and then the dialogue list, and decode reads
 * them in that order. handlePacket hands both to an open DialogueScreen. With no such screen, only
 * NEW_DIALOGUES and INSERT_DIALOGUES open a fresh one, while CONTINUE and CLOSE do nothing.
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
 * What the dialogue screen does after a choice: go on with the dialogues it has, close, show new
 * dialogues instead, or put new dialogues in front of the remaining ones.
 */
@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class DialogueNextActionPacket extends AbstractPixelmonPacket {
    /**
     * These defaults are what the no-argument constructor leaves, and decode overwrites both.
     */
    private DialogueGuiAction action = DialogueGuiAction.CONTINUE;
    private List<Dialogue> dialogues = new ArrayList<>();

    public DialogueNextActionPacket() {
        super(PacketDirection.PLAY_CLIENT, true);
    }

    public DialogueNextActionPacket(DialogueGuiAction action, List<Dialogue> dialogues) {
        this();
        this.action = action;
        this.dialogues = dialogues;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130068_(this.action);
        buffer.m_236828_(this.dialogues, (buf, dialogue) -> dialogue.writeToBytes(buf));
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.action = buffer.m_130066_(DialogueGuiAction.class);
        this.dialogues = buffer.m_236838_(ArrayList::new, Dialogue::readFromBytes);
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91080_ instanceof DialogueScreen screen) {
            screen.handleAction(this.action, this.dialogues);
        } else if (this.action == DialogueGuiAction.NEW_DIALOGUES || this.action == DialogueGuiAction.INSERT_DIALOGUES) {
            mc.m_91152_(new DialogueScreen(this.dialogues));
        }
    }

    /**
     * Tells DialogueScreen.handleAction what to do with the received dialogues; only the last two
     * constants make dialogues matter when no screen is open.
     */
    public enum DialogueGuiAction {
        CONTINUE,
        CLOSE,
        NEW_DIALOGUES,
        INSERT_DIALOGUES
    }
}
