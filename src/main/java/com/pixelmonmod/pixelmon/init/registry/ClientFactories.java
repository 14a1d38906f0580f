/*
 * Builds hook entities on the client from spawn packets, tying each hook to the player whose UUID
 * the packet carries.
 */
package com.pixelmonmod.pixelmon.init.registry;

import com.pixelmonmod.pixelmon.entities.projectiles.HookEntity;

import java.util.UUID;
import java.util.function.BiFunction;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.packets.SpawnEntity;

public class ClientFactories {

    public static final BiFunction<SpawnEntity, Level, HookEntity> HOOK_FACTORY = (spawnEntity, world) -> {
        // The UUID is the only value read from the packet's extra data; the hook's position comes
        // from the packet's own coordinates.
        UUID id = spawnEntity.getAdditionalData().m_130259_();
        ClientLevel clientLevel = Minecraft.m_91087_().f_91073_;
        Player player = clientLevel == null ? null : clientLevel.m_46003_(id);
        // Null comes back when no client level is loaded or no player in it has that UUID, so no
        // hook is built for that packet.
        if (player == null) {
            return null;
        }
        return new HookEntity(clientLevel, player, spawnEntity.getPosX(), spawnEntity.getPosY(), spawnEntity.getPosZ());
    };
}
