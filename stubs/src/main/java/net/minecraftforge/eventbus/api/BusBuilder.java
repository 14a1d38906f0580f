// Stand-in for Forge's event bus API: working (builds a new independent event bus).
package net.minecraftforge.eventbus.api;

import net.minecraftforge.eventbus.EventBus;

public class BusBuilder
{
    private String name = "bus";

    public static BusBuilder builder()
    {
        return new BusBuilder();
    }

    public BusBuilder setName(String name)
    {
        this.name = name;
        return this;
    }

    public IEventBus build()
    {
        return new EventBus(this.name);
    }
}
