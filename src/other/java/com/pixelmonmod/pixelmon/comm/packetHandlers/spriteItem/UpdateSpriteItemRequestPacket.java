/*
 * Server-side handler that refreshes a sprite item at a slot index chosen by the client. encode
 * and decode carry only that int. handlePacket passes the stack found at the index, after
 * m_41777_, to SpriteItemHelper.updateSprite and stores the result back at the same index. It then
 * sends that result to the sender in a ClientboundContainerSetSlotPacket.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.spriteItem;

import com.pixelmonmod.pixelmon.api.util.helpers.SpriteItemHelper;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.game.ClientboundContainerSetSlotPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

@PacketInfo(value = NetworkDirection.PLAY_TO_SERVER)
public class UpdateSpriteItemRequestPacket extends AbstractPixelmonPacket {

    /**
     * Slot index chosen by the client, sent as a four-byte int; the same value is used for the
     * read, the write-back and the slot packet.
     */
    int position;

    public UpdateSpriteItemRequestPacket() {
        super(PacketDirection.PLAY_SERVER, true);
    }

    public UpdateSpriteItemRequestPacket(int position) {
        super(PacketDirection.PLAY_SERVER, true);
        this.position = position;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(this.position);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.position = buffer.readInt();
    }

    @Override
    protected void handlePacket(NetworkEvent.Context context) {
        ServerPlayer player = context.getSender();
        ItemStack sprite = SpriteItemHelper.updateSprite(player.m_150109_().m_8020_(this.position).m_41777_());
        player.m_150109_().m_6836_(this.position, sprite);
        // The packet carries the same sprite instance that was just stored, so the sender receives
        // exactly what the server now holds at position.
        player.f_8906_.m_9829_(new ClientboundContainerSetSlotPacket(-1, -2, this.position, sprite));
    }

}
