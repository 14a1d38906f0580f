package com.pixelmonmod.pixelmon.listener;

import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * A player riding a Pokémon takes no fall damage; the landing is the Pokémon's.
 */
public class PlayerFallListener {

    @SubscribeEvent
    public static void onPlayerFall(LivingFallEvent event) {
        // Only players are covered; a Pokémon's own fall is left to the game. Cancelling drops the
        // whole fall event, damage included.
        if (event.getEntity() instanceof Player && event.getEntity().m_20202_() instanceof PixelmonEntity) {
            event.setCanceled(true);
        }
    }
}
