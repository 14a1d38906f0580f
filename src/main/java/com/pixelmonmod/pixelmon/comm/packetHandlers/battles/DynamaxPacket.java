/*
 * Tells the client that a Pokémon started or stopped dynamaxing. The end flag picks which branch
 * runs. On a start the client may record the Pokémon as its dynamaxed one, and on an end it clears
 * that record. The UUID and both flags are written and read in the same order.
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
 * A Pokémon dynamaxed (or gigantamaxed), or its dynamax ended.
 */
@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class DynamaxPacket extends AbstractPixelmonPacket {
    private UUID pokemonUUID;
    private boolean gigantamax;
    private boolean end;

    public DynamaxPacket() {
        super(PacketDirection.PLAY_CLIENT, true);
    }

    public DynamaxPacket(UUID pokemonUUID, boolean gigantamax, boolean end) {
        this();
        this.pokemonUUID = pokemonUUID;
        this.gigantamax = gigantamax;
        this.end = end;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130077_(this.pokemonUUID);
        buffer.writeBoolean(this.gigantamax);
        buffer.writeBoolean(this.end);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.pokemonUUID = buffer.m_130259_();
        this.gigantamax = buffer.readBoolean();
        this.end = buffer.readBoolean();
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        if (ClientProxy.battleManager == null) {
            return;
        }
        // An end clears the record only when its UUID matches the Pokémon stored as dynamaxed, so
        // an end for an opposing Pokémon leaves the record alone.
        if (this.end) {
            if (this.pokemonUUID.equals(ClientProxy.battleManager.dynamax)) {
                ClientProxy.battleManager.dynamax = null;
            }
        } else {
            // Any start clears the dynamaxing flag, whether the Pokémon is the client's own or an
            // opponent's.
            ClientProxy.battleManager.dynamaxing = false;
            // A trainer dynamaxes once a battle, and one that has dynamaxed does not mega evolve.
            if (ClientProxy.battleManager.isOurPokemon(this.pokemonUUID)) {
                // Storing the UUID is what lets a later end packet for the same Pokémon find and
                // clear it.
                ClientProxy.battleManager.dynamax = this.pokemonUUID;
                ClientProxy.battleManager.dynamaxDisabled = true;
                ClientProxy.battleManager.megaDisabled = true;
            }
        }
    }
}
