/*
 * Sends one pokeball entity id from the server to the client as a single int. The client then
 * refreshes the camera position and passes the id to the battle manager.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.battles;

import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class SetPokeBallIdPacket extends AbstractPixelmonPacket {
    private int pokeballEntityId;

    public SetPokeBallIdPacket() {
        super(PacketDirection.PLAY_CLIENT, true);
    }

    /**
     * Chains to the no-argument constructor so the direction setup stays in one place before the
     * id is stored.
     */
    public SetPokeBallIdPacket(int pokeballEntityId) {
        this();
        this.pokeballEntityId = pokeballEntityId;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        // Exactly four bytes are written, and decode reads the same int back, so the two methods
        // must change together.
        buffer.writeInt(this.pokeballEntityId);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.pokeballEntityId = buffer.readInt();
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        // Ignored when there is no battle manager
        if(ClientProxy.battleManager == null) return;

        // Update the camera position before setting the pokeball entity id
        if(ClientProxy.camera != null) ClientProxy.camera.getMovement().updatePosition();

        ClientProxy.battleManager.setPokeballEntityId(pokeballEntityId);
    }
}
