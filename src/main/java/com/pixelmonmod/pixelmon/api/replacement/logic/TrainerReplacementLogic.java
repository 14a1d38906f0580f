/*
 * Replacement logic registered as trainer that cancels the joining entity and puts an NPCTrainer
 * in its place. The trainer is built from a random base trainer in ServerNPCRegistry and placed at
 * the original's coordinates. It is set to battle each player once and marked with the
 * LAND_VILLAGER location. It joins the level from a TickTask rather than inside the event, and
 * read ignores JSON, so this logic has no settings.
 */
package com.pixelmonmod.pixelmon.api.replacement.logic;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.pixelmonmod.pixelmon.entities.SpawnLocationType;
import com.pixelmonmod.pixelmon.entities.npcs.NPCTrainer;
import com.pixelmonmod.pixelmon.entities.npcs.registry.BaseTrainer;
import com.pixelmonmod.pixelmon.entities.npcs.registry.ServerNPCRegistry;
import com.pixelmonmod.pixelmon.enums.EnumEncounterMode;

import net.minecraft.server.TickTask;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public class TrainerReplacementLogic extends AbstractReplacementLogic {
    public TrainerReplacementLogic() {
        super("trainer");
    }

    @Override
    public void replaceSpawn(EntityJoinLevelEvent event) {
        event.setCanceled(true);
        Vec3 position = event.getEntity().m_20182_();
        NPCTrainer trainer = new NPCTrainer(event.getLevel());
        BaseTrainer base = ServerNPCRegistry.trainers.getRandomBaseWithData();
        trainer.setBaseTrainer(base);
        trainer.init(base);
        trainer.m_6034_(position.m_7096_(), position.m_7098_(), position.m_7094_());
        trainer.setEncounterMode(EnumEncounterMode.OncePerPlayer);
        trainer.npcLocation = SpawnLocationType.LAND_VILLAGER;
        trainer.m_21530_();
        event.getEntity().m_20194_().m_6937_(new TickTask(0, () -> {
            event.getLevel().m_7967_(trainer);
        }));
    }

    @Override
    public void read(Gson context, JsonElement element) {
    }
}
