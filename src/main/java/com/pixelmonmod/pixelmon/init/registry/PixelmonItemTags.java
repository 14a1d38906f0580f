/*
 * Defines item tag keys in the pixelmon namespace; the keys are created when the class is
 * initialized, and calling the empty bootstrap forces that.
 */
package com.pixelmonmod.pixelmon.init.registry;

import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

public class PixelmonItemTags
{
    /**
     * Items that should not be rendered as headwear.
     */
    public static final TagKey<Item> NO_HEAD_RENDER = create(ResourceLocationHelper.of("pixelmon", "no_head_render"));
    public static final TagKey<Item> POKEBAG_BLACKLIST = create(ResourceLocationHelper.of("pixelmon", "pokebag_blacklist"));
    public static final TagKey<Item> POKE_BALL_BASES = create(ResourceLocationHelper.of("pixelmon", "pokeball_bases"));
    public static final TagKey<Item> HEALING_ITEMS = create(ResourceLocationHelper.of("pixelmon", "healing_items"));

    private static TagKey<Item> bind(String key)
    {
        return TagKey.m_203882_(Registries.f_256913_, new ResourceLocation(key));
    }

    /**
     * Every constant above goes through here with a pixelmon-namespaced location and the registry
     * key Registries.f_256913_.
     */
    public static TagKey<Item> create(ResourceLocation name)
    {
        return TagKey.m_203882_(Registries.f_256913_, name);
    }

    /**
     * No body; a call only triggers the class's static initialization, which is when the tag keys
     * are built.
     */
    public static void bootstrap()
    {
    }
}
