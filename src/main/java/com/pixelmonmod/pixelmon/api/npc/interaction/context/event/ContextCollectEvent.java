package com.pixelmonmod.pixelmon.api.npc.interaction.context.event;

import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;

import net.minecraftforge.eventbus.api.Event;

/**
 * Fires when a component of a {@link InteractionContext} should be added/
 * replaced.
 */
public class ContextCollectEvent extends Event
{
    /**
     * Handlers receive this instance and may mutate it in place; createContext returns it after
     * posting, so changes made by listeners are kept.
     */
    protected final InteractionContext context;

    public ContextCollectEvent(InteractionContext context)
    {
        this.context = context;
    }

    public InteractionContext getContext()
    {
        return context;
    }
}
