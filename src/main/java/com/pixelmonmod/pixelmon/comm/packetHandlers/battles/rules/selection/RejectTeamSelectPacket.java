/*
 * Server tells the client that its confirmed team was rejected, carrying one reason string. The
 * client passes the reason to the open TeamSelectScreen's reject method. If another screen or none
 * is open, the packet is ignored.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.battles.rules.selection;

import com.pixelmonmod.pixelmon.client.gui.battles.rules.TeamSelectScreen;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

/**
 * The confirmed team breaks the battle's rules; reason is the translation key of the rule broken.
 * The selection screen shows it and lets the player choose again.
 */
@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class RejectTeamSelectPacket extends AbstractPixelmonPacket {
    private String reason;

    public RejectTeamSelectPacket() {
        super(PacketDirection.PLAY_CLIENT, true);
    }

    public RejectTeamSelectPacket(String reason) {
        this();
        this.reason = reason;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130070_(this.reason);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.reason = buffer.m_130277_();
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        // The pattern match both checks and binds the screen, so reject is called only on a team
        // selection screen that is showing now.
        if (Minecraft.m_91087_().f_91080_ instanceof TeamSelectScreen screen) {
            screen.reject(this.reason);
        }
    }
}
