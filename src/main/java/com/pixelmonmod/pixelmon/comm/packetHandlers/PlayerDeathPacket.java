/*
 * When the server sends this, it resets the client's view: the Pixelmon overlay is shown again,
 * the camera type becomes first person, one option flag is cleared, the local player is handed
 * back to Minecraft and a screen field is set to null. The packet has no fields and no payload.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.client.gui.PixelmonOverlayScreen;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class PlayerDeathPacket extends AbstractPixelmonPacket {

    public PlayerDeathPacket() {
        super(PacketDirection.PLAY_CLIENT);
    }

	@Override
	@OnlyIn(Dist.CLIENT)
    protected void handlePacket(CustomPayloadEvent.Context context) {
        PixelmonOverlayScreen.isVisible = true;
        Minecraft.m_91087_().f_91066_.m_92157_(CameraType.FIRST_PERSON);
        Minecraft.m_91087_().f_91066_.f_92062_ = false;
        Minecraft.m_91087_().m_91118_(Minecraft.m_91087_().f_91074_);
        Minecraft.m_91087_().f_91080_ = null;
    }
}
