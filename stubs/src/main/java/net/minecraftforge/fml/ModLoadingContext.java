// Stand-in for Forge's mod loading context: working (the mod whose code is running: set while a mod is constructed or receives a mod bus event).
package net.minecraftforge.fml;

public class ModLoadingContext
{
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();
    private static final ThreadLocal<ModContainer> ACTIVE = new ThreadLocal<>();
    private static volatile ModContainer lastActive;

    public static ModLoadingContext get()
    {
        return INSTANCE;
    }

    /** The mod being constructed or receiving a mod event; the last one set when none is active on this thread. */
    public ModContainer getActiveContainer()
    {
        // Unlike Forge, this falls back to the last mod set on any thread.
        ModContainer container = ACTIVE.get();
        return container != null ? container : lastActive;
    }

    public String getActiveNamespace()
    {
        ModContainer container = this.getActiveContainer();
        return container == null ? "minecraft" : container.getNamespace();
    }

    public void setActiveContainer(ModContainer container)
    {
        ACTIVE.set(container);
        if (container != null)
        {
            lastActive = container;
        }
    }
}
