/*
 * Replaces the client's handling of the start-configuration packet so that, before the listener
 * receives the packet, the NetworkContext of the active connection is marked with the VANILLA
 * connection type. findConnection decides which Connection that context belongs to.
 */
package com.pixelmonmod.mixin;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.ConnectScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.multiplayer.ServerReconfigScreen;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundStartConfigurationPacket;
import net.minecraftforge.network.ConnectionType;
import net.minecraftforge.network.NetworkContext;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;

@Mixin(ClientboundStartConfigurationPacket.class)
public class MixinClientboundStartConfigurationPacket {


    @Overwrite
    public void m_5797_(ClientGamePacketListener pHandler) {
        // The type is set before forwarding, so anything that reads the connection type while the
        // packet is being handled already sees VANILLA.
        NetworkContext context = NetworkContext.get(findConnection());
        context.setConnectionType(ConnectionType.VANILLA);
        pHandler.m_292634_((ClientboundStartConfigurationPacket) (Object) this);
    }

    /**
     * Prefers the connection held by an open ConnectScreen, then the one held by a
     * ServerReconfigScreen, and otherwise takes the connection behind the client's current packet
     * listener.
     */
    private static Connection findConnection() {
        Screen screen = Minecraft.m_91087_().f_91080_;
        if (screen instanceof ConnectScreen connectScreen) {
            return connectScreen.f_95684_;
        } else {
            if (screen instanceof ServerReconfigScreen serverReconfigScreen) {
                return serverReconfigScreen.f_290784_;
            }
        }

        return Minecraft.m_91087_().m_91403_().m_104910_();
    }
}
