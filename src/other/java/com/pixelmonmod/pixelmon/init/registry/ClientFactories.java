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
import net.minecraftforge.network.PlayMessages;

public class ClientFactories {

    public static final BiFunction<PlayMessages.SpawnEntity, Level, HookEntity> HOOK_FACTORY = (spawnEntity, world) -> {
        // The spawn data is read from its start, so the server must write the owning player's UUID
        // first.
        UUID uuid = spawnEntity.getAdditionalData().m_130259_();
        ClientLevel level = Minecraft.m_91087_().f_91073_;
        // If there is no client level, or no player matches the UUID, null is returned and no hook
        // is built. Otherwise the hook is created at the packet's x, y and z.
        if (level == null) {
            return null;
        } else {
            Player player = level.m_46003_(uuid);
            return player == null ? null : new HookEntity(level, player, spawnEntity.getPosX(), spawnEntity.getPosY(), spawnEntity.getPosZ());
        }
    };
}
