/*
 * Defines item tag keys under the pixelmon namespace, currently one for items with no head render.
 * Two helpers build item tag keys, one from a plain string and one from a resource location.
 */
package com.pixelmonmod.pixelmon.init.registry;

import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

public class PixelmonItemTags {

    public static final TagKey<Item> NO_HEAD_RENDER = create(ResourceLocationHelper.of("pixelmon", "no_head_render"));

    /**
     * A string with no colon gets the minecraft namespace, so "foo" becomes minecraft:foo.
     */
    private static TagKey<Item> bind(String key) {
        return TagKey.m_203882_(Registries.f_256913_, new ResourceLocation(key));
    }

    public static TagKey<Item> create(ResourceLocation name) {
        return TagKey.m_203882_(Registries.f_256913_, name);
    }

    public static void bootstrap() {}
}
