package com.pixelmonmod.pixelmon.client.listener;

import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;

import java.util.Locale;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;

/**
 * Finds the texture of a PC box wallpaper by the name the box stores.
 */
public class WallpapersListener {
    public static final String DEFAULT_WALLPAPER = "default";

    public static ResourceLocation getWallpaper(@Nullable String wallpaper) {
        String name = wallpaper == null || wallpaper.isEmpty() ? DEFAULT_WALLPAPER : wallpaper.toLowerCase(Locale.ROOT);
        return ResourceLocationHelper.of("pixelmon", "textures/gui/pc/wallpapers/" + name + ".png");
    }
}
