package com.pixelmonmod.api.loader;

import java.util.HashMap;
import java.util.Map;

/**
 * Named locks that hold back data syncing: while a context is acquired, {@link #park(String)}
 * blocks until it is released or its timeout runs out. A context that was never acquired does not
 * block.
 */
public class DataSyncLock {
    private static final Object MONITOR = new Object();
    /** context -> deadline in System.currentTimeMillis() terms */
    private static final Map<String, Long> LOCKS = new HashMap<>();

    /**
     * Locks the context for at most timeoutMillis (a timeout of 0 or less means until released).
     */
    public static void acquire(String context, long timeoutMillis) {
        synchronized (MONITOR) {
            // Acquiring again replaces the old deadline. A timeout of zero or less stores
            // Long.MAX_VALUE, so the lock then never times out on its own.
            LOCKS.put(context, timeoutMillis <= 0 ? Long.MAX_VALUE : System.currentTimeMillis() + timeoutMillis);
            // Waiting parkers wake up to re-read the deadline.
            MONITOR.notifyAll();
        }
    }

    public static void release(String context) {
        synchronized (MONITOR) {
            LOCKS.remove(context);
            MONITOR.notifyAll();
        }
    }

    public static boolean isLocked(String context) {
        synchronized (MONITOR) {
            Long deadline = LOCKS.get(context);
            if (deadline == null) {
                return false;
            }
            // Expired entries are removed here on read, not when they expire.
            if (deadline <= System.currentTimeMillis()) {
                LOCKS.remove(context);
                return false;
            }
            return true;
        }
    }

    /**
     * Waits while the context is locked.
     */
    public static void park(String context) {
        synchronized (MONITOR) {
            while (true) {
                Long deadline = LOCKS.get(context);
                if (deadline == null) {
                    return;
                }
                long remaining = deadline - System.currentTimeMillis();
                if (remaining <= 0) {
                    LOCKS.remove(context);
                    return;
                }
                try {
                    // Each wait lasts at most one second, so the deadline is rechecked even
                    // without a notify, and a spurious wakeup only loops again.
                    MONITOR.wait(Math.min(remaining, 1000L));
                } catch (InterruptedException e) {
                    // The interrupt flag is restored, and park returns as if the context were
                    // unlocked.
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }
}
