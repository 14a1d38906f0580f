/*
 * Lets a client toggle the "online" palette on one of its party Pokémon. The server checks the
 * slot, finds the Pokémon and flips it between "online" and "none", turning it on only when the
 * player's extras data allows that species.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.storage.extras.PixelExtrasData;
import com.pixelmonmod.pixelmon.storage.extras.PixelExtrasStorage;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class PlayerExtrasPacket extends AbstractPixelmonPacket {
    private int slot;

    public PlayerExtrasPacket() {
        super(PacketDirection.PLAY_SERVER, true);
    }

    /**
     * @param slot Pokemon 1-6 in party
     */
    private PlayerExtrasPacket(int slot) {
        super(PacketDirection.PLAY_SERVER, true);
        this.slot = slot;
    }

    public static PlayerExtrasPacket getSetTexturePacket(int slot) {
        return new PlayerExtrasPacket(slot);
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        // The slot is sent as one signed byte, so the range check in the handler also rejects
        // negative values.
        buffer.writeByte(this.slot);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.slot = buffer.readByte();
    }
    
    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        // Slots are 1-based; anything outside 1 to 6 is ignored.
        if (slot < 1 || slot > 6) {
            return;
        }
        ServerPlayer player = context.getSender();
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        // The party index is zero-based, so slot 1 reads index 0.
        Pokemon pokemon = party.get(slot - 1);
        if (pokemon != null) {
            PixelExtrasData data = PixelExtrasStorage.getData(player.m_20148_());
            // A Pokémon that already has the "online" palette is switched off even if the species
            // check would now fail.
            if (pokemon.isPalette("online")) {
                pokemon.setPalette("none");
            } else if (data.canSeeTexture(pokemon.getSpecies())) {
                pokemon.setPalette("online");
            }
        }
    }
}
