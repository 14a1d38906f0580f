/*
 * Routes Pixelmon packets through the mod's Forge channel to one player, players near a point, a
 * dimension, entity trackers, everyone, or the server. Each send goes through Pixelmon.network
 * with a PacketDistributor target. When Pixelmon.LOG_PACKETS is set it then logs the message's
 * simple class name. The overloads that take the same arguments in swapped order behave alike
 * apart from the null-player guard.
 */
package com.pixelmonmod.pixelmon.api.util.helpers;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.comm.data.PixelmonPacket;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.Packet;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.PacketDistributor;

public class NetworkHelper {
   /**
    * A null player makes this a no-op: nothing is sent and nothing is logged.
    */
   public static void sendPacket(PixelmonPacket message, ServerPlayer playerEntity) {
      if (playerEntity == null) {
         return;
      }

      Pixelmon.network.send(PacketDistributor.PLAYER.with(() -> playerEntity), message);
      if (Pixelmon.LOG_PACKETS) {
         Pixelmon.LOGGER.info("Packet sent: " + message.getClass().getSimpleName());
      }
   }

   /**
    * Same send as the overload above but without the null-player check, so the player is handed
    * straight to the distributor.
    */
   public static void sendPacket(ServerPlayer playerEntity, PixelmonPacket message) {
      Pixelmon.network.send(PacketDistributor.PLAYER.with(() -> playerEntity), message);
      if (Pixelmon.LOG_PACKETS) {
         Pixelmon.LOGGER.info("Packet sent: " + message.getClass().getSimpleName());
      }
   }

   /**
    * Delivery targets whoever PacketDistributor.NEAR accepts for the given TargetPoint's position,
    * radius and dimension.
    */
   public static void sendNearbyPacket(PixelmonPacket message, PacketDistributor.TargetPoint targetPoint) {
      Pixelmon.network.send(PacketDistributor.NEAR.with(() -> targetPoint), message);
      if (Pixelmon.LOG_PACKETS) {
         Pixelmon.LOGGER.info("Packet sent: " + message.getClass().getSimpleName());
      }
   }

   public static void sendNearbyPacket(PacketDistributor.TargetPoint targetPoint, PixelmonPacket message) {
      Pixelmon.network.send(PacketDistributor.NEAR.with(() -> targetPoint), message);
      if (Pixelmon.LOG_PACKETS) {
         Pixelmon.LOGGER.info("Packet sent: " + message.getClass().getSimpleName());
      }
   }

   /**
    * The dimension key is read lazily from world.m_46472_ when the distributor resolves the
    * target.
    */
   public static void sendToDimension(PixelmonPacket message, Level world) {
      Pixelmon.network.send(PacketDistributor.DIMENSION.with(world::m_46472_), message);
      if (Pixelmon.LOG_PACKETS) {
         Pixelmon.LOGGER.info("Packet sent: " + message.getClass().getSimpleName());
      }
   }

   /**
    * Reaches the players tracking this entity; Forge's TRACKING_ENTITY target does not include the
    * entity itself when it is a player.
    */
   public static void sendToAllTracking(PixelmonPacket message, Entity entity) {
      Pixelmon.network.send(PacketDistributor.TRACKING_ENTITY.with(() -> entity), message);
      if (Pixelmon.LOG_PACKETS) {
         Pixelmon.LOGGER.info("Packet sent: " + message.getClass().getSimpleName());
      }
   }

   public static void sendToAll(PixelmonPacket message) {
      // PacketDistributor.ALL needs no target, hence the supplier returning null.
      Pixelmon.network.send(PacketDistributor.ALL.with(() -> null), message);
      if (Pixelmon.LOG_PACKETS) {
         Pixelmon.LOGGER.info("Packet sent: " + message.getClass().getSimpleName());
      }
   }

   public static void sendToServer(PixelmonPacket message) {
      // Sending is skipped, and nothing is logged, while the client's f_91074_ player is null.
      if (Minecraft.m_91087_().f_91074_ != null) {
         Pixelmon.network.sendToServer(message);
         if (Pixelmon.LOG_PACKETS) {
            Pixelmon.LOGGER.info("Packet sent: " + message.getClass().getSimpleName());
         }
      }
   }

   /**
    * Wraps the message as a vanilla packet for the play-to-client direction so it can travel
    * through a vanilla connection; nothing is sent here.
    */
   public static Packet<?> toClientBoundVanillaPacket(PixelmonPacket message) {
      return Pixelmon.network.toVanillaPacket(message, NetworkDirection.PLAY_TO_CLIENT);
   }
}
