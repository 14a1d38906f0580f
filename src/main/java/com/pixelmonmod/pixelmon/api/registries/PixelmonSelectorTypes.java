package com.pixelmonmod.pixelmon.api.registries;

import com.pixelmonmod.pixelmon.api.selector.SelectorType;
import com.pixelmonmod.pixelmon.api.selector.type.ConstantSelector;
import com.pixelmonmod.pixelmon.api.selector.type.UniformlyRandomSelector;
import com.pixelmonmod.pixelmon.api.selector.type.WeightedRandomSelector;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

import java.util.function.Supplier;

/**
 * The selector types PixelmonRegistry registers (pixelmon:constant, pixelmon:uniformly_random,
 * pixelmon:weighted_random). The constants are the registered instances, looked up when this class
 * is first used (after registration); before the registry exists a fresh type of the same kind is
 * used instead.
 */
public class PixelmonSelectorTypes {
    /**
     * These finals are set once, when the class is first used. If that happens before
     * registration, the fallback is kept for good, not the registered instance.
     */
    public static final SelectorType<?> CONSTANT = lookup("constant", () -> SelectorType.<Object>of(ConstantSelector::codec));
    public static final SelectorType<?> UNIFORMLY_RANDOM = lookup("uniformly_random", () -> SelectorType.<Object>of(UniformlyRandomSelector::codec));
    public static final SelectorType<?> WEIGHTED_RANDOM = lookup("weighted_random", () -> SelectorType.<Object>of(WeightedRandomSelector::codec));

    /**
     * Returns the registered instance for pixelmon:id, or a new type of the same kind.
     */
    private static SelectorType<?> lookup(String id, Supplier<SelectorType<?>> fallback) {
        try {
            if (PixelmonRegistry.getSelectorTypes() != null) {
                SelectorType<?> type = PixelmonRegistry.getSelectorTypes().getValue(ResourceLocationHelper.pixelmon(id));
                if (type != null) {
                    return type;
                }
            }
        } catch (RuntimeException ignored) {
            // registry not ready
        }
        // Reached when the registry is null, the id is not registered, or the lookup threw.
        return fallback.get();
    }
}
