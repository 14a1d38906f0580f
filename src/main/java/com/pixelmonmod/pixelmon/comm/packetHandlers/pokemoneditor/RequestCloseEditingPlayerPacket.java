/*
 * Client-to-server request, carrying the editing player's UUID, that ends that player's editing
 * session. The server looks that player up by way of the sender and, if found, sends them a chat
 * message naming the sender. It then sends a CloseEditingPlayerPacket, which closes their editor
 * screens.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.pokemoneditor;

import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.comm.ChatHandler;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.event.network.CustomPayloadEvent;

@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class RequestCloseEditingPlayerPacket extends AbstractPixelmonPacket {
    private UUID editingPlayer;

    public RequestCloseEditingPlayerPacket() { super(PacketDirection.PLAY_SERVER); }

    public RequestCloseEditingPlayerPacket(UUID editingPlayer) {
        super(PacketDirection.PLAY_SERVER);
        this.editingPlayer = editingPlayer;
    }

    public void encode(FriendlyByteBuf buffer) { buffer.m_130077_(this.editingPlayer); }

    public void decode(FriendlyByteBuf buffer) { this.editingPlayer = buffer.m_130259_(); }

    protected void handlePacket(CustomPayloadEvent.Context context) {
        // A null result means no matching player was found, and the whole handler then does
        // nothing.
        ServerPlayer editingPlayer = context.getSender().m_20194_().m_6846_().m_11259_(this.editingPlayer);
        if (editingPlayer != null) {
            // The message uses the translation key "gui.pokemoneditor.cancelediting" with the
            // sender's name as its one argument, and it is sent before the screens close.
            editingPlayer.m_213846_(Component.m_237110_("gui.pokemoneditor.cancelediting", new Object[] { context.getSender().m_5446_().getString()}));
            NetworkHelper.sendPacket(new CloseEditingPlayerPacket(), editingPlayer);
        }
    }
}
