/*
 * Lets anything watching a battle receive HP changes, chat messages and packets. Every path ends
 * in sendPacket or sendBattleMessage(Component), and both deliver only when getPlayer returns a
 * player; because getPlayer defaults to null, an implementer that does not override it receives
 * nothing.
 */
package com.pixelmonmod.pixelmon.battles.controller;

import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.tasks.HPUpdateTask;
import com.pixelmonmod.pixelmon.comm.ChatHandler;
import com.pixelmonmod.pixelmon.comm.data.PixelmonPacket;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.Nullable;

public interface BattleViewer {
    @Nullable
    default ServerPlayer getPlayer() {
        return null;
    }

    @Nullable
    Entity getEntity();

    default void sendDamagePacket(PixelmonWrapper user, int damage) {
        // Damage travels as a negative HP delta: 30 damage becomes an HPUpdateTask with -30, while
        // a heal passes its amount unchanged.
        this.sendPacket(new HPUpdateTask(user, -damage));
    }

    default void sendHealPacket(PixelmonWrapper target, int amount) {
        this.sendPacket(new HPUpdateTask(target, amount));
    }

    default void sendBattleMessage(String message) {
        this.sendBattleMessage(Component.m_237115_(message));
    }

    default void sendBattleMessage(String message, Object... args) {
        this.sendBattleMessage(Component.m_237110_(message, args));
    }

    default void sendBattleMessage(Component message) {
        ServerPlayer player = this.getPlayer();
        if (player != null) {
            ChatHandler.sendBattleMessage(player, message);
        }

    }

    default void sendPacket(PixelmonPacket packet) {
        ServerPlayer player = this.getPlayer();
        if (player != null) {
            NetworkHelper.sendPacket(player, packet);
        }

    }
}
