/*
 * Tells a client the result of a raid catch attempt as a shake count and a sentToPC flag. The
 * handler passes both to setShakes on the current screen, but only when that screen is a
 * RaidCatchScreen; otherwise the packet has no effect.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.raids;

import com.pixelmonmod.pixelmon.client.gui.raids.RaidCatchScreen;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class UpdateRaidCatchPacket extends AbstractPixelmonPacket {
    private int shakes;
    private boolean sentToPC;

    public UpdateRaidCatchPacket() {
        super(PacketDirection.PLAY_CLIENT, true);
    }

    public UpdateRaidCatchPacket(int shakes, boolean sentToPC) {
        this();
        this.shakes = shakes;
        this.sentToPC = sentToPC;
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        // Reads in the same order encode writes: first the int, then the boolean.
        this.shakes = buffer.readInt();
        this.sentToPC = buffer.readBoolean();
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(this.shakes);
        buffer.writeBoolean(this.sentToPC);
    }

    @Override
    public void handlePacket(CustomPayloadEvent.Context context) {
        Minecraft mc = Minecraft.m_91087_();
        mc.execute(() -> {
            // If the client has already left the catch screen, the update is dropped rather than
            // kept for later.
            if (mc.f_91080_ instanceof RaidCatchScreen) {
                RaidCatchScreen gui = (RaidCatchScreen) mc.f_91080_;
                gui.setShakes(this.shakes, this.sentToPC);
            }
        });
    }
}
