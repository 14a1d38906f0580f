/*
 * Server-to-client query carrying the UUID of a player who is to be edited. The receiving client
 * answers with RespondPokemonEditorAllowed, which echoes that UUID unchanged together with the
 * isAllowPokemonEditors flag from its own items config.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.pokemoneditor;

import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.event.network.CustomPayloadEvent;

@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class CheckPokemonEditorAllowedPacket extends AbstractPixelmonPacket {
    private UUID editingPlayer;

    public CheckPokemonEditorAllowedPacket() {
        super(PacketDirection.PLAY_CLIENT);
    }

    public CheckPokemonEditorAllowedPacket(UUID editingPlayer) {
        super(PacketDirection.PLAY_CLIENT);
        this.editingPlayer = editingPlayer;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130077_(this.editingPlayer);
    }

    public void decode(FriendlyByteBuf buffer) {
        this.editingPlayer = buffer.m_130259_();
    }

    protected void handlePacket(CustomPayloadEvent.Context context) {
        // The allowed flag comes from the config on this client, not from the server that asked.
        NetworkHelper.sendToServer(new RespondPokemonEditorAllowed(this.editingPlayer, PixelmonConfigProxy.getItems().isAllowPokemonEditors()));
    }
}
