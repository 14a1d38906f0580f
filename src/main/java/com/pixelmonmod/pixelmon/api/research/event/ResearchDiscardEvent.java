/*
 * Signals that a player's research is being discarded, as a Forge event with Pre and Post
 * subclasses. They share a base that holds the player and research in private final fields.
 * Because the base is abstract and its constructor is protected, instances come only from
 * subclasses such as Pre and Post.
 */
package com.pixelmonmod.pixelmon.api.research.event;

import com.pixelmonmod.pixelmon.api.storage.research.PlayerResearch;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

public abstract class ResearchDiscardEvent extends Event {

    private final ServerPlayer player;
    private final PlayerResearch research;

    protected ResearchDiscardEvent(ServerPlayer player, PlayerResearch research) {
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
    public static class Pre extends ResearchDiscardEvent {

        public Pre (ServerPlayer player, PlayerResearch research) {
            super(player,research);
        }

    }

    public static class Post extends ResearchDiscardEvent {

        public Post (ServerPlayer player, PlayerResearch research) {
            super(player,research);
        }

    }

}
