/*
 * Wraps a fixed-size executor whose daemon threads carry the pool's name plus a counter, so
 * background tasks never keep the JVM alive at exit. Callers hand work to submit or execute, and
 * shutdown stops new work while tasks already queued still run.
 */
package com.pixelmonmod.pixelmon.api.util;

import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * A named pool of daemon threads for work off the server thread.
 */
public class ThreadPool {
    private final String name;
    private final ExecutorService executor;

    private ThreadPool(String name, int threads) {
        this.name = name;
        // A count below one becomes one thread, because a fixed pool needs at least one. Guava's
        // name format numbers threads from zero, e.g. "Name #0" and "Name #1".
        this.executor = Executors.newFixedThreadPool(Math.max(1, threads),
                new ThreadFactoryBuilder().setDaemon(true).setNameFormat(name + " #%d").build());
    }

    public static ThreadPool createNewThreadPool(String name, int threads) {
        return new ThreadPool(name, threads);
    }

    public String getName() {
        return this.name;
    }

    public Future<?> submit(Runnable runnable) {
        return this.executor.submit(runnable);
    }

    public <T> Future<T> submit(Callable<T> callable) {
        return this.executor.submit(callable);
    }

    public void execute(Runnable runnable) {
        this.executor.execute(runnable);
    }

    public void shutdown() {
        this.executor.shutdown();
    }

    public ExecutorService getExecutor() {
        return this.executor;
    }
}
