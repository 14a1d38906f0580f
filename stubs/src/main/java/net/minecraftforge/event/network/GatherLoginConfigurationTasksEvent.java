// Stand-in for Forge's GatherLoginConfigurationTasksEvent: plain (mods add the configuration tasks run while a player logs in).
package net.minecraftforge.event.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.Connection;
import net.minecraft.server.network.ConfigurationTask;
import net.minecraftforge.eventbus.api.Event;

public class GatherLoginConfigurationTasksEvent extends Event
{
    private final Connection connection;
    private final List<ConfigurationTask> tasks = new ArrayList<>();

    public GatherLoginConfigurationTasksEvent(Connection connection)
    {
        this.connection = connection;
    }

    public Connection getConnection()
    {
        return this.connection;
    }

    public void addTask(ConfigurationTask task)
    {
        this.tasks.add(task);
    }

    public List<ConfigurationTask> getTasks()
    {
        return this.tasks;
    }
}
