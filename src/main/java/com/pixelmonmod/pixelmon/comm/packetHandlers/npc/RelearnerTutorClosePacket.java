/*
 * Tells the server that the player closed a relearner or tutor screen, with one boolean choosing
 * which. The server fetches the builder stored for the player in RelearnerFactory or TutorFactory
 * and removes it. It then runs the builder's close handler if one is set. A missing builder throws
 * IllegalStateException, so this packet is expected only while such a session is registered for
 * the sender.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.npc;

import com.pixelmonmod.pixelmon.api.relearner.RelearnerBuilder;
import com.pixelmonmod.pixelmon.api.relearner.RelearnerFactory;
import com.pixelmonmod.pixelmon.api.tutor.TutorBuilder;
import com.pixelmonmod.pixelmon.api.tutor.TutorFactory;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class RelearnerTutorClosePacket extends AbstractPixelmonPacket {
    /**
     * True selects the relearner path, false the tutor path; this is the packet's only payload.
     */
    private boolean relearner;

    public RelearnerTutorClosePacket() {
        super(PacketDirection.PLAY_SERVER);
    }

    public RelearnerTutorClosePacket(boolean relearner) {
        // Chains to the no-argument constructor so the packet direction is set in one place.
        this();
        this.relearner = relearner;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.writeBoolean(relearner);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.relearner = buffer.readBoolean();
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        ServerPlayer player = context.getSender();
        if (this.relearner) {
            RelearnerBuilder relearner = RelearnerFactory.getRelearner(player);
            if (relearner == null) {
                throw new IllegalStateException("Relearner data is null");
            }
            // The session is removed before the close handler runs. A lookup from inside the
            // handler finds nothing, and a second close packet hits the null check above.
            RelearnerFactory.removeRelearner(player);
            if (relearner.closeHandler() != null) {
                relearner.closeHandler().accept(player);
            }
        } else {
            TutorBuilder tutor = TutorFactory.getTutor(player);
            if (tutor == null) {
                throw new IllegalStateException("Tutor data is null");
            }
            // Same order as the relearner path: remove the stored tutor, then call its handler.
            TutorFactory.removeTutor(player);
            if (tutor.closeHandler() != null) {
                tutor.closeHandler().accept(player);
            }
        }
    }

}
