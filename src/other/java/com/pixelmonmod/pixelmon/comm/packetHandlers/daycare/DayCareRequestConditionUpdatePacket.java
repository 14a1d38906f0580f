/*
 * Asks whether the next requirement of a day-care box's next condition is met. The server resolves
 * the box, then its next condition, then that condition's next requirement, and tests the
 * requirement against the sender. A PreConditionStatusUpdate listener may cancel or alter the
 * result. If not cancelled, the server replies with DayCareConditionStatusResponsePacket and posts
 * PostConditionStatusUpdate with pre's possibly altered values.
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
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class DayCareRequestConditionUpdatePacket extends AbstractPixelmonPacket {
    private int boxId;

    public DayCareRequestConditionUpdatePacket() {
        super(PacketDirection.PLAY_SERVER);
    }

    public DayCareRequestConditionUpdatePacket(int boxId) {
        this();
        this.boxId = boxId;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(boxId);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.boxId = buffer.readInt();
    }

    @Override
    protected void handlePacket(NetworkEvent.Context context) {
        PlayerPartyStorage party = StorageProxy.getPartyNow(context.getSender());
        if (party == null) {
            return;
        }
        DayCareBox dayCareBox = party.getDayCare().getOrCreateBox(this.boxId).orElse(null);
        if (dayCareBox == null) {
            return;
        }
        // A box with no pending condition produces no reply.
        DayCareCondition condition = dayCareBox.getNextCondition();
        if (condition == null) {
            return;
        }
        Optional<DayCareRequirement> requirementOptional = condition.getNextRequirement();
        // A finished condition, or one with no requirement left, also ends here; in both cases the
        // client receives nothing.
        if (condition.isComplete() || !requirementOptional.isPresent()) {
            return;
        }
        // canConsume is simply hasMetRequirement for this player and box. The requirement's
        // getError() travels beside it as the message to show.
        boolean canConsume = canConsume(context.getSender(), dayCareBox, requirementOptional.get());
        DayCareEvent.PreConditionStatusUpdate pre = new DayCareEvent.PreConditionStatusUpdate(context.getSender(), party, dayCareBox, condition, requirementOptional.get(), canConsume, requirementOptional.get().getError());
        // Cancelling pre suppresses both the reply and the Post event.
        if (Pixelmon.EVENT_BUS.post(pre)) {
            return;
        }
        // The reply reads from pre rather than from the local values, so a listener's changes to
        // the message or to canConsume reach the client.
        this.reply(context, new DayCareConditionStatusResponsePacket(this.boxId, pre.getErrorMessage(), pre.isCanConsume()));
        Pixelmon.EVENT_BUS.post(new DayCareEvent.PostConditionStatusUpdate(context.getSender(), party, dayCareBox, pre.getCondition(), pre.getRequirement(), pre.isCanConsume(), pre.getErrorMessage()));
    }

    /**
     * Thin wrapper around requirement.hasMetRequirement with the same player and box.
     */
    private boolean canConsume(ServerPlayer player, DayCareBox box, DayCareRequirement requirement) {
        return requirement.hasMetRequirement(player, box);
    }
}
