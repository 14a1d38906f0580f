// Stand-in for Forge's event bus API: working (base event with cancellation, result and the phase it is in).
package net.minecraftforge.eventbus.api;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Event
{
    private static final Map<Class<?>, Boolean> CANCELABLE = new ConcurrentHashMap<>();
    private static final Map<Class<?>, Boolean> HAS_RESULT = new ConcurrentHashMap<>();

    private boolean canceled;
    private Result result = Result.DEFAULT;
    private EventPriority phase;

    public Event()
    {
    }

    /** True when this class or one of its superclasses carries {@link Cancelable}. */
    public boolean isCancelable()
    {
        return CANCELABLE.computeIfAbsent(this.getClass(), c -> hasAnnotation(c, Cancelable.class));
    }

    public boolean isCanceled()
    {
        return this.canceled;
    }

    public void setCanceled(boolean cancel)
    {
        if (!this.isCancelable())
        {
            throw new UnsupportedOperationException("Attempted to call Event#setCanceled() on a non-cancelable event of type: " + this.getClass().getCanonicalName());
        }
        this.canceled = cancel;
    }

    public boolean hasResult()
    {
        return HAS_RESULT.computeIfAbsent(this.getClass(), c -> hasAnnotation(c, HasResult.class));
    }

    public Result getResult()
    {
        return this.result;
    }

    public void setResult(Result value)
    {
        this.result = value;
    }

    public EventPriority getPhase()
    {
        return this.phase;
    }

    /**
     * Takes any value, including an earlier phase; Forge's Event rejects a phase that does not
     * come after the current one.
     */
    public void setPhase(EventPriority value)
    {
        this.phase = value;
    }

    private static boolean hasAnnotation(Class<?> type, Class<? extends java.lang.annotation.Annotation> annotation)
    {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass())
        {
            if (c.isAnnotationPresent(annotation))
            {
                return true;
            }
        }
        return false;
    }

    public enum Result
    {
        DENY,
        DEFAULT,
        ALLOW
    }
}
