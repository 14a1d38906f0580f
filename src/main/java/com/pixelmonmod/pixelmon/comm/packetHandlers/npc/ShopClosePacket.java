/*
 * Empty server-bound packet for a player closing a shop. The server removes the shop stored for
 * that player in ShopFactory, then runs the shop's close handler if one is set.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.npc;

import com.pixelmonmod.pixelmon.api.shop.ShopBuilder;
import com.pixelmonmod.pixelmon.api.shop.ShopFactory;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class ShopClosePacket extends AbstractPixelmonPacket {
    public ShopClosePacket() {
        super(PacketDirection.PLAY_SERVER);
    }

    /**
     * No payload, so encode and decode write and read nothing.
     */
    @Override
    public void encode(FriendlyByteBuf buffer) {
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        ServerPlayer player = context.getSender();
        ShopBuilder shop = ShopFactory.getShop(player);
        // A close with no shop registered for the sender throws rather than being ignored.
        if (shop == null) {
            throw new IllegalStateException("Shop data is null");
        }
        // The shop is removed first, so its close handler cannot find it again through
        // ShopFactory.
        ShopFactory.removeShop(player);
        if (shop.closeHandler() != null) {
            shop.closeHandler().accept(player);
        }
    }
}
