/*
 * Answers a client request for the status of a box's next condition. The server finds that
 * condition and its next requirement, evaluates hasMetRequirement for the sender, and posts a
 * cancellable PreConditionStatusUpdate holding that result and the requirement's error text. If
 * the event is not cancelled, the reply uses the values from the event, so listeners can change
 * the message or the flag. A PostConditionStatusUpdate then reports what was sent.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.daycare;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.daycare.DayCareCondition;
import com.pixelmonmod.pixelmon.api.daycare.DayCareRequirement;
import com.pixelmonmod.pixelmon.api.daycare.event.DayCareEvent;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.storage.breeding.DayCareBox;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.Optional;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

/**
 * Represents a request from the client to update the status of the next condition in a {@link DayCareBox}.
 * The server replies via a {@link DayCareConditionStatusResponsePacket}.
 */
@PacketInfo(value = NetworkDirection.PLAY_TO_SERVER)
public class DayCareRequestConditionUpdatePacket extends AbstractPixelmonPacket {

    private int boxId;

    /**
     * Constructor used by Forge when registering packets.
     */
    public DayCareRequestConditionUpdatePacket() {
        super(PacketDirection.PLAY_SERVER);
    }

    public DayCareRequestConditionUpdatePacket(int boxId) {
        this();
        this.boxId = boxId;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(this.boxId);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.boxId = buffer.readInt();
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        PlayerPartyStorage party = StorageProxy.getPartyNow(context.getSender());
        if (party == null) {
            return;
        }
        DayCareBox dayCareBox = party.getDayCare().getOrCreateBox(this.boxId).orElse(null);
        if (dayCareBox == null) {
            return;
        }

        DayCareCondition nextCondition = dayCareBox.getNextCondition();
        if (nextCondition == null) {
            return;
        }
        Optional<DayCareRequirement> nextRequirement = nextCondition.getNextRequirement();
        // A condition already complete, or one with no requirement left, produces no reply and no
        // events.
        if (nextCondition.isComplete() || !nextRequirement.isPresent()) {
            return;
        }

        boolean canConsume = this.canConsume(context.getSender(), dayCareBox, nextRequirement.get());

        // Post the event
        DayCareEvent.PreConditionStatusUpdate preEvent = new DayCareEvent.PreConditionStatusUpdate(
                context.getSender(), party, dayCareBox, nextCondition, nextRequirement.get(),
                canConsume, nextRequirement.get().getError());
        // A cancelled pre event sends nothing and skips the post event.
        if (Pixelmon.EVENT_BUS.post(preEvent)) {
            return;
        }

        // The box index comes from the request, while the message and flag come from preEvent, not
        // from the values computed above.
        this.reply(context, new DayCareConditionStatusResponsePacket(this.boxId, preEvent.getErrorMessage(),
                preEvent.isCanConsume()));

        // Post the post event
        Pixelmon.EVENT_BUS.post(new DayCareEvent.PostConditionStatusUpdate(context.getSender(), party,
                dayCareBox, preEvent.getCondition(), preEvent.getRequirement(), preEvent.isCanConsume(),
                preEvent.getErrorMessage()));
    }

    private boolean canConsume(ServerPlayer player, DayCareBox box, DayCareRequirement requirement) {
        return requirement.hasMetRequirement(player, box);
    }
}
