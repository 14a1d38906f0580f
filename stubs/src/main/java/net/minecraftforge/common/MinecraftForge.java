// Stand-in for Forge's MinecraftForge: working (holds the game event bus).
package net.minecraftforge.common;

import net.minecraftforge.eventbus.api.BusBuilder;
import net.minecraftforge.eventbus.api.IEventBus;

public class MinecraftForge
{
    public static final IEventBus EVENT_BUS = BusBuilder.builder().setName("forge").build();
}
