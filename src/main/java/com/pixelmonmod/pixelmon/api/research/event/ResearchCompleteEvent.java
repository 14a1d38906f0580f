/*
 * Announces that a player has completed a research, as a single Forge event holding the player and
 * research in private final fields. It has no Pre/Post split and no @Cancelable mark, so listeners
 * can read it but cannot cancel it.
 */
package com.pixelmonmod.pixelmon.api.research.event;

import com.pixelmonmod.pixelmon.api.storage.research.PlayerResearch;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.Event;

public class ResearchCompleteEvent extends Event {

    private final ServerPlayer player;
    private final PlayerResearch research;

    public ResearchCompleteEvent(ServerPlayer player, PlayerResearch research) {
        this.player = player;
        this.research = research;
    }

    public ServerPlayer getPlayer() {
        return player;
    }

    public PlayerResearch getResearch() {
        return research;
    }
}
