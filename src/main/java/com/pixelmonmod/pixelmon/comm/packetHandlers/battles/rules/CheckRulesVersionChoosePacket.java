/*
 * Wraps a DisplayBattleQueryRulesPacket in the rules version check. readPacket decodes the inner
 * packet from the bytes after the version int. Handling goes through onMessage. processPacket
 * opens the inner packet's rules screen by calling its handler directly once the client's clause
 * list version matches.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.battles.rules;

import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

/**
 * Wraps a DisplayBattleQueryRulesPacket so the rules screen only opens once the client knows the
 * server's clauses.
 */
@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class CheckRulesVersionChoosePacket extends CheckRulesVersion<DisplayBattleQueryRulesPacket> {

    public CheckRulesVersionChoosePacket() {
        super();
    }

    public CheckRulesVersionChoosePacket(DisplayBattleQueryRulesPacket packet) {
        super(packet);
    }

    @Override
    protected void readPacket(FriendlyByteBuf buf) {
        // A new inner packet is needed because the empty constructor leaves packet null. Decoding
        // resumes right after the version int.
        this.packet = new DisplayBattleQueryRulesPacket();
        this.packet.decode(buf);
    }

    @Override
    public void processPacket(CustomPayloadEvent.Context ctx) {
        // The inner packet's handler is called directly, so the screen opens on whichever path
        // reached processPacket.
        this.packet.handlePacket(ctx);
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        this.onMessage(context);
    }
}
