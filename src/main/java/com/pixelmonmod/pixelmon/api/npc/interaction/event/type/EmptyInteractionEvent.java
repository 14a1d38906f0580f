package com.pixelmonmod.pixelmon.api.npc.interaction.event.type;

import com.pixelmonmod.pixelmon.api.npc.interaction.event.InteractionEvent;

/**
 * An interaction event for which does nothing, but is useful for buttons that
 * are heavily UI based.
 */
public class EmptyInteractionEvent extends InteractionEvent
{
    /**
     * Passes no bus to the super constructor, so neither the shared instance nor any created one
     * listens for events.
     */
    public static final EmptyInteractionEvent INSTANCE = new EmptyInteractionEvent();

    private EmptyInteractionEvent()
    {
    }

    /**
     * Returns a new instance each call rather than INSTANCE, so callers get distinct objects.
     */
    public static EmptyInteractionEvent create()
    {
        return new EmptyInteractionEvent();
    }
}
