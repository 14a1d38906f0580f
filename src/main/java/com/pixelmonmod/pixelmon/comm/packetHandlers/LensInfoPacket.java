/*
 * Client-bound packet pairing an entity id with a full copy of a Pokémon's data. The server side
 * builds it from a PixelmonEntity and writes the data with EnumUpdateType.ALL. The client rebuilds
 * a Pokémon from those bytes and hands both values to PixelmonOverlayScreen.showLensInfo.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonFactory;
import com.pixelmonmod.pixelmon.client.gui.PixelmonOverlayScreen;
import com.pixelmonmod.pixelmon.comm.EnumUpdateType;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

/**
 * What a lens revealed about a wild Pokémon (its whole data); the client shows it for that entity.
 */
@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class LensInfoPacket extends AbstractPixelmonPacket {
    private int entityId;
    private Pokemon pokemon;

    public LensInfoPacket() {
        super(PacketDirection.PLAY_CLIENT, true);
    }

    public LensInfoPacket(PixelmonEntity pixelmon) {
        this();
        this.entityId = pixelmon.m_19879_();
        this.pokemon = pixelmon.getPokemon();
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(this.entityId);
        // The whole Pokémon is serialized, so decode must read it back with the same update type
        // or the buffer falls out of step.
        this.pokemon.writeToByteBuffer(buffer, EnumUpdateType.ALL);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.entityId = buffer.readInt();
        // The receiver starts from a new Pokémon made with a random UUID and fills it from the
        // buffer; it is a separate object from any the client already holds.
        this.pokemon = PokemonFactory.create(UUID.randomUUID()).readFromByteBuffer(buffer, EnumUpdateType.ALL);
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        PixelmonOverlayScreen.showLensInfo(this.entityId, this.pokemon);
    }
}
