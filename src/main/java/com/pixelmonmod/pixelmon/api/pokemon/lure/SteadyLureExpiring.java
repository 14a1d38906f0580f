/*
 * Ages the party's lure by one tick per call, using a counter kept in the party's transient data
 * across calls. Each time the counter reaches a threshold taken from config, it resets and the
 * lure's stored value grows by the damage carried on a cancellable event. At 128 a second
 * cancellable event decides the outcome. If that event goes through, the lure is removed with a
 * sound and a message, and any casing stack is given to the player. If it is cancelled, the value
 * is held at 127.
 */
package com.pixelmonmod.pixelmon.api.pokemon.lure;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.events.lures.LureExpiredEvent;
import com.pixelmonmod.pixelmon.api.events.lures.LureExpiringEvent;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.util.helpers.DropItemHelper;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class SteadyLureExpiring implements LureExpiring {
    @Override
    public void tick(ServerPlayer player, PlayerPartyStorage party, ItemStack lure) {
        if (lure != null && lure.m_41720_() != Items.f_41852_) {
            if (lure.m_41782_() && lure.m_41783_().m_128471_("Unbreakable")) {
                return;
            }

            ++party.transientData.lureTick;
            // The threshold is the configured average divided by 128, so the 128 steps span about
            // that many calls at damage 1. For example, a setting of 12800 gives one step every
            // 100 calls.
            if (party.transientData.lureTick >= PixelmonConfigProxy.getItems().getAverageLureExpiryTicks() / 128) {
                party.transientData.lureTick = 0;
                LureExpiringEvent degradeEvent = new LureExpiringEvent(player);
                // A true result from post marks the event cancelled, and the step is then skipped.
                // The counter has already been reset, so the next step still needs a full
                // threshold of calls.
                if (!Pixelmon.EVENT_BUS.post(degradeEvent)) {
                    lure.m_41721_(lure.m_41773_() + degradeEvent.damage);
                    if (lure.m_41773_() >= 128) {
                        LureExpiredEvent expiredEvent = new LureExpiredEvent(player);
                        if (!Pixelmon.EVENT_BUS.post(expiredEvent)) {
                            player.f_19853_.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12032_, SoundSource.AMBIENT, 1.0F, 1.5F);
                            party.setLure(null);
                            player.m_213846_(Component.m_237115_("pixelmon.lure.expire"));
                            if (expiredEvent.casingStack != null && !expiredEvent.casingStack.m_41619_()) {
                                DropItemHelper.giveItemStack(player, expiredEvent.casingStack, false);
                            }

                            // Returning right after setLure(null) keeps the 127 clamp below from
                            // touching the removed stack.
                            return;
                        }

                        // Expiry was cancelled: keep the lure one step short of breaking
                        lure.m_41721_(127);
                    }
                }

            }
        }
    }
}
