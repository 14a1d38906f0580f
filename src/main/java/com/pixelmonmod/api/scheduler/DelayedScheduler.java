package com.pixelmonmod.api.scheduler;

import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

/**
 * Runs work after a delay on a daemon scheduler thread. The returned future completes (on that
 * thread) once the work has run, or exceptionally if it threw.
 */
public class DelayedScheduler {
    /**
     * One daemon thread, so tasks run one at a time and a slow one delays the rest. A pending task
     * never keeps the JVM alive.
     */
    private static final ScheduledExecutorService EXECUTOR = Executors.newScheduledThreadPool(1,
            new ThreadFactoryBuilder().setDaemon(true).setNameFormat("pixelmon_delayed_scheduler_%d").build());

    public static CompletableFuture<Void> schedule(Runnable runnable, long delay, TimeUnit unit) {
        return schedule(() -> {
            runnable.run();
            // The Runnable form completes its future with null.
            return null;
        }, delay, unit);
    }

    public static <T> CompletableFuture<T> schedule(Supplier<T> supplier, long delay, TimeUnit unit) {
        CompletableFuture<T> future = new CompletableFuture<>();
        EXECUTOR.schedule(() -> {
            // Catching everything means the returned future always completes. Otherwise a task
            // that threw would leave it pending forever.
            try {
                future.complete(supplier.get());
            } catch (Throwable t) {
                future.completeExceptionally(t);
            }
        }, Math.max(0, delay), unit);
        return future;
    }
}
