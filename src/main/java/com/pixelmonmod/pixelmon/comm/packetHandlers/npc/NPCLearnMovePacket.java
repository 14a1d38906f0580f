/*
 * Sent from client to server once the player has picked a party Pokémon for a relearner or tutor
 * NPC. The server looks that Pokémon up by UUID in the sender's own party. It then opens the
 * matching relearner or tutor screen for the player, passing the Pokémon's position order. encode
 * writes the UUID then the type ordinal, and decode reads them in that same order.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.npc;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.comm.packetHandlers.OpenScreenPacket;
import com.pixelmonmod.pixelmon.enums.EnumGuiScreen;
import com.pixelmonmod.pixelmon.enums.EnumNPCType;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class NPCLearnMovePacket extends AbstractPixelmonPacket {

    private UUID pokemonUUID;
    private EnumNPCType npcType;

    public NPCLearnMovePacket() {
        super(PacketDirection.PLAY_SERVER, true);
    }

    public NPCLearnMovePacket(UUID pokemonUUID, EnumNPCType npcType) {
        super(PacketDirection.PLAY_SERVER, true);
        this.pokemonUUID = pokemonUUID;
        this.npcType = npcType;
    }

    @Override
    public void decode(FriendlyByteBuf buf) {
        pokemonUUID = buf.m_130259_();
        // The ordinal is mapped back through EnumNPCType.getFromOrdinal, so the enum order must
        // match on both sides.
        npcType = EnumNPCType.getFromOrdinal(buf.readInt());
    }

    @Override
    public void encode(FriendlyByteBuf buf) {
        buf.m_130077_(this.pokemonUUID);
        buf.writeInt(this.npcType.ordinal());
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        ServerPlayer player = context.getSender();
        // The party comes from the sender, so a UUID that is not in this player's party resolves
        // to null below.
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        Pokemon pokemon = party.find(pokemonUUID);

        // A UUID not found in the party ends the handler with no screen opened.
        if (pokemon == null) {
            return;
        }
        // Only Relearner and Tutor open a screen; any other type does nothing. Both screens get
        // the same position order value, so the screen type alone tells them apart.
        if (npcType == EnumNPCType.Relearner) {
            OpenScreenPacket.open(player, EnumGuiScreen.Relearner, pokemon.getPosition().order);
        } else if (npcType == EnumNPCType.Tutor) {
            OpenScreenPacket.open(player, EnumGuiScreen.Tutor, pokemon.getPosition().order);
        }
    }
}
