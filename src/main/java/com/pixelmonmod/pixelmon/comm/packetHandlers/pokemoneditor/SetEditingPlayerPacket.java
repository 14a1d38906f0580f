/*
 * Server-to-client packet that tells the receiving client who is editing it. Encode and decode
 * move the editor's UUID and name in the same order. The handler copies both into static fields on
 * EditedPlayerScreen, where they stay until the next packet of this kind arrives.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.pokemoneditor;

import com.pixelmonmod.pixelmon.client.gui.pokemoneditor.EditedPlayerScreen;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.event.network.CustomPayloadEvent;

@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class SetEditingPlayerPacket extends AbstractPixelmonPacket {
    private UUID editingPlayerUUID;

    private String editingPlayerName;

    public SetEditingPlayerPacket() {
        super(PacketDirection.PLAY_CLIENT);
    }

    public SetEditingPlayerPacket(UUID editingPlayerUUID, String editingPlayerName) {
        super(PacketDirection.PLAY_CLIENT);
        this.editingPlayerUUID = editingPlayerUUID;
        this.editingPlayerName = editingPlayerName;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130077_(this.editingPlayerUUID);
        buffer.m_130070_(this.editingPlayerName);
    }

    public void decode(FriendlyByteBuf buffer) {
        this.editingPlayerUUID = buffer.m_130259_();
        this.editingPlayerName = buffer.m_130277_();
    }

    protected void handlePacket(CustomPayloadEvent.Context context) {
        // Both statics are overwritten together on every packet; nothing here clears them
        // afterwards.
        EditedPlayerScreen.editingPlayerUUID = this.editingPlayerUUID;
        EditedPlayerScreen.editingPlayerName = this.editingPlayerName;
    }
}
