/*
 * Carries a PlayerExtraData object in a Forge network message. The sender wraps the object and
 * writes it with its own toBytes. The receiver rebuilds it from the buffer and stores it through
 * PlayerExtraDataStore.add.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.client.PlayerExtraDataStore;
import com.pixelmonmod.pixelmon.storage.PlayerExtraData;

import io.netty.buffer.ByteBuf;

import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class SendExtraData implements IMessage {

    PlayerExtraData data;

    /**
     * Lets the network layer create an empty message before calling fromBytes.
     */
    public SendExtraData() {}
	
    public SendExtraData(PlayerExtraData playerExtraData) {
        this.data = playerExtraData;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        data = new PlayerExtraData(buf);
    }

    @Override
    public void toBytes(ByteBuf buf) {

        // data must be set here, which only the one-argument constructor does. The PlayerExtraData
        // buffer constructor must read exactly what this writes.
        data.toBytes(buf);
    }

    public static class Handler implements IMessageHandler<SendExtraData, IMessage> {
        @Override
        public IMessage onMessage(SendExtraData message, MessageContext ctx) {
        	PlayerExtraDataStore.add(message.data);
            // Returning null sends no reply.
            return null;
        }
    }
}
