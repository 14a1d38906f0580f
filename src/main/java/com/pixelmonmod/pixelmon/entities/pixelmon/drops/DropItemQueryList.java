package com.pixelmonmod.pixelmon.entities.pixelmon.drops;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.util.helpers.DropItemHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.comm.packetHandlers.itemDrops.ItemDropMode;
import com.pixelmonmod.pixelmon.comm.packetHandlers.itemDrops.ItemDropPacket;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.phys.Vec3;

/**
 * Drops waiting on a player's drop screen: the player takes them one by one, all at once, or
 * leaves them on the ground where the Pokémon was.
 */
public class DropItemQueryList {
    /**
     * One pending query per player UUID. All access synchronizes on this map, since a HashMap is
     * not thread-safe.
     */
    private static final Map<UUID, Query> QUERIES = Maps.newHashMap();

    /**
     * Opens the drop screen for the player with these drops.
     */
    public static void register(ServerPlayer player, Vec3 position, ItemDropMode mode, List<DroppedItem> drops) {
        Query old;
        synchronized (QUERIES) {
            // The list is copied, so taking items never changes the caller's list.
            old = QUERIES.put(player.m_20148_(), new Query(position, Lists.newArrayList(drops)));
        }
        // The earlier query is dropped outside the lock, after it has been replaced.
        if (old != null) {
            // Whatever was left of an earlier screen falls where that Pokémon was.
            drop(player, old);
        }
        NetworkHelper.sendPacket(new ItemDropPacket(mode, drops), player);
    }

    public static void takeAllItems(ServerPlayer player) {
        // The query leaves the map before anything is given, so no other call can hand out the
        // same items again.
        Query query = remove(player);
        if (query != null) {
            for (DroppedItem item : query.items) {
                DropItemHelper.giveItemStack(player, item.item, false);
            }
        }
    }

    /**
     * The drop screen's Drop All: the items fall where the Pokémon was, or are gone when the drops
     * config deletes unwanted drops.
     */
    public static void dropAllItems(ServerPlayer player) {
        Query query = remove(player);
        // With isDeleteUnwantedDrops on, the removed items are not spawned and are gone.
        if (query != null && !PixelmonConfigProxy.getDrops().isDeleteUnwantedDrops()) {
            drop(player, query);
        }
    }

    public static void takeItem(ServerPlayer player, int id) {
        synchronized (QUERIES) {
            Query query = QUERIES.get(player.m_20148_());
            if (query == null) {
                return;
            }
            // Every item with this id is given, duplicates included. The items are given while the
            // lock is held.
            query.items.removeIf(item -> {
                if (item.id == id) {
                    DropItemHelper.giveItemStack(player, item.item, false);
                    return true;
                }
                return false;
            });
            // An emptied query is removed so that nothing is left for a later register to drop.
            if (query.items.isEmpty()) {
                QUERIES.remove(player.m_20148_());
            }
        }
    }

    private static Query remove(ServerPlayer player) {
        synchronized (QUERIES) {
            return QUERIES.remove(player.m_20148_());
        }
    }

    private static void drop(ServerPlayer player, Query query) {
        for (DroppedItem item : query.items) {
            // Spawned in the player's current level at the position saved with the query.
            player.m_9236_().m_7967_(new ItemEntity(player.m_9236_(), query.position.f_82479_, query.position.f_82480_, query.position.f_82481_, item.item));
        }
    }

    private record Query(Vec3 position, List<DroppedItem> items) {
    }
}
