/*
 * Tells the client which evolution animation stage a Pokémon entity is in. The client looks up the
 * entity by UUID through ScreenHelper and, if it is found, sets the stage and resets its
 * evoAnimTicks counter to 0 so counting starts over for the new stage.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.evolution;

import com.pixelmonmod.pixelmon.client.gui.ScreenHelper;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class EvolvePokemonPacket extends AbstractPixelmonPacket {

    private UUID pokemonUUID;
    private EvolutionStage stage;

    public EvolvePokemonPacket() {
        super(PacketDirection.PLAY_SERVER, true);
    }

    public EvolvePokemonPacket(UUID pokemonUUID, EvolutionStage stage) {
        super(PacketDirection.PLAY_CLIENT, true);
        this.pokemonUUID = pokemonUUID;
        this.stage = stage;
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        pokemonUUID = buffer.m_130259_();
        // The stage is sent as its ordinal, so EvolutionStage must keep the same constant order on
        // both sides; e.g. PreAnimation is written and read as 2.
        this.stage = EvolutionStage.values()[buffer.readInt()];
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130077_(pokemonUUID);
        buffer.writeInt(this.stage.ordinal());
    }

    @Override
    protected void handlePacket(NetworkEvent.Context context) {
        PixelmonEntity pixelmon = ScreenHelper.getEntity(this.pokemonUUID);
        // A UUID with no matching entity on the client leaves everything unchanged.
        if (pixelmon != null) {
            pixelmon.setEvolutionAnimationStage(this.stage);
            pixelmon.evoAnimTicks = 0;
        }
    }
}
