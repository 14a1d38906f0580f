// Stand-in for Forge's capability manager: working (one Capability per type name).
package net.minecraftforge.common.capabilities;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class CapabilityManager
{
    private static final Map<String, Capability<?>> CAPABILITIES = new ConcurrentHashMap<>();

    private CapabilityManager()
    {
    }

    public static <T> Capability<T> get(CapabilityToken<T> type)
    {
        return get(type.getType());
    }

    @SuppressWarnings("unchecked")
    static <T> Capability<T> get(String name)
    {
        return (Capability<T>) CAPABILITIES.computeIfAbsent(name, Capability::new);
    }
}
