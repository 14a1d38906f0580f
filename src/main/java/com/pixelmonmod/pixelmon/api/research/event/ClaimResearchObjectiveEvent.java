/*
 * Carries the player, research, stage and objective involved in claiming a research objective, as
 * a Forge event in two forms. The abstract base sets the four values once, in final fields, and
 * hands them out through getters. Pre and Post only pass their arguments up. Pre is cancelable and
 * Post is not, so a listener can call setCanceled only on Pre.
 */
package com.pixelmonmod.pixelmon.api.research.event;

import com.pixelmonmod.pixelmon.api.storage.research.PlayerResearch;
import com.pixelmonmod.pixelmon.api.storage.research.PlayerResearchObjective;
import com.pixelmonmod.pixelmon.api.storage.research.PlayerResearchStage;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

public abstract class ClaimResearchObjectiveEvent extends Event {

    protected final ServerPlayer player;
    protected final PlayerResearch research;
    protected final PlayerResearchStage stage;
    protected final PlayerResearchObjective objective;

    protected ClaimResearchObjectiveEvent(ServerPlayer player, PlayerResearch research, PlayerResearchStage stage, PlayerResearchObjective objective) {
        this.player = player;
        this.research = research;
        this.stage = stage;
        this.objective = objective;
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

    public PlayerResearchObjective getObjective() {
        return objective;
    }

    @Cancelable
    public static class Pre extends ClaimResearchObjectiveEvent {

        public Pre (ServerPlayer player, PlayerResearch research, PlayerResearchStage stage, PlayerResearchObjective objective) {
            super(player,research,stage,objective);
        }

    }

    public static class Post extends ClaimResearchObjectiveEvent {

        public Post (ServerPlayer player, PlayerResearch research, PlayerResearchStage stage, PlayerResearchObjective objective) {
            super(player,research,stage,objective);
        }

    }

}
