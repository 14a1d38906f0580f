// Stand-in for Forge's event bus API: plain (listener order; MONITOR runs last and should not change the event).
package net.minecraftforge.eventbus.api;

public enum EventPriority
{
    HIGHEST,
    HIGH,
    NORMAL,
    LOW,
    LOWEST,
    /**
     * Forge's EventPriority ends at LOWEST and has no MONITOR.
     */
    MONITOR
}
