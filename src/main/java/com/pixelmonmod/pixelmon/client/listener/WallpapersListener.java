package com.pixelmonmod.pixelmon.client.listener;

import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;

import java.util.List;
import java.util.Locale;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;

/**
 * Finds the texture of a PC box wallpaper by the name the box stores, and the wallpapers the
 * resources hold.
 */
public class WallpapersListener {
    public static final String DEFAULT_WALLPAPER = "default";
    private static final String FOLDER = "textures/gui/pc/wallpapers";

    /**
     * The names of the wallpaper textures (their path under the wallpapers folder, without
     * ".png"), in order.
     */
    public static List<String> getWallpapers() {
        // Only .png files in the "pixelmon" namespace count. The substring drops the folder, its
        // slash and the 4 characters of ".png", so "textures/gui/pc/wallpapers/blue.png" gives
        // "blue".
        return Minecraft.m_91087_().m_91098_().m_214159_(FOLDER, location -> location.m_135815_().endsWith(".png")).keySet().stream()
                .filter(location -> location.m_135827_().equals("pixelmon"))
                .map(location -> location.m_135815_().substring(FOLDER.length() + 1, location.m_135815_().length() - 4))
                .sorted().toList();
    }

    public static ResourceLocation getWallpaper(@Nullable String wallpaper) {
        // A null or empty name falls back to "default". Other names are lower-cased with the root
        // locale, so a stored "Blue" finds blue.png under any system locale.
        String name = wallpaper == null || wallpaper.isEmpty() ? DEFAULT_WALLPAPER : wallpaper.toLowerCase(Locale.ROOT);
        return ResourceLocationHelper.of("pixelmon", "textures/gui/pc/wallpapers/" + name + ".png");
    }
}
