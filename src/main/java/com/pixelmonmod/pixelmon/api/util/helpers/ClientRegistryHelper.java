package com.pixelmonmod.pixelmon.api.util.helpers;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.core.RegistryAccess;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Reads the registries the client received from the server it is connected to.
 */
@OnlyIn(Dist.CLIENT)
public class ClientRegistryHelper {

    /**
     * @return the connection's registries, or the empty set when not connected
     */
    public static RegistryAccess.Frozen getRegistryAccess() {
        // There is no connection until the client has joined a server. An empty frozen registry
        // access is returned then, never null, so callers need no null check.
        ClientPacketListener connection = Minecraft.m_91087_().m_91403_();
        return connection == null ? RegistryAccess.f_243945_ : connection.m_105152_();
    }
}
