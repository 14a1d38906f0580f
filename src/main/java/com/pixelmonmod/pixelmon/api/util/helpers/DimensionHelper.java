package com.pixelmonmod.pixelmon.api.util.helpers;

import java.util.Optional;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.server.ServerLifecycleHooks;

public class DimensionHelper {

    public static ResourceKey<Level> getDimension(ResourceLocation location) {
        return ResourceKey.m_135785_(Registries.f_256858_, location);
    }

    /**
     * @param name a dimension id such as "minecraft:the_nether"
     * @return the loaded server level of that dimension
     */
    public static Optional<ServerLevel> getWorld(String name) {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null || name == null) {
            return Optional.empty();
        }
        // A dimension id without a namespace is read as "minecraft:". An id with characters a
        // ResourceLocation does not allow throws here, while a well-formed id whose dimension is
        // not loaded gives empty.
        return Optional.ofNullable(server.m_129880_(getDimension(new ResourceLocation(name))));
    }

    /**
     * Moves the player to the block position in the named dimension; nothing happens if that
     * dimension is not loaded.
     */
    public static void teleport(ServerPlayer player, String dimension, int x, int y, int z) {
        // Adding 0.5 puts the player at the block's horizontal centre, with y at its bottom; yaw
        // and pitch are kept.
        getWorld(dimension).ifPresent(level -> player.m_8999_(level, x + 0.5, y, z + 0.5, player.m_146908_(), player.m_146909_()));
    }
}
