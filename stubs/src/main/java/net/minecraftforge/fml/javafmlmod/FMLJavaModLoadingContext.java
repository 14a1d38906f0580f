// Stand-in for Forge's Java mod loading context: working (gives the active mod its own mod event bus).
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModContainer;
import net.minecraftforge.fml.ModLoadingContext;

public class FMLJavaModLoadingContext
{
    private final ModContainer container;

    private FMLJavaModLoadingContext(ModContainer container)
    {
        this.container = container;
    }

    public static FMLJavaModLoadingContext get()
    {
        ModContainer active = ModLoadingContext.get().getActiveContainer();
        if (active == null)
        {
            throw new IllegalStateException("No mod is being loaded: FMLJavaModLoadingContext.get() is only valid while ModLoader constructs a mod or posts a mod event");
        }
        return new FMLJavaModLoadingContext(active);
    }

    public IEventBus getModEventBus()
    {
        return this.container.getEventBus();
    }

    public ModContainer getContainer()
    {
        return this.container;
    }
}
