/*
 * Sends the player's choice on the drop screen to the server. handlePacket dispatches on the mode
 * to DropItemQueryList: take all, drop all, or take the one item named by itemID. The int-only
 * constructor always sets TakeItem, and the mode-only one leaves itemID at -1. encode writes the
 * mode and then itemID, and decode reads them in that order.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.itemDrops;

import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.entities.pixelmon.drops.DropItemQueryList;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

/**
 * What the player did on the drop screen: take every drop, take one (by its id) or leave them all
 * on the ground.
 */
@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class ServerItemDropPacket extends AbstractPixelmonPacket {
    private PacketMode mode;
    /**
     * -1 marks no single item; it is still sent with the two all-item modes, and those cases never
     * read it.
     */
    private int itemID = -1;

    public ServerItemDropPacket() {
        super(PacketDirection.PLAY_SERVER, true);
    }

    public ServerItemDropPacket(PacketMode mode) {
        this();
        this.mode = mode;
    }

    /**
     * For taking one drop: new ServerItemDropPacket(3) sends TakeItem with id 3.
     */
    public ServerItemDropPacket(int itemID) {
        this(PacketMode.TakeItem);
        this.itemID = itemID;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130068_(this.mode);
        buffer.writeInt(this.itemID);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.mode = buffer.m_130066_(PacketMode.class);
        this.itemID = buffer.readInt();
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        ServerPlayer player = context.getSender();
        switch (this.mode) {
            case TakeAllItems:
                DropItemQueryList.takeAllItems(player);
                break;
            case DropAllItems:
                DropItemQueryList.dropAllItems(player);
                break;
            case TakeItem:
                DropItemQueryList.takeItem(player, this.itemID);
                break;
        }
    }

    public enum PacketMode {
        TakeAllItems,
        DropAllItems,
        TakeItem
    }
}
