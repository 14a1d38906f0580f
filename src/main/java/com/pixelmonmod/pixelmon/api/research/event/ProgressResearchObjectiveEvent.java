/*
 * Describes one step of progress on a research objective as a Forge event. It bundles the player,
 * research, stage and objective with the interaction event and context it was given. All six
 * values are fixed at construction and read through getters, and the Pre and Post subclasses just
 * forward them. willComplete lets a listener check ahead of time whether this step finishes the
 * objective.
 */
package com.pixelmonmod.pixelmon.api.research.event;

import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.InteractionEvent;
import com.pixelmonmod.pixelmon.api.storage.research.PlayerResearch;
import com.pixelmonmod.pixelmon.api.storage.research.PlayerResearchObjective;
import com.pixelmonmod.pixelmon.api.storage.research.PlayerResearchStage;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

public abstract class ProgressResearchObjectiveEvent extends Event {

    protected final ServerPlayer player;
    protected final PlayerResearch research;
    protected final PlayerResearchStage stage;
    protected final PlayerResearchObjective objective;
    /**
     * The interaction event and its context are held next to the research data, so a listener can
     * read both from one event object.
     */
    protected final InteractionEvent event;
    protected final InteractionContext context;

    protected ProgressResearchObjectiveEvent(ServerPlayer player, PlayerResearch research, PlayerResearchStage stage, PlayerResearchObjective objective, InteractionEvent event, InteractionContext context) {
        this.player = player;
        this.research = research;
        this.stage = stage;
        this.objective = objective;
        this.event = event;
        this.context = context;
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

    public InteractionEvent getEvent() {
        return event;
    }

    public InteractionContext getContext() {
        return context;
    }

    /**
     * Adds one to the objective's current progress and compares it with the required amount. With
     * progress 2 and a requirement of 3, 2 + 1 >= 3 gives true; with progress 1 it gives false. It
     * also returns true if progress already meets or passes the requirement, or if the requirement
     * is zero or less.
     */
    public boolean willComplete (){
        return (objective.getProgress() + 1 >= objective.objective().requiredAmount());
    }

    @Cancelable
    public static class Pre extends ProgressResearchObjectiveEvent {

        public Pre (ServerPlayer player, PlayerResearch research, PlayerResearchStage stage, PlayerResearchObjective objective, InteractionEvent event, InteractionContext context) {
            super(player,research,stage,objective,event,context);
        }

    }

    public static class Post extends ProgressResearchObjectiveEvent {

        public Post (ServerPlayer player, PlayerResearch research, PlayerResearchStage stage, PlayerResearchObjective objective, InteractionEvent event, InteractionContext context) {
            super(player,research,stage,objective,event,context);
        }

    }

}
