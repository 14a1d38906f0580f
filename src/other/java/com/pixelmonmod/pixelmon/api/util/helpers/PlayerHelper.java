/*
 * Server-side player lookups: a permission check and finding an online player by UUID. Both read
 * the running server from ServerLifecycleHooks, so they need a server to be running.
 */
package com.pixelmonmod.pixelmon.api.util.helpers;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.ServerOpListEntry;
import net.minecraftforge.server.ServerLifecycleHooks;

public class PlayerHelper {
   public static boolean hasPermission(ServerPlayer player, String nodeName) {
      // When m_129792_ holds, the answer is a permission-level check at level 2; otherwise it is
      // only whether the player's m_36316_ profile has an op-list entry.
      if (ServerLifecycleHooks.getCurrentServer().m_129792_()) {
         return player.m_20310_(2);
      } else {
         MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
         ServerOpListEntry entry = (ServerOpListEntry)server.m_6846_().m_11307_().m_11388_(player.m_36316_());
         return entry != null;
      }
   }

   /**
    * Empty when no player with that UUID is in the server's player list.
    */
   public static Optional<ServerPlayer> getPlayer(UUID uuid) {
      return Optional.ofNullable(ServerLifecycleHooks.getCurrentServer().m_6846_().m_11259_(uuid));
   }
}
