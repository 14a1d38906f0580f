/*
 * Server-to-client request to open a screen: open() wraps the screen and its int arguments and
 * sends them only to a ServerPlayer. encode writes the screen's ordinal and the int array, and the
 * client passes both unchanged to ClientProxy.openScreen. What each int means is left to the
 * chosen screen.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.enums.EnumGuiScreen;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

/**
 * Tells a client to open one of the screens the server may open, with the numbers that screen
 * needs (a party slot, a hand, a block position...).
 */
@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class OpenScreenPacket extends AbstractPixelmonPacket {
    private EnumGuiScreen screen;
    /**
     * Starts empty, so a packet built without arguments still has an array to encode.
     */
    private int[] data = new int[0];

    public OpenScreenPacket() {
        super(PacketDirection.PLAY_CLIENT, true);
    }

    public OpenScreenPacket(EnumGuiScreen screen, int... data) {
        this();
        this.screen = screen;
        this.data = data;
    }

    public static void open(Player player, EnumGuiScreen screen, int... data) {
        // A Player that is not a ServerPlayer gets nothing sent.
        if (player instanceof ServerPlayer) {
            NetworkHelper.sendPacket(new OpenScreenPacket(screen, data), (ServerPlayer) player);
        }
    }

    public EnumGuiScreen getScreen() {
        return this.screen;
    }

    public int[] getData() {
        return this.data;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        // The ordinal names the same screen only while both sides have the same EnumGuiScreen
        // constants in the same order.
        buffer.writeInt(this.screen.ordinal());
        buffer.m_130089_(this.data);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.screen = EnumGuiScreen.values()[buffer.readInt()];
        this.data = buffer.m_130100_();
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        ClientProxy.openScreen(this.screen, this.data);
    }
}
