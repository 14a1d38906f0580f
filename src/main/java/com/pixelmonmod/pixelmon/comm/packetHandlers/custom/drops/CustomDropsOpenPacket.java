/*
 * Builds the packet that opens CustomDropsScreen on the client with a mnemonic, title, item list,
 * button labels and an escape flag. encode writes everything in one fixed order and decode reads
 * it back in that same order. handlePacket passes the decoded values straight to the new screen.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.custom.drops;

import com.pixelmonmod.pixelmon.client.gui.custom.drops.CustomDropsScreen;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

/**
 * Opens a custom drops screen: its mnemonic (named again in every CustomDropsActionPacket), title,
 * items, the text of its left/middle/right buttons (null: no button) and whether escape closes it.
 */
@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class CustomDropsOpenPacket extends AbstractPixelmonPacket {
    private String mnemonic;
    private Component title;
    private List<ItemStack> items = new ArrayList<>();
    /**
     * Each slot is one button position, and a null entry crosses as null, so positions are kept:
     * {null, Done, null} arrives with Done still in the middle.
     */
    private Component[] buttonTexts = new Component[0];
    private boolean escapeCloses;

    public CustomDropsOpenPacket() {
        super(PacketDirection.PLAY_CLIENT, true);
    }

    public CustomDropsOpenPacket(String mnemonic, Component title, List<ItemStack> items, Component[] buttonTexts, boolean escapeCloses) {
        this();
        this.mnemonic = mnemonic;
        this.title = title;
        this.items = items;
        this.buttonTexts = buttonTexts;
        this.escapeCloses = escapeCloses;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130070_(this.mnemonic);
        buffer.m_130083_(this.title);
        buffer.m_236828_(this.items, FriendlyByteBuf::m_130055_);
        // The count goes out as one byte and decode reads it back signed, so the array must hold
        // at most 127 entries; 128 would come back as -128 and could not size the array.
        buffer.writeByte(this.buttonTexts.length);
        for (Component text : this.buttonTexts) {
            // m_236821_ here pairs with m_236868_ in decode, so a null label survives the trip as
            // null.
            buffer.m_236821_(text, FriendlyByteBuf::m_130083_);
        }
        buffer.writeBoolean(this.escapeCloses);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.mnemonic = buffer.m_130277_();
        this.title = buffer.m_130238_();
        this.items = buffer.m_236838_(ArrayList::new, FriendlyByteBuf::m_130267_);
        this.buttonTexts = new Component[buffer.readByte()];
        for (int i = 0; i < this.buttonTexts.length; i++) {
            this.buttonTexts[i] = buffer.m_236868_(FriendlyByteBuf::m_130238_);
        }
        this.escapeCloses = buffer.readBoolean();
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        Minecraft.m_91087_().m_91152_(new CustomDropsScreen(this.mnemonic, this.title, this.items, this.buttonTexts, this.escapeCloses));
    }
}
