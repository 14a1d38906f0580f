// Stand-in for Forge's event bus: working (listeners by event type and priority, cancellation, object and class registration).
package net.minecraftforge.eventbus;

import java.lang.invoke.SerializedLambda;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus
{
    private static final AtomicLong ORDER = new AtomicLong();

    private final String name;
    private final List<ListenerEntry> listeners = new ArrayList<>();
    private final Map<Class<?>, List<ListenerEntry>> byEventType = new ConcurrentHashMap<>();

    public EventBus(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return this.name;
    }

    @Override
    public void register(Object target)
    {
        // As Forge's bus does, a target that is already registered is not registered again.
        if (this.listeners.stream().anyMatch(entry -> entry.owner == target))
        {
            return;
        }
        if (target instanceof Class<?> clazz)
        {
            for (Method method : clazz.getMethods())
            {
                if (Modifier.isStatic(method.getModifiers()) && method.isAnnotationPresent(SubscribeEvent.class))
                {
                    this.addMethod(target, null, method, method.getAnnotation(SubscribeEvent.class));
                }
            }
            return;
        }
        for (Method method : target.getClass().getMethods())
        {
            if (Modifier.isStatic(method.getModifiers()))
            {
                continue;
            }
            SubscribeEvent annotation = findAnnotation(target.getClass(), method);
            if (annotation != null)
            {
                this.addMethod(target, target, method, annotation);
            }
        }
    }

    /** The annotation on this method or on a declaration it overrides in a supertype. */
    private static SubscribeEvent findAnnotation(Class<?> type, Method method)
    {
        if (type == null)
        {
            return null;
        }
        try
        {
            Method declared = type.getDeclaredMethod(method.getName(), method.getParameterTypes());
            SubscribeEvent annotation = declared.getAnnotation(SubscribeEvent.class);
            if (annotation != null)
            {
                return annotation;
            }
        }
        catch (NoSuchMethodException ignored)
        {
        }
        SubscribeEvent annotation = findAnnotation(type.getSuperclass(), method);
        if (annotation != null)
        {
            return annotation;
        }
        for (Class<?> itf : type.getInterfaces())
        {
            annotation = findAnnotation(itf, method);
            if (annotation != null)
            {
                return annotation;
            }
        }
        return null;
    }

    private void addMethod(Object owner, Object instance, Method method, SubscribeEvent annotation)
    {
        Class<?>[] parameters = method.getParameterTypes();
        if (parameters.length != 1 || !Event.class.isAssignableFrom(parameters[0]))
        {
            throw new IllegalArgumentException("Method " + method + " has @SubscribeEvent annotation, but takes " + parameters.length
                    + " arguments; it must take exactly one argument, a subtype of Event");
        }
        method.setAccessible(true);
        Consumer<Event> call = event -> {
            try
            {
                method.invoke(instance, event);
            }
            catch (InvocationTargetException e)
            {
                throw sneaky(e.getCause());
            }
            catch (IllegalAccessException e)
            {
                throw new IllegalStateException(e);
            }
        };
        this.add(new ListenerEntry(owner, parameters[0], annotation.priority(), annotation.receiveCanceled(), call, method.toString()));
    }

    @SuppressWarnings("unchecked")
    private static <X extends Throwable> RuntimeException sneaky(Throwable t) throws X
    {
        throw (X) t;
    }

    @Override
    public <T extends Event> void addListener(Listener<T> consumer)
    {
        this.addListener(EventPriority.NORMAL, false, consumer);
    }

    @Override
    public <T extends Event> void addListener(Consumer<T> consumer)
    {
        // Such a consumer gets its event type only from a serializable form or a Consumer type
        // argument on its class, so a plain lambda throws in resolveType; Forge's bus also reads
        // the type of a plain lambda.
        this.addListener(EventPriority.NORMAL, false, resolveType(consumer), consumer);
    }

    @Override
    public <T extends Event> void addListener(EventPriority priority, Listener<T> consumer)
    {
        this.addListener(priority, false, consumer);
    }

    @Override
    public <T extends Event> void addListener(EventPriority priority, boolean receiveCancelled, Listener<T> consumer)
    {
        this.addListener(priority, receiveCancelled, resolveType(consumer), consumer);
    }

    @Override
    public <T extends Event> void addListener(Class<T> eventType, Consumer<T> consumer)
    {
        this.addListener(EventPriority.NORMAL, false, eventType, consumer);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(EventPriority priority, boolean receiveCancelled, Class<T> eventType, Consumer<T> consumer)
    {
        // No check on the event type here; Forge's bus refuses a GenericEvent type through
        // addListener and wants addGenericListener, which this stub lacks.
        this.add(new ListenerEntry(consumer, eventType, priority, receiveCancelled, (Consumer<Event>) consumer, consumer.toString()));
    }

    /**
     * The event type of a listener: from the serialized form of a lambda or method reference, or
     * from the Consumer type argument of a class that implements Consumer.
     */
    @SuppressWarnings("unchecked")
    public static <T> Class<T> resolveType(Consumer<?> consumer)
    {
        Class<?> clazz = consumer.getClass();
        try
        {
            Method writeReplace = clazz.getDeclaredMethod("writeReplace");
            writeReplace.setAccessible(true);
            Object replaced = writeReplace.invoke(consumer);
            if (replaced instanceof SerializedLambda lambda)
            {
                org.objectweb.asm.Type[] arguments = org.objectweb.asm.Type.getArgumentTypes(lambda.getInstantiatedMethodType());
                return (Class<T>) Class.forName(arguments[0].getClassName(), false, clazz.getClassLoader());
            }
        }
        catch (NoSuchMethodException ignored)
        {
        }
        catch (ReflectiveOperationException e)
        {
            throw new IllegalArgumentException("Cannot read the event type of listener " + consumer, e);
        }
        for (Class<?> c = clazz; c != null; c = c.getSuperclass())
        {
            for (Type itf : c.getGenericInterfaces())
            {
                if (itf instanceof ParameterizedType p && p.getRawType() == Consumer.class && p.getActualTypeArguments()[0] instanceof Class<?> arg)
                {
                    return (Class<T>) arg;
                }
            }
        }
        throw new IllegalArgumentException("Cannot read the event type of listener " + consumer + "; pass the event class explicitly");
    }

    private synchronized void add(ListenerEntry entry)
    {
        this.listeners.add(entry);
        this.byEventType.clear();
    }

    @Override
    public synchronized void unregister(Object object)
    {
        if (this.listeners.removeIf(entry -> entry.owner == object))
        {
            this.byEventType.clear();
        }
    }

    /**
     * Matches only on the event class; for a GenericEvent, Forge's bus also filters listeners by
     * the type argument, which this stub never does, so every GenericEvent listener of a matching
     * class runs.
     */
    private List<ListenerEntry> listenersFor(Class<?> eventType)
    {
        List<ListenerEntry> found = this.byEventType.get(eventType);
        if (found == null)
        {
            synchronized (this)
            {
                found = new ArrayList<>();
                for (ListenerEntry entry : this.listeners)
                {
                    if (entry.eventType.isAssignableFrom(eventType))
                    {
                        found.add(entry);
                    }
                }
                found.sort(Comparator.comparing((ListenerEntry e) -> e.priority).thenComparingLong(e -> e.order));
                this.byEventType.put(eventType, found);
            }
        }
        return found;
    }

    @Override
    public boolean post(Event event)
    {
        for (ListenerEntry entry : this.listenersFor(event.getClass()))
        {
            if (event.isCanceled() && !entry.receiveCanceled)
            {
                continue;
            }
            event.setPhase(entry.priority);
            entry.call.accept(event);
        }
        return event.isCancelable() && event.isCanceled();
    }

    /**
     * Empty in this stub, so posting works whether or not start was called; a Forge bus built as
     * shut down posts nothing until start.
     */
    @Override
    public void start()
    {
    }

    @Override
    public String toString()
    {
        return "EventBus[" + this.name + ", " + this.listeners.size() + " listeners]";
    }

    private static final class ListenerEntry
    {
        final Object owner;
        final Class<?> eventType;
        final EventPriority priority;
        final boolean receiveCanceled;
        final Consumer<Event> call;
        final String description;
        final long order = ORDER.incrementAndGet();

        ListenerEntry(Object owner, Class<?> eventType, EventPriority priority, boolean receiveCanceled, Consumer<Event> call, String description)
        {
            this.owner = owner;
            this.eventType = eventType;
            this.priority = priority;
            this.receiveCanceled = receiveCanceled;
            this.call = call;
            this.description = description;
        }

        @Override
        public String toString()
        {
            return this.description;
        }
    }
}
