/*
 * Wraps the claiming of a research stage as a Forge event with Pre and Post variants. The base
 * class stores the player, research and stage once, in final fields, and returns the same
 * references from its getters. Every listener therefore reads identical values.
 */
package com.pixelmonmod.pixelmon.api.research.event;

import com.pixelmonmod.pixelmon.api.storage.research.PlayerResearch;
import com.pixelmonmod.pixelmon.api.storage.research.PlayerResearchStage;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

public abstract class ClaimResearchStageEvent extends Event {

    protected final ServerPlayer player;
    protected final PlayerResearch research;
    protected final PlayerResearchStage stage;

    protected ClaimResearchStageEvent(ServerPlayer player, PlayerResearch research, PlayerResearchStage stage) {
        this.player = player;
        this.research = research;
        this.stage = stage;
    }

    public ServerPlayer getPlayer() {
        return player;
    }

    public PlayerResearch getResearch() {
        return research;
    }

    public PlayerResearchStage getStage() {
        return stage;
    }

    @Cancelable
    public static class Pre extends ClaimResearchStageEvent {

        public Pre (ServerPlayer player, PlayerResearch research, PlayerResearchStage stage) {
            super(player,research,stage);
        }

    }

    public static class Post extends ClaimResearchStageEvent {

        public Post (ServerPlayer player, PlayerResearch research, PlayerResearchStage stage) {
            super(player,research,stage);
        }

    }

}
