// Stand-in for Minecraft's ServerConfigurationPacketListenerImpl: working (runs a joining client's configuration tasks one after another).
package net.minecraft.server.network;

import com.mojang.authlib.GameProfile;
import java.util.ArrayDeque;
import java.util.Queue;
import java.util.function.Consumer;
import javax.annotation.Nullable;
import net.minecraft.network.Connection;
import net.minecraft.network.PacketListener;
import net.minecraft.network.protocol.Packet;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.network.config.ConfigurationTaskContext;

public class ServerConfigurationPacketListenerImpl implements PacketListener
{
    protected final MinecraftServer f_290930_;
    protected final Connection f_294007_;
    private final GameProfile f_291272_;
    private final Queue<ConfigurationTask> f_290629_ = new ArrayDeque<>();
    @Nullable
    private ConfigurationTask f_290926_;
    @Nullable
    private Runnable whenDone;

    public ServerConfigurationPacketListenerImpl(MinecraftServer server, Connection connection, GameProfile profile)
    {
        this.f_290930_ = server;
        this.f_294007_ = connection;
        this.f_291272_ = profile;
        connection.m_129505_(this);
    }

    public GameProfile m_293223_()
    {
        return this.f_291272_;
    }

    public Connection getConnection()
    {
        return this.f_294007_;
    }

    /** Queues a task; tasks start in order once {@link #startConfiguration} is called. */
    public void addTask(ConfigurationTask task)
    {
        this.f_290629_.add(task);
    }

    /** Starts the queued tasks; {@code done} runs once every task has finished. */
    public void startConfiguration(@Nullable Runnable done)
    {
        this.whenDone = done;
        this.m_294001_();
    }

    private void m_294001_()
    {
        // A task that is still running makes this return quietly in this stub, unlike Minecraft,
        // which throws an IllegalStateException saying the task has not finished yet.
        if (this.f_290926_ != null)
        {
            return;
        }
        ConfigurationTask task = this.f_290629_.poll();
        if (task == null)
        {
            Runnable done = this.whenDone;
            this.whenDone = null;
            if (done != null)
            {
                done.run();
            }
            return;
        }
        this.f_290926_ = task;
        Consumer<Packet<?>> sender = this.f_294007_::m_129512_;
        task.start(new ConfigurationTaskContext(this.f_294007_, sender, this::m_293514_));
    }

    public void m_293514_(ConfigurationTask.Type type)
    {
        ConfigurationTask.Type current = this.f_290926_ != null ? this.f_290926_.m_293172_() : null;
        if (!type.equals(current))
        {
            throw new IllegalStateException("Unexpected request for task finish, current task: " + current + ", requested: " + type);
        }
        this.f_290926_ = null;
        this.m_294001_();
    }

    public void finishCurrentTask(ConfigurationTask.Type type)
    {
        this.m_293514_(type);
    }

    @Nullable
    public ConfigurationTask currentTask()
    {
        return this.f_290926_;
    }
}
