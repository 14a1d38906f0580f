/*
 * Sends a battling Pokémon's moveset from the server to the client's battle data. The server-side
 * constructor writes the moveset into an NBT tag and then adds a disabled flag and a PP cap under
 * indexed keys for each of the four slots. encode and decode carry the UUID and that tag. The
 * client handler rebuilds a Moveset from the tag, puts the per-slot extras back and replaces the
 * stored moveset of the Pokémon with that UUID. On a client with no battle manager, or one that
 * doesn't know the UUID, nothing happens.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.battles;

import com.pixelmonmod.pixelmon.api.pokemon.stats.Moveset;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.client.gui.battles.PixelmonClientData;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

/**
 * A battling Pokémon's moves changed during the battle: their PP at each turn's choice, or a form
 * change that swaps a move.
 */
@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class UpdateMovesetPacket extends AbstractPixelmonPacket {
    private UUID pokemonUUID;
    private CompoundTag moveset;

    public UpdateMovesetPacket() {
        super(PacketDirection.PLAY_CLIENT, true);
    }

    public UpdateMovesetPacket(PixelmonWrapper pw) {
        this();
        this.pokemonUUID = pw.getPokemonUUID();
        this.moveset = new CompoundTag();
        pw.getMoveset().writeToNBT(this.moveset);
        // Runs over slots 0 to 3 even when fewer moves are known. An empty slot gets false and a
        // cap of -1, so every key from Disabled0 to MaxPPCap3 is always present in the tag.
        for (int i = 0; i < 4; i++) {
            // the moves the battle has disabled (Disable, a Choice item's lock), which the move screen does not offer, and a cap on their PP (Transform's 5)
            this.moveset.m_128379_("Disabled" + i, pw.getMoveset().get(i) != null && pw.getMoveset().get(i).getDisabled());
            this.moveset.m_128405_("MaxPPCap" + i, pw.getMoveset().get(i) != null ? pw.getMoveset().get(i).maxPPCap : -1);
        }
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130077_(this.pokemonUUID);
        buffer.m_130079_(this.moveset);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.pokemonUUID = buffer.m_130259_();
        this.moveset = buffer.m_130260_();
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        if (ClientProxy.battleManager == null) {
            return;
        }
        PixelmonClientData data = ClientProxy.battleManager.getPokemon(this.pokemonUUID);
        if (data == null) {
            return;
        }
        Moveset moves = new Moveset();
        moves.readFromNBT(this.moveset);
        // The extras are applied after readFromNBT, with the same indexed keys the constructor
        // wrote. Empty slots are skipped, so their -1 caps are never read back.
        for (int i = 0; i < 4; i++) {
            if (moves.get(i) != null) {
                moves.get(i).setDisabled(this.moveset.m_128471_("Disabled" + i));
                moves.get(i).maxPPCap = this.moveset.m_128451_("MaxPPCap" + i);
            }
        }
        // The whole moveset is replaced rather than merged, so the client keeps no move state from
        // before this packet.
        data.moveset = moves;
    }
}
