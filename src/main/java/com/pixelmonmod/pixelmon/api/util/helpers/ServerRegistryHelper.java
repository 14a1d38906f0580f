/*
 * Returns the frozen registry access of the server currently held by Forge's lifecycle hooks,
 * through a static call.
 */
package com.pixelmonmod.pixelmon.api.util.helpers;

import net.minecraft.core.RegistryAccess;
import net.minecraftforge.server.ServerLifecycleHooks;

public class ServerRegistryHelper {

    public static RegistryAccess.Frozen getRegistryAccess() {
        return ServerLifecycleHooks.getCurrentServer().m_206579_();
    }

}
