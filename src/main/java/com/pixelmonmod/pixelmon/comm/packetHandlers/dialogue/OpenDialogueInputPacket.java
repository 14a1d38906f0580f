/*
 * Opens DialogueInputScreen on the client with the InputSettings the server sent. The settings are
 * the whole payload, and InputSettings encodes and decodes itself. When hideUI is set,
 * handlePacket first hides the Pixelmon overlay and sets f_92062_ on the client options, and only
 * then opens the screen.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.dialogue;

import com.pixelmonmod.pixelmon.api.dialogue.InputSettings;
import com.pixelmonmod.pixelmon.client.gui.PixelmonOverlayScreen;
import com.pixelmonmod.pixelmon.client.gui.custom.dialogue.DialogueInputScreen;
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
 * Opens the dialogue input screen with these settings (title, text, input field, buttons).
 */
@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class OpenDialogueInputPacket extends AbstractPixelmonPacket {
    /**
     * encode calls methods on it directly, so it must be set before the packet is sent.
     */
    private InputSettings settings;

    public OpenDialogueInputPacket() {
        super(PacketDirection.PLAY_CLIENT, true);
    }

    public OpenDialogueInputPacket(InputSettings settings) {
        this();
        this.settings = settings;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        this.settings.encode(buffer);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.settings = InputSettings.decode(buffer);
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        // These two changes stay until something undoes them; DialogueInputResponsePacket sets
        // them back when a button press closes the screen.
        if (this.settings.hideUI()) {
            PixelmonOverlayScreen.isVisible = false;
            Minecraft.m_91087_().f_91066_.f_92062_ = true;
        }
        Minecraft.m_91087_().m_91152_(new DialogueInputScreen(this.settings));
    }
}
