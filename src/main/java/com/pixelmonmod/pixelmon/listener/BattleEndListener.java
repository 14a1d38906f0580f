/*
 * When a battle ends, stores the controller's battleLog as the last battle on the party of each
 * player listed in the event.
 */
package com.pixelmonmod.pixelmon.listener;

import com.pixelmonmod.pixelmon.api.events.battles.BattleEndEvent;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class BattleEndListener {

    @SubscribeEvent
    public static void onBattleEnd(BattleEndEvent event) {
        for (ServerPlayer player : event.getPlayers()) {
            StorageProxy.getPartyNow(player).setLastBattle(event.getBattleController().battleLog);
        }
    }
}
