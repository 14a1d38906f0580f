/*
 * Turns a biome id into a translatable chat component built from its namespace and path, e.g.
 * minecraft:plains gives the key biome.minecraft.plains.
 */
package com.pixelmonmod.pixelmon.api.util.helpers;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;

public class BiomeHelper {

    /**
     * @return the biome's name, from the key "biome.namespace.path"
     */
    public static MutableComponent getLocalizedBiomeName(ResourceLocation biome) {
        return Component.m_237115_("biome." + biome.m_135827_() + "." + biome.m_135815_());
    }
}
