// Stand-in for Minecraft's client CommonListenerCookie: plain (what a client connection carries from configuration into play).
package net.minecraft.client.multiplayer;

import javax.annotation.Nullable;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.telemetry.WorldSessionTelemetryManager;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.flag.FeatureFlagSet;

public record CommonListenerCookie(GameProfile f_290628_, WorldSessionTelemetryManager f_290325_, RegistryAccess.Frozen f_290874_, FeatureFlagSet f_290608_, @Nullable String f_291373_, @Nullable ServerData f_290316_, @Nullable Screen f_290609_) {
}
