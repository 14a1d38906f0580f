/*
 * Wraps a ShowTeamSelectPacket in the CheckRulesVersion flow. Reading decodes a new inner packet
 * from the buffer, handling routes to the inherited onMessage, and processing runs the inner
 * packet's own handler.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.battles.rules;

import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.rules.selection.ShowTeamSelectPacket;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.event.network.CustomPayloadEvent;

@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class CheckRulesVersionFixed extends CheckRulesVersion<ShowTeamSelectPacket> {

    public CheckRulesVersionFixed() {
        super();
    }

    public CheckRulesVersionFixed(ShowTeamSelectPacket packet) {
        super(packet);
    }

    @Override
    protected void readPacket(FriendlyByteBuf buf) {
        // A fresh inner packet for each read keeps the decoded fields apart from any earlier
        // packet.
        this.packet = new ShowTeamSelectPacket();
        this.packet.decode(buf);
    }

    @Override
    public void processPacket(CustomPayloadEvent.Context ctx) {
        packet.handlePacket(ctx);
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        this.onMessage(context);
    }

}
