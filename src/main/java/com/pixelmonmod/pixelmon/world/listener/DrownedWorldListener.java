package com.pixelmonmod.pixelmon.world.listener;

import com.pixelmonmod.pixelmon.world.dimension.drowned.DrownedWorld;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * The Drowned World's water is harsh: a survival player under water there loses air twice as fast
 * (the client shows warnings beside the air bar, see DrownedWorldClientListener).
 */
public class DrownedWorldListener {

    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        if (!(event.getEntity() instanceof Player player) || player.m_7500_() || player.m_9236_().f_46443_) {
            return;
        }
        // The check on air above zero keeps this extra drain from going below zero. The game's own
        // drain still runs, so this one per tick doubles the rate.
        if (DrownedWorld.is(player.m_9236_()) && player.m_5842_() && player.m_20146_() > 0) {
            player.m_20301_(player.m_20146_() - 1);
        }
    }
}
