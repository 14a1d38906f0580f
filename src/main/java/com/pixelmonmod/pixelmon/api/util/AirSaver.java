/*
 * Pins entities to a fixed int amount. lock records an entity with an amount, taken from m_20146_
 * when none is given. At the end of every server tick, each recorded entity is handed that amount
 * again through m_20301_. This repeats until unlock removes the entity or, for players, logging
 * out does. Entries are keyed by the entity's UUID, so locking the same entity twice replaces the
 * earlier amount.
 */
package com.pixelmonmod.pixelmon.api.util;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "pixelmon", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class AirSaver {

    /**
     * A ConcurrentHashMap, so lock, unlock and logout can add or remove entries while onTick
     * iterates, without a ConcurrentModificationException.
     */
    private static final Map<UUID, AirLock> AIR_LOCKS = new ConcurrentHashMap<>();

    public static void lock(LivingEntity entity) {
        lock(entity, entity.m_20146_());
    }

    public static void lock(LivingEntity entity, int air) {
        if (entity == null) {
            return;
        }
        AIR_LOCKS.put(entity.m_20148_(), new AirLock(entity, air));
    }

    public static void unlock(LivingEntity entity) {
        if (entity == null) {
            return;
        }
        AIR_LOCKS.remove(entity.m_20148_());
    }

    @SubscribeEvent
    public static void onTick(TickEvent.ServerTickEvent event) {
        // Only the END phase reapplies the amounts, so the reset happens once per tick, after that
        // tick's other updates.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        for(AirLock value : AIR_LOCKS.values()) {
            if (value.entity != null) {
                value.entity.m_20301_(value.startAir);
            }
        }
    }

    @SubscribeEvent
    public static void onQuit(PlayerEvent.PlayerLoggedOutEvent event) {
        // Drops the player's entry by UUID, so the entity object is neither kept nor reapplied
        // after logout.
        AIR_LOCKS.remove(event.getEntity().m_20148_());
    }

    record AirLock(LivingEntity entity, int startAir) {}
}
