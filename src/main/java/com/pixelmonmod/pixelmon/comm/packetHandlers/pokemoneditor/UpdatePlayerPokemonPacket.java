package com.pixelmonmod.pixelmon.comm.packetHandlers.pokemoneditor;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonFactory;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.client.gui.pokemoneditor.PokemonEditorTeamScreen;
import com.pixelmonmod.pixelmon.comm.EnumUpdateType;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.items.PokemonEditorItem;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

/**
 * A Pokémon as the editor left it: it is put in the given slot of the edited party (the editor sends
 * each slot of its team, so rows moved there keep their new order), or, with no slot, replaces the
 * Pokémon with the same UUID. The Pokémon it replaces is called back first if it is sent out.
 */
@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class UpdatePlayerPokemonPacket extends AbstractPixelmonPacket {
    private UUID playerID;
    private Pokemon pokemon;
    /**
     * -1 means no slot, and the target is then found by the Pokémon's UUID.
     */
    private int slot = -1;

    public UpdatePlayerPokemonPacket() {
        super(PacketDirection.PLAY_SERVER, true);
    }

    public UpdatePlayerPokemonPacket(Pokemon pokemon) {
        this(pokemon, -1);
    }

    public UpdatePlayerPokemonPacket(Pokemon pokemon, int slot) {
        this();
        // The player id is taken from the team screen's static field, so this constructor only
        // fits the client while the editor is set to a player.
        this.playerID = PokemonEditorTeamScreen.editedPlayerUUID;
        this.pokemon = pokemon;
        this.slot = slot;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130077_(this.playerID);
        this.pokemon.writeToByteBuffer(buffer, EnumUpdateType.ALL);
        // The slot is one byte: -1 goes out and reads back as -1.
        buffer.writeByte(this.slot);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.playerID = buffer.m_130259_();
        this.pokemon = PokemonFactory.create(UUID.randomUUID()).readFromByteBuffer(buffer, EnumUpdateType.ALL);
        this.slot = buffer.readByte();
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        ServerPlayer player = context.getSender();
        if (!PokemonEditorItem.checkPermission(player)) {
            return;
        }
        PlayerPartyStorage party = StorageProxy.getPartyNow(this.playerID);
        if (party == null) {
            return;
        }
        int target = this.slot;
        if (target == -1) {
            // If this gives anything outside 0 to 5, the check below drops the update.
            target = party.getSlot(this.pokemon.getUUID());
        }
        // Party slots are 0 to 5; any other target, including an unmatched UUID, changes nothing.
        if (target < 0 || target >= 6) {
            return;
        }
        Pokemon replaced = party.get(target);
        if (replaced != null) {
            // The old Pokémon is called back before the swap so no sent-out entity stays tied to a
            // Pokémon that has left the party.
            replaced.ifEntityExists(PixelmonEntity::retrieve);
        }
        party.set(target, this.pokemon);
        PokemonEditorItem.updateSinglePokemon(player, this.playerID, target);
    }
}
