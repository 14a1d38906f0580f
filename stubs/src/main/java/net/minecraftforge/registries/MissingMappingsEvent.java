// Stand-in for Forge's MissingMappingsEvent: plain (entries a saved world names that are no longer registered, with the remap chosen for each).
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.Event;

public class MissingMappingsEvent extends Event
{
    private final List<Mapping<?>> mappings;

    public MissingMappingsEvent(List<Mapping<?>> mappings)
    {
        this.mappings = mappings;
    }

    /** The missing entries of one registry under one namespace. */
    @SuppressWarnings("unchecked")
    public <T> List<Mapping<T>> getMappings(ResourceKey<? extends Registry<T>> registryKey, String namespace)
    {
        List<Mapping<T>> result = new ArrayList<>();
        for (Mapping<?> mapping : this.mappings)
        {
            if (mapping.registryKey.m_135782_().equals(registryKey.m_135782_()) && mapping.key.m_135827_().equals(namespace))
            {
                result.add((Mapping<T>) mapping);
            }
        }
        return result;
    }

    /**
     * This gives every registry's mappings as the live list; Forge's getAllMappings takes a
     * registry key and returns only that registry's mappings.
     */
    public List<Mapping<?>> getAllMappings()
    {
        return this.mappings;
    }

    public enum Action
    {
        DEFAULT,
        IGNORE,
        WARN,
        FAIL,
        REMAP
    }

    public static class Mapping<T>
    {
        private final ResourceKey<? extends Registry<T>> registryKey;
        private final ResourceLocation key;
        private final int id;
        private Action action = Action.DEFAULT;
        private T target;

        public Mapping(ResourceKey<? extends Registry<T>> registryKey, ResourceLocation key, int id)
        {
            this.registryKey = registryKey;
            this.key = key;
            this.id = id;
        }

        public ResourceLocation getKey()
        {
            return this.key;
        }

        public int getId()
        {
            return this.id;
        }

        public void remap(T target)
        {
            this.action = Action.REMAP;
            this.target = target;
        }

        public void ignore()
        {
            this.action = Action.IGNORE;
        }

        public void warn()
        {
            this.action = Action.WARN;
        }

        public void fail()
        {
            this.action = Action.FAIL;
        }

        public Action getAction()
        {
            return this.action;
        }

        public T getTarget()
        {
            return this.target;
        }
    }
}
