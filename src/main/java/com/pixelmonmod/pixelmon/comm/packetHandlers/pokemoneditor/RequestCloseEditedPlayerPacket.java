/*
 * Client-to-server request from an editing player to close the editor view on the edited player's
 * client. After the sender passes the permission check, the server looks up the edited player from
 * the sender using the sent UUID. If that player is found, the server relays a
 * CloseEditedPlayerPacket to that player alone.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.pokemoneditor;

import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.items.PokemonEditorItem;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.event.network.CustomPayloadEvent;

@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class RequestCloseEditedPlayerPacket extends AbstractPixelmonPacket {
    private UUID editedPlayer;

    public RequestCloseEditedPlayerPacket() { super(PacketDirection.PLAY_SERVER, true); }

    public RequestCloseEditedPlayerPacket(UUID editedPlayer) {
        super(PacketDirection.PLAY_SERVER, true);
        this.editedPlayer = editedPlayer;
    }

    public void encode(FriendlyByteBuf buffer) { buffer.m_130077_(this.editedPlayer); }

    public void decode(FriendlyByteBuf buffer) { this.editedPlayer = buffer.m_130259_(); }

    protected void handlePacket(CustomPayloadEvent.Context context) {
        if (!PokemonEditorItem.checkPermission(context.getSender())) return;
        // Finds a ServerPlayer for the UUID by way of the sender; a null result means no such
        // player was found.
        ServerPlayer editedPlayer = context.getSender().m_20194_().m_6846_().m_11259_(this.editedPlayer);
        // When the lookup is null the request is dropped silently, with no reply to the sender.
        if (editedPlayer != null) NetworkHelper.sendPacket(new CloseEditedPlayerPacket(), editedPlayer);
    }
}
