// Stand-in for Mixin's callback info: plain (what an injected callback gets; cancel marks the target call cancelled).
package org.spongepowered.asm.mixin.injection.callback;

public class CallbackInfo
{
    private final String name;
    private final boolean cancellable;
    private boolean cancelled;

    public CallbackInfo(String name, boolean cancellable)
    {
        this.name = name;
        this.cancellable = cancellable;
    }

    public String getId()
    {
        return this.name;
    }

    public boolean isCancellable()
    {
        return this.cancellable;
    }

    public boolean isCancelled()
    {
        return this.cancelled;
    }

    public void cancel()
    {
        if (!this.cancellable)
        {
            throw new IllegalStateException("The call " + this.name + " is not cancellable");
        }
        this.cancelled = true;
    }
}
