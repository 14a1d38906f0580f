/*
 * Tells a client which evolution animation stage one Pokémon entity should show. The UUID and the
 * stage are written in that order, with the stage as its ordinal, and are read back in the same
 * order. On arrival, handlePacket looks the entity up by UUID through ScreenHelper. If the entity
 * is found, the stage is set and evoAnimTicks is reset to 0; if not, the packet does nothing.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.evolution;

import com.pixelmonmod.pixelmon.client.gui.ScreenHelper;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class EvolvePokemonPacket extends AbstractPixelmonPacket {
    private UUID pokemonUUID;
    private EvolutionStage stage;


    public EvolvePokemonPacket() {
        super(PacketDirection.PLAY_CLIENT, true);
    }

    public EvolvePokemonPacket(UUID pokemonUUID, EvolutionStage stage) {
        super(PacketDirection.PLAY_CLIENT, true);
        this.pokemonUUID = pokemonUUID;
        this.stage = stage;
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.pokemonUUID = buffer.m_130259_();
        // Ordinals index EvolutionStage.values(), so sender and receiver need the same constant
        // order, and an out-of-range value throws.
        this.stage = EvolutionStage.values()[buffer.readInt()];
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130077_(this.pokemonUUID);
        buffer.writeInt(this.stage.ordinal());
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        PixelmonEntity pixelmon = ScreenHelper.getEntity(pokemonUUID);

        if (pixelmon != null) {
            pixelmon.setEvolutionAnimationStage(stage);
            pixelmon.evoAnimTicks = 0;
        }
    }
}
