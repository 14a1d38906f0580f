// Stand-in for Forge's RegistryBuilder: plain (name and flags of a registry a mod creates through NewRegistryEvent).
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;

public class RegistryBuilder<T>
{
    private ResourceLocation registryName;
    private int maxId = Integer.MAX_VALUE - 1;
    private ResourceLocation defaultKey;
    private boolean sync = true;
    private boolean saving = true;
    private boolean tags;
    private boolean allowModification;

    public RegistryBuilder<T> setName(ResourceLocation name)
    {
        this.registryName = name;
        return this;
    }

    public RegistryBuilder<T> setMaxID(int max)
    {
        this.maxId = max;
        return this;
    }

    public RegistryBuilder<T> setDefaultKey(ResourceLocation key)
    {
        this.defaultKey = key;
        return this;
    }

    public RegistryBuilder<T> disableSync()
    {
        this.sync = false;
        return this;
    }

    public RegistryBuilder<T> disableSaving()
    {
        this.saving = false;
        return this;
    }

    public RegistryBuilder<T> hasTags()
    {
        this.tags = true;
        return this;
    }

    public RegistryBuilder<T> allowModification()
    {
        this.allowModification = true;
        return this;
    }

    public ResourceLocation getRegistryName()
    {
        return this.registryName;
    }

    public int getMaxId()
    {
        return this.maxId;
    }

    public ResourceLocation getDefault()
    {
        return this.defaultKey;
    }

    public boolean getSync()
    {
        return this.sync;
    }

    public boolean getSaving()
    {
        return this.saving;
    }

    public boolean getHasTags()
    {
        return this.tags;
    }

    public boolean getAllowModifications()
    {
        return this.allowModification;
    }

    /** The registry: the one already known under this name, else a new one. */
    @SuppressWarnings("unchecked")
    IForgeRegistry<T> create()
    {
        // Only the name is used: the max id, default key, sync, saving, tag and modification
        // settings are stored but not applied, unlike Forge, whose builder passes them to the
        // registry it creates.
        ForgeRegistry<T> registry = (ForgeRegistry<T>) RegistryManager.get(this.registryName);
        registry.getVanillaRegistry();
        return registry;
    }
}
