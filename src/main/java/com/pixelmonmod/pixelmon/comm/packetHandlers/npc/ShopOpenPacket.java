/*
 * Carries a shop's item list and its selling flag from the server to the client, where they open a
 * ShopkeeperScreen. The server builds the packet from a ShopBuilder, and the no-argument
 * constructor is left for decoding on the client. encode and decode must keep the same field
 * order: the item list first, then the boolean.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.npc;

import com.pixelmonmod.pixelmon.api.shop.ShopBuilder;
import com.pixelmonmod.pixelmon.api.shop.ShopItem;
import com.pixelmonmod.pixelmon.client.gui.npc.ShopkeeperScreen;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class ShopOpenPacket extends AbstractPixelmonPacket {
    /**
     * Stays unset in a packet made with the no-argument constructor until decode fills it.
     */
    private List<ShopItem> shopItems;
    private boolean sellable;


    public ShopOpenPacket() {
        super(PacketDirection.PLAY_CLIENT);
    }

    public ShopOpenPacket(ShopBuilder builder) {
        this();
        this.shopItems = builder.items();
        this.sellable = builder.sellable();
    }


    @Override
    public void encode(FriendlyByteBuf buffer) {
        // Each ShopItem writes itself into the buffer, and decode reads the list back in the same
        // order through ShopItem::decode.
        buffer.m_236828_(this.shopItems, (o, i) -> i.encode(o));
        buffer.writeBoolean(this.sellable);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.shopItems = buffer.m_236838_(ArrayList::new, ShopItem::decode);
        this.sellable = buffer.readBoolean();
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    protected void handlePacket(CustomPayloadEvent.Context context) {
        // enqueueWork defers opening the screen to the client's main thread instead of running it
        // on the network thread.
        context.enqueueWork(() -> Minecraft.m_91087_().m_91152_(new ShopkeeperScreen(this.shopItems, this.sellable)));
    }
}
