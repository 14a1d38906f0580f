/*
 * Records on the client which party Pokémon currently have an entity in the client level, keyed by
 * Pokémon UUID. When a PixelmonEntity joins that level, its UUID is compared against the six party
 * slots, and on a match its numeric entity id is stored. isInWorld first drops every entry whose
 * id no longer resolves in the given level and then checks the UUID. getEntityInWorld does no
 * pruning, so it can return null for a stale id.
 */
package com.pixelmonmod.pixelmon.client.listener;

import com.google.common.collect.Maps;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(
        modid = "pixelmon",
        value = {Dist.CLIENT}
)
public class SendoutListener {
    // Written from the join event and pruned inside isInWorld; it is a concurrent map, so entries
    // can be removed while being iterated.
    static Map<UUID, Integer> map = Maps.newConcurrentMap();

    public SendoutListener() {
    }

    @SubscribeEvent
    public static void onEntityJoinWorld(EntityJoinLevelEvent event) {
        // Entities joining any level other than the one held by Minecraft.m_91087_().f_91073_ are
        // ignored.
        if (event.getEntity() instanceof PixelmonEntity && event.getLevel() == Minecraft.m_91087_().f_91073_) {
            PixelmonEntity pixelmon = (PixelmonEntity)event.getEntity();
            PlayerPartyStorage pps = ClientStorageManager.party();

            for(int i = 0; i < 6; ++i) {
                Pokemon p = pps.get(i);
                if (p != null && p.getUUID().equals(pixelmon.m_20148_())) {
                    // A later join of the same UUID overwrites the old entity id.
                    map.put(pixelmon.m_20148_(), pixelmon.m_19879_());
                }
            }

        }
    }

    public static boolean isInWorld(UUID uuid, Level world) {
        // Removing through the values view deletes whole entries, including ones for other UUIDs.
        map.values().removeIf((id) -> world.m_6815_(id) == null);
        if (map.containsKey(uuid)) {
            int entityID = map.get(uuid);
            return world.m_6815_(entityID) != null;
        } else {
            return false;
        }
    }

    public static PixelmonEntity getEntityInWorld(UUID uuid, Level world) {
        if (map.containsKey(uuid)) {
            int entityID = map.get(uuid);
            return (PixelmonEntity)world.m_6815_(entityID);
        } else {
            return null;
        }
    }
}
