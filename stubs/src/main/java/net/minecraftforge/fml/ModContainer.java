// Stand-in for Forge's mod container: working (one loaded mod: its id, main class, instance and mod event bus).
package net.minecraftforge.fml;

import net.minecraftforge.eventbus.api.BusBuilder;
import net.minecraftforge.eventbus.api.IEventBus;

/**
 * Concrete here and owns the mod bus; in Forge, ModContainer is abstract and the bus belongs to
 * its FML subclass.
 */
public class ModContainer
{
    private final String modId;
    private final Class<?> modClass;
    private final IEventBus eventBus;
    private Object mod;

    public ModContainer(String modId, Class<?> modClass)
    {
        this.modId = modId;
        this.modClass = modClass;
        this.eventBus = BusBuilder.builder().setName(modId).build();
    }

    public String getModId()
    {
        return this.modId;
    }

    public String getNamespace()
    {
        return this.modId;
    }

    public Class<?> getModClass()
    {
        return this.modClass;
    }

    public Object getMod()
    {
        return this.mod;
    }

    void setMod(Object mod)
    {
        this.mod = mod;
    }

    public IEventBus getEventBus()
    {
        return this.eventBus;
    }

    @Override
    public String toString()
    {
        return "ModContainer[" + this.modId + "]";
    }
}
