/*
 * Opens an NPCTraderScreen on the client for one NPC's trade offer. The sending side holds a full
 * TradePair and converts it with ClientTradePair.from only while encoding. The receiving side gets
 * the ClientTradePair directly, so each side fills a different field. The wire order is NPC UUID,
 * then trade pair, then the hasPokemon flag.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.trading;

import com.pixelmonmod.pixelmon.api.trading.ClientTradePair;
import com.pixelmonmod.pixelmon.api.trading.TradePair;
import com.pixelmonmod.pixelmon.client.gui.npc.NPCTraderScreen;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class SetClientTradePairPacket extends AbstractPixelmonPacket
{
    private UUID npc;
    /**
     * Set only on the sending side. Decode never fills it; it fills clientTradePair instead.
     */
    private TradePair tradePair;

    /**
     * Set only by decode and passed unchanged to the screen in handlePacket.
     */
    private ClientTradePair clientTradePair;
    private boolean hasPokemon = false;

    public SetClientTradePairPacket()
    {
        super(PacketDirection.PLAY_CLIENT, true);
    }

    public SetClientTradePairPacket(UUID npc, TradePair tradePair, boolean hasPokemon)
    {
        this();
        this.npc = npc;
        this.tradePair = tradePair;
        this.hasPokemon = hasPokemon;
    }

    @Override
    public void encode(FriendlyByteBuf buffer)
    {
        // The UUID goes through m_236821_ with a per-value writer, and decode reads it back with
        // the matching m_236868_ call.
        buffer.m_236821_(this.npc, (buf, uuid) -> buf.m_130077_(uuid));
        ClientTradePair.from(this.tradePair).encode(buffer);
        buffer.writeBoolean(this.hasPokemon);
    }

    @Override
    public void decode(FriendlyByteBuf buf)
    {
        this.npc = buf.m_236868_(FriendlyByteBuf::m_130259_);
        this.clientTradePair = ClientTradePair.decode(buf);
        this.hasPokemon = buf.readBoolean();
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    protected void handlePacket(CustomPayloadEvent.Context context)
    {
        Minecraft.m_91087_().m_91152_(new NPCTraderScreen(npc, clientTradePair, hasPokemon));
    }

}
