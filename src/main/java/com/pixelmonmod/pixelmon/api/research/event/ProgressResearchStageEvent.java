/*
 * Reports a player's research moving from one stage to another as a Forge event with Pre and Post
 * forms. The base stores the player, the research, the stage being left and the stage being
 * entered in final fields, and returns them through plain getters. The subclasses only forward
 * their constructor arguments.
 */
package com.pixelmonmod.pixelmon.api.research.event;

import com.pixelmonmod.pixelmon.api.storage.research.PlayerResearch;
import com.pixelmonmod.pixelmon.api.storage.research.PlayerResearchStage;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

public abstract class ProgressResearchStageEvent extends Event {

    protected final ServerPlayer player;
    protected final PlayerResearch research;
    /**
     * Two stage references are kept so a listener can compare the stage being left with the one
     * being entered. The constructor takes them in that order: old first, then next.
     */
    protected final PlayerResearchStage oldStage;
    protected final PlayerResearchStage nextStage;

    protected ProgressResearchStageEvent(ServerPlayer player, PlayerResearch research, PlayerResearchStage oldStage, PlayerResearchStage nextStage) {
        this.player = player;
        this.research = research;
        this.oldStage = oldStage;
        this.nextStage = nextStage;
    }

    public ServerPlayer getPlayer() {
        return player;
    }

    public PlayerResearch getResearch() {
        return research;
    }

    public PlayerResearchStage getOldStage() {
        return oldStage;
    }

    public PlayerResearchStage getNextStage() {
        return nextStage;
    }

    @Cancelable
    public static class Pre extends ProgressResearchStageEvent {

        public Pre (ServerPlayer player, PlayerResearch research, PlayerResearchStage oldStage, PlayerResearchStage nextStage) {
            super(player,research,oldStage,nextStage);
        }

    }

    public static class Post extends ProgressResearchStageEvent {

        public Post (ServerPlayer player, PlayerResearch research, PlayerResearchStage oldStage, PlayerResearchStage nextStage) {
            super(player,research,oldStage,nextStage);
        }

    }

}
