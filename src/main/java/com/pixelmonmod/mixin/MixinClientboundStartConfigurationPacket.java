/*
 * Replaces the body of m_5797_ on ClientboundStartConfigurationPacket so that the NetworkContext
 * of the current connection is marked VANILLA before the packet is handed to the listener.
 * findConnection picks that connection by trying, in order, the f_91009_ field of the Minecraft
 * object from m_91087_, the connection held by a ConnectScreen or ServerReconfigScreen if one is
 * the current screen, and finally the connection of the listener from m_91403_, giving null when
 * none is found.
 */
package com.pixelmonmod.mixin;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.ConnectScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.multiplayer.ServerReconfigScreen;
import net.minecraft.client.multiplayer.ClientPacketListener;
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
    public void m_5797_(final ClientGamePacketListener clientGamePacketListener) {
        NetworkContext context = NetworkContext.get(MixinClientboundStartConfigurationPacket.findConnection());
        // The type is set before the listener runs, so anything reading this context while the
        // packet is handled already sees VANILLA.
        context.setConnectionType(ConnectionType.VANILLA);
        // The cast through Object is needed because the mixin class is not a
        // ClientboundStartConfigurationPacket at compile time, though at runtime this is the
        // packet.
        clientGamePacketListener.m_292634_(((ClientboundStartConfigurationPacket)(Object)this));
    }

    // Looks up the active connection from the client, the current screen or the packet listener
    private static Connection findConnection() {
        if (Minecraft.m_91087_().f_91009_ != null) {
            return Minecraft.m_91087_().f_91009_;
        }
        else {
            Screen screen = Minecraft.m_91087_().f_91080_;
            if (screen instanceof ConnectScreen) {
                ConnectScreen connectScreen = (ConnectScreen)screen;
                return connectScreen.f_95684_;
            }
            else if (screen instanceof ServerReconfigScreen) {
                ServerReconfigScreen serverReconfigScreen = (ServerReconfigScreen)screen;
                return serverReconfigScreen.f_290784_;
            }
            else {
                ClientPacketListener listener = Minecraft.m_91087_().m_91403_();
                return listener == null ? null : listener.m_104910_();
            }
        }
    }
}
