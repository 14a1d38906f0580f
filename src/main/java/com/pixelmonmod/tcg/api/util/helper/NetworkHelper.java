/*
 * Wraps the TCG.network channel. It sends packets from the server to one player or to the players
 * near a block, sends from the client to the server, and turns a packet into a vanilla clientbound
 * packet.
 */
package com.pixelmonmod.tcg.api.util.helper;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.tcg.TCG;
import com.pixelmonmod.tcg.network.data.TCGPacket;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.Packet;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.PacketDistributor;

/**
 * Sends the card game's packets over its own channel, TCG.network.
 */
public class NetworkHelper {
    /**
     * How far from a block the players are that see what happens at it.
     */
    public static final double NEARBY_RANGE = 64;

    public static void sendPacket(TCGPacket message, ServerPlayer player) {
        // A null player gets nothing sent and nothing logged.
        if (player == null) {
            return;
        }
        TCG.network.send(message, PacketDistributor.PLAYER.with(() -> player));
        // Logging follows Pixelmon's packet-logging switch and happens only after the send.
        if (Pixelmon.LOG_PACKETS) {
            TCG.LOGGER.info("Packet sent: " + message.getClass().getSimpleName());
        }
    }

    public static void sendPacket(ServerPlayer player, TCGPacket message) {
        sendPacket(message, player);
    }

    /**
     * To every player in the block's level within NEARBY_RANGE of it.
     */
    public static void sendNearby(BlockEntity blockEntity, TCGPacket message) {
        // A block entity with no level has nowhere to send to, so nothing is sent.
        if (blockEntity.m_58904_() == null) {
            return;
        }
        BlockPos pos = blockEntity.m_58899_();
        // The target is the centre of the block, and the range is passed squared: 64 becomes 4096.
        // Only players in the block's own level are reached.
        TCG.network.send(message, PacketDistributor.NEAR.with(PacketDistributor.TargetPoint.p(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5,
                NEARBY_RANGE * NEARBY_RANGE, blockEntity.m_58904_().m_46472_())));
    }

    public static void sendToServer(TCGPacket message) {
        // Sends only when a client player exists; a call made before that is dropped.
        if (Minecraft.m_91087_().f_91074_ != null) {
            TCG.network.sendToServer(message);
        }
    }

    public static Packet<?> toClientBoundVanillaPacket(TCGPacket message) {
        return TCG.network.toVanillaPacket(message, NetworkDirection.PLAY_TO_CLIENT);
    }
}
