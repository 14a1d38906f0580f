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
 * The server's answer to a button press on the dialogue input screen: close it, or keep it open
 * with (possibly changed) settings and text.
 */
@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class DialogueInputResponsePacket extends AbstractPixelmonPacket {
    private boolean close;
    private InputSettings settings;
    private String input;

    public DialogueInputResponsePacket() {
        super(PacketDirection.PLAY_CLIENT, true);
    }

    public DialogueInputResponsePacket(boolean close, InputSettings settings, String input) {
        this();
        this.close = close;
        this.settings = settings;
        this.input = input;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        // The fields go out as close, settings, input; decode reads them back in this same order,
        // so the two must change together.
        buffer.writeBoolean(this.close);
        this.settings.encode(buffer);
        buffer.m_130070_(this.input);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.close = buffer.readBoolean();
        this.settings = InputSettings.decode(buffer);
        this.input = buffer.m_130277_();
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        Minecraft mc = Minecraft.m_91087_();
        // A response that arrives after the input screen has gone is dropped, and nothing else on
        // the client is touched.
        if (!(mc.f_91080_ instanceof DialogueInputScreen screen)) {
            return;
        }
        if (this.close) {
            // The screen was left by a button press, so it sends no close packet of its own and
            // the hidden UI comes back here.
            if (this.settings.hideUI()) {
                // This is the pair of OpenDialogueInputPacket, which set these two values the
                // other way round for the same hideUI setting.
                PixelmonOverlayScreen.isVisible = true;
                mc.f_91066_.f_92062_ = false;
            }
            mc.m_91152_(null);
            return;
        }
        screen.wipe();
        screen.setSettings(this.settings);
        // The screen's buttons are built from its settings: rebuilt for the new ones (a next page may have none).
        screen.m_6575_(mc, screen.f_96543_, screen.f_96544_);
        // The text is put back only when the new settings show an input field; otherwise the field
        // keeps whatever wipe() left.
        if (this.settings.showInput()) {
            screen.setInput(this.input);
        }
    }
}
