/*
 * Client-to-server request from the editor to remove one Pokémon, identified by UUID, from the
 * edited player's party. The client constructor takes the party owner from
 * PokemonEditorTeamScreen.editedPlayerUUID. On the server, the handler checks the sender's
 * permission, turns the UUID into a slot, and hands that slot to the static deletePokemon.
 * deletePokemon empties the slot and sends the single-slot update back to the sender.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.pokemoneditor;

import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.client.gui.pokemoneditor.PokemonEditorTeamScreen;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.items.PokemonEditorItem;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.event.network.CustomPayloadEvent;

@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class DeletePokemonPacket extends AbstractPixelmonPacket {
    private UUID playerID;
    private UUID pokemonUUID;

    public DeletePokemonPacket() {
        super(PacketDirection.PLAY_SERVER, true);
    }

    public DeletePokemonPacket(UUID pokemonUUID) {
        super(PacketDirection.PLAY_SERVER, true);
        this.playerID = PokemonEditorTeamScreen.editedPlayerUUID;
        this.pokemonUUID = pokemonUUID;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130077_(this.playerID);
        buffer.m_130077_(this.pokemonUUID);
    }

    public void decode(FriendlyByteBuf buffer) {
        this.playerID = buffer.m_130259_();
        this.pokemonUUID = buffer.m_130259_();
    }

    protected void handlePacket(CustomPayloadEvent.Context context) {
        if (PokemonEditorItem.checkPermission(context.getSender())) {
            PlayerPartyStorage party = StorageProxy.getPartyNow(this.playerID);
            if (party == null) return;
            int slot = party.getSlot(this.pokemonUUID);
            // A slot of -1 means the UUID is not in the party, so nothing is deleted.
            if (slot != -1) deletePokemon(this.playerID, slot, context);
        }
    }

    /**
     * Callers must pass a player whose party loads and a slot that holds a Pokémon, because both
     * the party and party.get(slot) are used without a null check. The context only supplies the
     * sender who receives the update.
     */
    public static void deletePokemon(UUID playerID, int slot, CustomPayloadEvent.Context context) {
        ServerPlayer player = context.getSender();
        PlayerPartyStorage party = StorageProxy.getPartyNow(playerID);
        // Any entity in the world for this Pokémon is retrieved first, while party.get(slot) still
        // returns it. After the set to null, that Pokémon is no longer reachable through the slot.
        party.get(slot).ifEntityExists(PixelmonEntity::retrieve);
        party.set(slot, null);
        PokemonEditorItem.updateSinglePokemon(player, playerID, slot);
    }
}
