/*
 * Carries the settings of a selection screen from server to client. The server builds it with the
 * five-argument constructor. The receiving side builds it with the no-argument one and fills the
 * fields in decode, which must read them in the same order encode writes them: title, text,
 * selection count, option count, exit flag. On arrival, handlePacket hands the decoded values
 * straight to a new SelectionScreen.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.selection;

import com.pixelmonmod.pixelmon.client.gui.custom.selection.SelectionScreen;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

/**
 * Opens the Pokémon selection screen: its title and text, how many Pokémon the player picks, how
 * many options there are (each follows in a SetSelectionOptionsPacket) and whether the player may
 * leave without picking. The answer is a SelectionResponsePacket.
 */
@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class OpenSelectionPacket extends AbstractPixelmonPacket {
    /**
     * These fields are not final because decode fills them after the no-argument constructor has
     * run.
     */
    private Component title;
    private Component text;
    private int selections;
    private int optionCount;
    private boolean allowExit;

    public OpenSelectionPacket() {
        super(PacketDirection.PLAY_CLIENT);
    }

    /**
     * this() runs first, so the packet gets the same PLAY_CLIENT direction as one built for
     * decoding.
     */
    public OpenSelectionPacket(Component title, Component text, int selections, int optionCount, boolean allowExit) {
        this();
        this.title = title;
        this.text = text;
        this.selections = selections;
        this.optionCount = optionCount;
        this.allowExit = allowExit;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130083_(this.title);
        buffer.m_130083_(this.text);
        buffer.writeInt(this.selections);
        buffer.writeInt(this.optionCount);
        buffer.writeBoolean(this.allowExit);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.title = buffer.m_130238_();
        this.text = buffer.m_130238_();
        this.selections = buffer.readInt();
        this.optionCount = buffer.readInt();
        this.allowExit = buffer.readBoolean();
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        this.onClient(context);
    }

    /**
     * Kept apart from handlePacket and marked client-only, so the Minecraft and SelectionScreen
     * classes it names are touched only in client-side code.
     */
    @OnlyIn(Dist.CLIENT)
    public void onClient(CustomPayloadEvent.Context context) {
        Minecraft.m_91087_().m_91152_(new SelectionScreen(this.title, this.text, this.selections, this.optionCount, this.allowExit));
    }
}
