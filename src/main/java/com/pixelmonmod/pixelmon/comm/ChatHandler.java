package com.pixelmonmod.pixelmon.comm;

import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.battles.tasks.BattleMessagePacket;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

/**
 * Sends translated chat and battle messages to players.
 */
public class ChatHandler {

    public static MutableComponent getMessage(String key, Object... args) {
        return Component.m_237110_(key, args);
    }

    /**
     * Sends a translated chat line; anything that is not an entity able to read chat gets nothing.
     */
    public static void sendChat(Entity entity, String key, Object... args) {
        if (entity == null) {
            return;
        }
        // Entities that cannot read chat get nothing.
        entity.m_213846_(getMessage(key, args));
    }

    public static void sendChat(Entity entity, Component message) {
        if (entity == null) {
            return;
        }
        entity.m_213846_(message);
    }

    public static void sendBattleMessage(Entity entity, String key, Object... args) {
        // Same translated message as sendChat, but routed to the battle log.
        sendBattleMessage(entity, getMessage(key, args));
    }

    /**
     * Battle messages go to the player's battle log, not to the chat.
     */
    public static void sendBattleMessage(Entity entity, Component message) {
        // Only server players get the packet; any other entity, and null, is skipped with no
        // message.
        if (entity instanceof ServerPlayer) {
            NetworkHelper.sendPacket(new BattleMessagePacket(message), (ServerPlayer) entity);
        }
    }
}
