// Stand-in for Forge's event bus API: working (register listeners, post events; see net.minecraftforge.eventbus.EventBus).
package net.minecraftforge.eventbus.api;

import java.io.Serializable;
import java.util.function.Consumer;

public interface IEventBus
{
    /**
     * A Class registers its public static @SubscribeEvent methods; any other object its public
     * non-static ones.
     */
    void register(Object target);

    /** The event type is read from the lambda or method reference (a serializable consumer). */
    <T extends Event> void addListener(Listener<T> consumer);

    <T extends Event> void addListener(Consumer<T> consumer);

    <T extends Event> void addListener(EventPriority priority, Listener<T> consumer);

    <T extends Event> void addListener(EventPriority priority, boolean receiveCancelled, Listener<T> consumer);

    <T extends Event> void addListener(EventPriority priority, boolean receiveCancelled, Class<T> eventType, Consumer<T> consumer);

    <T extends Event> void addListener(Class<T> eventType, Consumer<T> consumer);

    void unregister(Object object);

    /** Runs the listeners for this event; true when the event was cancelled. */
    boolean post(Event event);

    void start();

    /**
     * A consumer the compiler makes serializable, so that the event type of a lambda or method
     * reference can be read back from its serialized form.
     */
    @FunctionalInterface
    interface Listener<T> extends Consumer<T>, Serializable
    {
    }
}
