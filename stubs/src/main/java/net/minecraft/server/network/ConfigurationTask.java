// Stand-in for Minecraft's ConfigurationTask: working (one step of a joining client's configuration; Forge's start(context) passes its packets on).
package net.minecraft.server.network;

import java.util.function.Consumer;
import net.minecraft.network.protocol.Packet;
import net.minecraftforge.network.config.ConfigurationTaskContext;

public interface ConfigurationTask
{
    void m_293075_(Consumer<Packet<?>> sender);

    default void start(ConfigurationTaskContext context)
    {
        this.m_293075_(context::send);
    }

    ConfigurationTask.Type m_293172_();

    record Type(String f_290885_)
    {
        public String id()
        {
            return this.f_290885_;
        }

        @Override
        public String toString()
        {
            return this.f_290885_;
        }
    }
}
