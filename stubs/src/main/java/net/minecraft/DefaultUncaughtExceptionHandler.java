// Stand-in for Minecraft's DefaultUncaughtExceptionHandler: working (logs what a thread dies of).
package net.minecraft;

import org.slf4j.Logger;

public class DefaultUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler
{
    private final Logger f_131794_;

    public DefaultUncaughtExceptionHandler(Logger logger)
    {
        this.f_131794_ = logger;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable error)
    {
        // Ignores thread; Minecraft also logs its name.
        this.f_131794_.error("Caught previously unhandled exception :", error);
    }
}
