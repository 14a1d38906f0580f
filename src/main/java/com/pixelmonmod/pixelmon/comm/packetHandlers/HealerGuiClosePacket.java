/*
 * Sent to the server when a healer screen closes, carrying one string called npc. The server first
 * passes the sender and that string to Pokerus.onHealerClose, then posts a HealerEvent.Post on the
 * Pixelmon event bus with the same two values.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.HealerEvent;
import com.pixelmonmod.pixelmon.api.pokemon.stats.Pokerus;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.event.network.CustomPayloadEvent;

@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class HealerGuiClosePacket extends AbstractPixelmonPacket {
    private String npc;

    public HealerGuiClosePacket() {
        super(PacketDirection.PLAY_SERVER, true);
    }

    public HealerGuiClosePacket(String npc) {
        super(PacketDirection.PLAY_SERVER, true);
        this.npc = npc;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130070_(this.npc);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.npc = buffer.m_130277_();
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        // Pokerus handling runs before the event is posted, so listeners of HealerEvent.Post see
        // its results.
        Pokerus.onHealerClose(context.getSender(), this.npc);
        Pixelmon.EVENT_BUS.post(new HealerEvent.Post(context.getSender(), this.npc));
    }
}
