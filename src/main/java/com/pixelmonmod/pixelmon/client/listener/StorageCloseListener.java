/*
 * Handles a player closing a Pokémon storage on the server side. It acts only when the storage is
 * a PC belonging to someone other than the closer, and that owner is not on the server's player
 * list. In that case it queues a save of the PC on the save scheduler's executor and then drops
 * the PC from the storage cache. The save runs later through the captured pc reference, while the
 * cache invalidation happens right away.
 */
package com.pixelmonmod.pixelmon.client.listener;

import com.pixelmonmod.pixelmon.api.storage.PCStorage;
import com.pixelmonmod.pixelmon.api.storage.PokemonStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.storage.event.PlayerCloseStorageEvent;

import java.util.Objects;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.server.ServerLifecycleHooks;

@Mod.EventBusSubscriber(
        modid = "pixelmon",
        bus = Mod.EventBusSubscriber.Bus.FORGE
)
public class StorageCloseListener {
    public StorageCloseListener() {
    }

    @SubscribeEvent
    public static void onCloseStorage(PlayerCloseStorageEvent event) {
        PokemonStorage storage = event.getStorage();
        if (storage instanceof PCStorage) {
            PCStorage pc = (PCStorage)storage;
            // Someone else's PC whose owner is offline: save it and drop it from the cache
            if (!Objects.equals(pc.getPlayerUUID(), event.getPlayer().m_20148_())) {
                // The lookup is by the PC owner's UUID, not the closer's, and gives null when the
                // owner is not connected.
                ServerPlayer player = ServerLifecycleHooks.getCurrentServer().m_6846_().m_11259_(pc.getPlayerUUID());
                if (player == null) {
                    StorageProxy.getSaveScheduler().getScheduler().execute(() -> {
                        StorageProxy.getSaveScheduler().save(pc);
                    });
                    StorageProxy.invalidateCache(pc);
                }
            }
        }

    }
}
