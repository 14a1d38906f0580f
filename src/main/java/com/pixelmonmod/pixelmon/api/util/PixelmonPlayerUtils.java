/*
 * Looks up a cached player profile by name without any remote lookup, returning null when the name
 * is not cached.
 */
package com.pixelmonmod.pixelmon.api.util;

import com.mojang.authlib.GameProfile;

import java.util.Locale;
import javax.annotation.Nullable;

import net.minecraft.server.players.GameProfileCache;

public class PixelmonPlayerUtils {

    @Nullable
    public static GameProfile getGameProfileNoLookup(GameProfileCache profileCache, String username) {
        // Lowercased with the root locale so the key does not depend on the default locale of the
        // running JVM.
        GameProfileCache.GameProfileInfo info = profileCache.f_10966_.get(username.toLowerCase(Locale.ROOT));
        return null != info ? info.m_11028_() : null;
    }
}
