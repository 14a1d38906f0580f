/*
 * Announces that a player finished one stage of a research, as a single Forge event with no
 * Pre/Post variants. The player, research and stage are fixed at construction in private final
 * fields. With no @Cancelable mark, listeners cannot cancel the event and can only read these
 * three values.
 */
package com.pixelmonmod.pixelmon.api.research.event;

import com.pixelmonmod.pixelmon.api.storage.research.PlayerResearch;
import com.pixelmonmod.pixelmon.api.storage.research.PlayerResearchStage;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.Event;

public class ResearchStageCompleteEvent extends Event {

    private final ServerPlayer player;
    private final PlayerResearch research;
    private final PlayerResearchStage stage;

    public ResearchStageCompleteEvent(ServerPlayer player, PlayerResearch research, PlayerResearchStage stage) {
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
}
