/*
 * Server-to-client order, relayed by RequestCloseEditedPlayerPacket, that shuts the
 * EditedPlayerScreen on the receiving client. It has no fields, so nothing is encoded or decoded.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.pokemoneditor;

import com.pixelmonmod.pixelmon.client.gui.ScreenHelper;
import com.pixelmonmod.pixelmon.client.gui.pokemoneditor.EditedPlayerScreen;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.event.network.CustomPayloadEvent;

@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class CloseEditedPlayerPacket extends AbstractPixelmonPacket {
    public CloseEditedPlayerPacket() { super(PacketDirection.PLAY_CLIENT); }

    protected void handlePacket(CustomPayloadEvent.Context context) {
        Screen currentScreen = Minecraft.m_91087_().f_91080_;
        // Any other screen, or no screen, is left alone; an EditedPlayerScreen is marked with
        // markForceClose before it is closed.
        if (currentScreen instanceof EditedPlayerScreen) {
            ((EditedPlayerScreen)currentScreen).markForceClose();
            ScreenHelper.closeScreen();
        }
    }
}
