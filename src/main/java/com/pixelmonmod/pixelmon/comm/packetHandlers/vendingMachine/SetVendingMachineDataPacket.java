/*
 * Carries a vending machine's buy list from server to client. The list constructor stores
 * ShopItemWithVariation entries, and encode writes a short count followed by each item. On the
 * client, decode reads that count back as ClientShopItem entries. handlePacket then publishes the
 * decoded list through AbstractShopScreen's static field and queues the screen change.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.vendingMachine;

import com.pixelmonmod.pixelmon.client.gui.npc.AbstractShopScreen;
import com.pixelmonmod.pixelmon.client.gui.npc.ClientShopItem;
import com.pixelmonmod.pixelmon.client.gui.npc.VendingMachineScreen;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.entities.npcs.registry.ShopItemWithVariation;

import java.util.ArrayList;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.event.network.CustomPayloadEvent;

/**
 * Sent from server to client only; the server builds it with the ShopItemWithVariation list, and
 * the client reads it back as ClientShopItem entries and opens the machine's screen.
 */
@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class SetVendingMachineDataPacket extends AbstractPixelmonPacket {
    /**
     * Set only by the list constructor and read only by encode; a decoded instance fills
     * clientBuyList instead.
     */
    ArrayList<ShopItemWithVariation> buyList;
    ArrayList<ClientShopItem> clientBuyList;

    public SetVendingMachineDataPacket() {
        super(PacketDirection.PLAY_CLIENT);
    }

    public SetVendingMachineDataPacket(ArrayList<ShopItemWithVariation> buyList) {
        super(PacketDirection.PLAY_CLIENT);
        this.buyList = buyList;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        // The count is written as a short, so the list size must fit a short for decode to read it
        // back. Each writeToBuffer layout must match what ClientShopItem.fromBuffer consumes, item
        // for item.
        buffer.writeShort(buyList.size());

        for(ShopItemWithVariation item : buyList) {
            item.writeToBuffer(buffer);
        }
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        int numItems = buffer.readShort();

        clientBuyList = new ArrayList<>();

        for(int i = 0; i < numItems; ++i) {
            clientBuyList.add(ClientShopItem.fromBuffer(buffer));
        }
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        // The static list is assigned here, before the queued work runs, so the new
        // VendingMachineScreen can find it when it is created.
        AbstractShopScreen.buyItems = clientBuyList;
        context.enqueueWork(() -> Minecraft.m_91087_().m_91152_(new VendingMachineScreen()));
    }
}
