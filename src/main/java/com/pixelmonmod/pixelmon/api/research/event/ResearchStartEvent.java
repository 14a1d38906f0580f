/*
 * Signals that a player is starting a research, as a Forge event with a Pre and a Post subclass.
 * Both build on an abstract base that stores the player and research in private final fields.
 */
package com.pixelmonmod.pixelmon.api.research.event;

import com.pixelmonmod.pixelmon.api.storage.research.PlayerResearch;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

public abstract class ResearchStartEvent extends Event {

    private final ServerPlayer player;
    private final PlayerResearch research;

    protected ResearchStartEvent(ServerPlayer player, PlayerResearch research) {
        this.player = player;
        this.research = research;
    }

    public ServerPlayer getPlayer() {
        return player;
    }

    public PlayerResearch getResearch() {
        return research;
    }

    @Cancelable
    public static class Pre extends ResearchStartEvent {

        public Pre (ServerPlayer player, PlayerResearch research) {
            super(player,research);
        }

    }

    public static class Post extends ResearchStartEvent {

        public Post (ServerPlayer player, PlayerResearch research) {
            super(player,research);
        }

    }

}
