/*
 * Carries a ProfessorDialogue from server to client and opens a ProfessorDialogueScreen showing
 * it. The sender builds the packet with the dialogue, and encode writes it through
 * ProfessorDialogue.CODEC. On the client the no-argument constructor makes an empty packet that
 * decode fills using the same codec, so both sides must agree on that codec.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.dialogue.professor;

import com.pixelmonmod.pixelmon.api.dialogue.professor.ProfessorDialogue;
import com.pixelmonmod.pixelmon.client.gui.professor.ProfessorDialogueScreen;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class OpenProfessorDialoguePacket extends AbstractPixelmonPacket {
    private ProfessorDialogue professor;

    public OpenProfessorDialoguePacket() {
        super(PacketDirection.PLAY_CLIENT);
    }

    public OpenProfessorDialoguePacket(ProfessorDialogue professor) {
        this();
        this.professor = professor;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.m_272073_(ProfessorDialogue.CODEC, this.professor);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.professor = buffer.m_271872_(ProfessorDialogue.CODEC);
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        // The screen is built inside enqueueWork so it is created on the main client thread rather
        // than on the network thread.
        context.enqueueWork(() -> {
            Minecraft.m_91087_().m_91152_(new ProfessorDialogueScreen(this.professor));
        });
    }
}
