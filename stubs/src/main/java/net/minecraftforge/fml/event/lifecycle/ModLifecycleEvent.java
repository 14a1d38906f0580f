// Stand-in for Forge's mod lifecycle event: plain (base of the setup events posted on each mod bus).
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.ModContainer;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.event.IModBusEvent;

public class ModLifecycleEvent extends Event implements IModBusEvent
{
    /**
     * This stub reads the active mod; Forge keeps the container in the event.
     */
    public ModContainer getContainer()
    {
        return ModLoadingContext.get().getActiveContainer();
    }

    public String description()
    {
        return this.getClass().getSimpleName();
    }
}
