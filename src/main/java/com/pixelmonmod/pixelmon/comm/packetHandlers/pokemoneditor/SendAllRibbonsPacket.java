/*
 * Each ribbon crosses as the NBT compound from serialize(), in a length-prefixed list, and is
 * rebuilt with Ribbon.fromNbt. The client handler replaces ServerStorageDisplay.allRibbons with
 * the decoded list, so the editor reads whichever list arrived last.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.pokemoneditor;

import com.pixelmonmod.pixelmon.api.pokemon.ribbon.Ribbon;
import com.pixelmonmod.pixelmon.client.ServerStorageDisplay;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

/**
 * One ribbon of every ribbon type, for the editor's ribbon tab.
 */
@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class SendAllRibbonsPacket extends AbstractPixelmonPacket {
    /**
     * Starts empty, so a packet built with the no-argument constructor encodes an empty list.
     */
    private List<Ribbon> ribbons = new ArrayList<>();

    public SendAllRibbonsPacket() {
        super(PacketDirection.PLAY_CLIENT, true);
    }

    public SendAllRibbonsPacket(List<Ribbon> ribbons) {
        this();
        this.ribbons = ribbons;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.m_236828_(this.ribbons, (buf, ribbon) -> buf.m_130079_(ribbon.serialize()));
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.ribbons = buffer.m_236838_(ArrayList::new, buf -> Ribbon.fromNbt(buf.m_130260_()));
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        // The list is assigned, not merged, so ribbons from an earlier reply are dropped.
        ServerStorageDisplay.allRibbons = this.ribbons;
    }
}
