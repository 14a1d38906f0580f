/*
 * Names the seven entries of the growth registry as resource keys, from extra-extra-small to
 * extra-extra-large, with one getter per key. The keys are built once when the class loads and
 * only identify entries. Each getter calls RegistryHelper.getHolder anew on every call rather than
 * keeping a holder.
 */
package com.pixelmonmod.pixelmon.api.registries;

import com.pixelmonmod.pixelmon.api.pokemon.growth.Growth;
import com.pixelmonmod.pixelmon.api.util.helpers.RegistryHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;

public class PixelmonGrowths {

    /**
     * Throws so the class, which holds only static keys and getters, is never instantiated, even
     * by reflection.
     */
    private PixelmonGrowths() {
        throw new UnsupportedOperationException("This class cannot be instantiated");
    }

    /**
     * Each key pairs PixelmonRegistry.GROWTH_REGISTRY with a path under
     * ResourceLocationHelper.pixelmon. The path string must match the registered entry's name
     * exactly for lookups to find it.
     */
    public static final ResourceKey<Growth> EXTRA_EXTRA_SMALL = ResourceKey.m_135785_(PixelmonRegistry.GROWTH_REGISTRY, ResourceLocationHelper.pixelmon("extra_extra_small"));
    public static final ResourceKey<Growth> EXTRA_SMALL = ResourceKey.m_135785_(PixelmonRegistry.GROWTH_REGISTRY, ResourceLocationHelper.pixelmon("extra_small"));
    public static final ResourceKey<Growth> SMALL = ResourceKey.m_135785_(PixelmonRegistry.GROWTH_REGISTRY, ResourceLocationHelper.pixelmon("small"));
    public static final ResourceKey<Growth> ORDINARY = ResourceKey.m_135785_(PixelmonRegistry.GROWTH_REGISTRY, ResourceLocationHelper.pixelmon("ordinary"));
    public static final ResourceKey<Growth> LARGE = ResourceKey.m_135785_(PixelmonRegistry.GROWTH_REGISTRY, ResourceLocationHelper.pixelmon("large"));
    public static final ResourceKey<Growth> EXTRA_LARGE = ResourceKey.m_135785_(PixelmonRegistry.GROWTH_REGISTRY, ResourceLocationHelper.pixelmon("extra_large"));
    public static final ResourceKey<Growth> EXTRA_EXTRA_LARGE = ResourceKey.m_135785_(PixelmonRegistry.GROWTH_REGISTRY, ResourceLocationHelper.pixelmon("extra_extra_large"));

    /**
     * Each getter passes its own key with the same registry: getXXS goes with EXTRA_EXTRA_SMALL,
     * getXS with EXTRA_SMALL, getXL with EXTRA_LARGE and getXXL with EXTRA_EXTRA_LARGE.
     */
    public static Holder<Growth> getXXS() {
        return RegistryHelper.getHolder(PixelmonRegistry.GROWTH_REGISTRY, EXTRA_EXTRA_SMALL);
    }

    public static Holder<Growth> getXS() {
        return RegistryHelper.getHolder(PixelmonRegistry.GROWTH_REGISTRY, EXTRA_SMALL);
    }

    public static Holder<Growth> getSmall() {
        return RegistryHelper.getHolder(PixelmonRegistry.GROWTH_REGISTRY, SMALL);
    }

    public static Holder<Growth> getOrdinary() {
        return RegistryHelper.getHolder(PixelmonRegistry.GROWTH_REGISTRY, ORDINARY);
    }

    public static Holder<Growth> getLarge() {
        return RegistryHelper.getHolder(PixelmonRegistry.GROWTH_REGISTRY, LARGE);
    }

    public static Holder<Growth> getXL() {
        return RegistryHelper.getHolder(PixelmonRegistry.GROWTH_REGISTRY, EXTRA_LARGE);
    }

    public static Holder<Growth> getXXL() {
        return RegistryHelper.getHolder(PixelmonRegistry.GROWTH_REGISTRY, EXTRA_EXTRA_LARGE);
    }

}
