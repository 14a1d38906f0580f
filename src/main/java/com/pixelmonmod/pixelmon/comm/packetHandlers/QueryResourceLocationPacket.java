/*
 * Lets the server ask a client whether a resource location exists. The client answers with a
 * QueryResourceLocationResult that carries the same query UUID, so the server can match the answer
 * to its question.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.CommonProxy;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class QueryResourceLocationPacket extends AbstractPixelmonPacket {
    UUID query;
    ResourceLocation resource;

    public QueryResourceLocationPacket() {
        super(PacketDirection.PLAY_CLIENT, true);
    }

    public QueryResourceLocationPacket(UUID query, ResourceLocation resource) {
        this();
        this.query = query;
        this.resource = resource;
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.query = buffer.m_130259_();
        // The resource travels as its string form and is parsed back here.
        this.resource = ResourceLocationHelper.of(buffer.m_130277_());
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130077_(this.query);
        buffer.m_130070_(this.resource.toString());
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        // The existence check runs on the client, and only the boolean result goes back to the
        // server.
        NetworkHelper.sendToServer(new QueryResourceLocationResult(this.query, CommonProxy.resourceLocationExists(this.resource)));
    }
}
