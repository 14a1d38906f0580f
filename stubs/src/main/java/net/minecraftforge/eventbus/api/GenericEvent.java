// Stand-in for Forge's event bus API: plain (an event about one generic type, e.g. capabilities attached to an entity).
package net.minecraftforge.eventbus.api;

import java.lang.reflect.Type;

public class GenericEvent<T> extends Event
{
    private final Class<T> type;

    public GenericEvent(Class<T> type)
    {
        this.type = type;
    }

    public Type getGenericType()
    {
        return this.type;
    }
}
