// Stand-in for Forge's DistExecutor: working (runs the code given for the distribution in FMLEnvironment.dist).
package net.minecraftforge.fml;

import java.io.Serializable;
import java.util.concurrent.Callable;
import java.util.function.Supplier;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;

public final class DistExecutor
{
    private DistExecutor()
    {
    }

    /**
     * No check on the supplier; in development Forge requires the safe variants to get a method
     * reference and throws otherwise.
     */
    public static void safeRunWhenOn(Dist dist, Supplier<SafeRunnable> toRun)
    {
        if (FMLEnvironment.dist == dist)
        {
            toRun.get().run();
        }
    }

    public static void unsafeRunWhenOn(Dist dist, Supplier<Runnable> toRun)
    {
        if (FMLEnvironment.dist == dist)
        {
            toRun.get().run();
        }
    }

    public static <T> T safeCallWhenOn(Dist dist, Supplier<SafeCallable<T>> toRun)
    {
        return FMLEnvironment.dist == dist ? call(toRun.get()) : null;
    }

    public static <T> T unsafeCallWhenOn(Dist dist, Supplier<Callable<T>> toRun)
    {
        return FMLEnvironment.dist == dist ? call(toRun.get()) : null;
    }

    public static <T> T safeRunForDist(Supplier<SafeSupplier<T>> clientTarget, Supplier<SafeSupplier<T>> serverTarget)
    {
        return FMLEnvironment.dist == Dist.CLIENT ? clientTarget.get().get() : serverTarget.get().get();
    }

    public static <T> T unsafeRunForDist(Supplier<Supplier<T>> clientTarget, Supplier<Supplier<T>> serverTarget)
    {
        return FMLEnvironment.dist == Dist.CLIENT ? clientTarget.get().get() : serverTarget.get().get();
    }

    public static <T> T runForDist(Supplier<Supplier<T>> clientTarget, Supplier<Supplier<T>> serverTarget)
    {
        return unsafeRunForDist(clientTarget, serverTarget);
    }

    private static <T> T call(Callable<T> callable)
    {
        try
        {
            return callable.call();
        }
        catch (RuntimeException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }

    public interface SafeRunnable extends Runnable, Serializable
    {
    }

    public interface SafeSupplier<T> extends Supplier<T>, Serializable
    {
    }

    public interface SafeCallable<T> extends Callable<T>, Serializable
    {
    }
}
