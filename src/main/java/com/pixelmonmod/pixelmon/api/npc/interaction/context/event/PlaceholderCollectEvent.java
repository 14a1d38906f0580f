/*
 * Event that carries a resource key, a type and a mutable list of placeholders for that type, so
 * listeners can extend the list before it is read back through getPlaceholders.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.context.event;

import com.pixelmonmod.pixelmon.api.npc.interaction.context.placeholder.ContextPlaceholder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.Event;

public class PlaceholderCollectEvent<A> extends Event
{
    private final ResourceLocation key;
    private final Class<A> type;
    private List<ContextPlaceholder<A>> placeholders;

    public PlaceholderCollectEvent(ResourceLocation key, Class<A> type, List<ContextPlaceholder<A>> placeholders)
    {
        this.key = key;
        this.type = type;
        // The list is copied into a new ArrayList, so additions never touch the caller's list, and
        // an unmodifiable list can be passed in.
        this.placeholders = new ArrayList<>(placeholders);
    }

    public ResourceLocation getKey()
    {
        return key;
    }

    public Class<A> getType()
    {
        return type;
    }

    public List<ContextPlaceholder<A>> getPlaceholders()
    {
        return this.placeholders;
    }

    public void addPlaceholder(ContextPlaceholder<A> placeholder)
    {
        this.placeholders.add(placeholder);
    }

    @SafeVarargs
    public final void addPlaceholders(ContextPlaceholder<A>... placeholders)
    {
        // List.of rejects null elements, so a null placeholder passed here throws
        // NullPointerException before anything is added; the Collection overload hands its
        // elements straight to ArrayList.addAll.
        this.placeholders.addAll(List.of(placeholders));
    }

    public void addPlaceholders(Collection<ContextPlaceholder<A>> placeholders)
    {
        this.placeholders.addAll(placeholders);
    }
}
