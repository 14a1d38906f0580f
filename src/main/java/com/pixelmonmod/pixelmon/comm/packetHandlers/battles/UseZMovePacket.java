/*
 * Records on the client that one of its own Pokémon used a Z-Move. The handler sets the battle
 * manager's usedZMove flag and hides the Z-Move choices. It ignores the packet when there is no
 * battle manager or the UUID isn't one of the client's Pokémon.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.battles;

import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

/**
 * A Pokémon of the client's side used its Z-Move; a trainer may use one Z-Move per battle.
 */
@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class UseZMovePacket extends AbstractPixelmonPacket {
    private UUID pokemonUUID;

    public UseZMovePacket() {
        super(PacketDirection.PLAY_CLIENT, true);
    }

    public UseZMovePacket(UUID pokemonUUID) {
        this();
        this.pokemonUUID = pokemonUUID;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130077_(this.pokemonUUID);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.pokemonUUID = buffer.m_130259_();
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        // The ownership check stops an opponent's Z-Move from using up the client's own.
        if (ClientProxy.battleManager == null || !ClientProxy.battleManager.isOurPokemon(this.pokemonUUID)) {
            return;
        }
        // Both flags change together, so the choices are hidden at the same moment the Z-Move
        // counts as used.
        ClientProxy.battleManager.usedZMove = true;
        ClientProxy.battleManager.showZMoves = false;
    }
}
