/*
 * Reports to the server which dialogue choice a player picked, by choice id. handlePacket looks
 * the choice up for the sending player and runs that player's registered handler for the id, if
 * there is one. It then posts a DialogueChoiceEvent on Pixelmon's event bus and answers with a
 * DialogueNextActionPacket built from the action and dialogues left on the event.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.dialogue;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.dialogue.Choice;
import com.pixelmonmod.pixelmon.api.dialogue.event.DialogueChoiceEvent;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

/**
 * The player picked a choice of a dialogue. Its handler runs (and the choice event is posted); the
 * client is told what the dialogue screen does next.
 */
@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class DialogueChoiceMadePacket extends AbstractPixelmonPacket {
    private int choiceID;

    public DialogueChoiceMadePacket() {
        super(PacketDirection.PLAY_SERVER, true);
    }

    public DialogueChoiceMadePacket(int choiceID) {
        this();
        this.choiceID = choiceID;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(this.choiceID);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.choiceID = buffer.readInt();
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        ServerPlayer player = context.getSender();
        Choice choice = Choice.getChoice(player.m_20148_(), this.choiceID);
        // An id not registered for this player is dropped without any reply, so the client gets no
        // next action.
        if (choice == null) {
            return;
        }
        DialogueChoiceEvent event = new DialogueChoiceEvent(player, choice);
        Map<Integer, Consumer<DialogueChoiceEvent>> handlers = Choice.handleMap.get(player.m_20148_());
        Consumer<DialogueChoiceEvent> handler = handlers == null ? null : handlers.get(this.choiceID);
        if (handler != null) {
            // The handler runs before the bus post, so event listeners see any action or dialogues
            // it set and can still change them before the reply is built.
            handler.accept(event);
        }
        Pixelmon.EVENT_BUS.post(event);
        this.reply(context, new DialogueNextActionPacket(event.getAction(), event.getNewDialogues()));
    }
}
