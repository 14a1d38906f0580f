/*
 * Replacement logic registered as villager that cancels the joining entity and puts a Pixelmon NPC
 * at its coordinates. A random number chooses between a trainer and a quest giver. Either NPC is
 * marked with the LAND_VILLAGER location, has m_21530_ called and joins the level from a TickTask.
 * read ignores JSON, so there are no settings.
 */
package com.pixelmonmod.pixelmon.api.replacement.logic;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.entities.SpawnLocationType;
import com.pixelmonmod.pixelmon.entities.npcs.NPCQuestGiver;
import com.pixelmonmod.pixelmon.entities.npcs.NPCTrainer;
import com.pixelmonmod.pixelmon.entities.npcs.registry.BaseTrainer;
import com.pixelmonmod.pixelmon.entities.npcs.registry.GeneralNPCData;
import com.pixelmonmod.pixelmon.entities.npcs.registry.ServerNPCRegistry;
import com.pixelmonmod.pixelmon.enums.EnumEncounterMode;

import net.minecraft.server.TickTask;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public class VillagerReplacementLogic extends AbstractReplacementLogic {
    public VillagerReplacementLogic() {
        super("villager");
    }

    @Override
    public void replaceSpawn(EntityJoinLevelEvent event) {
        event.setCanceled(true);
        int rand = RandomHelper.getRandomNumberBetween(1, 10);
        Vec3 position = event.getEntity().m_20182_();
        // Values 1 and 2 give a trainer and higher ones a quest giver. If the helper's bounds are
        // both inclusive, that is 2 outcomes in 10, a 20% trainer chance.
        if (rand <= 2) {
            // Built the same way as in TrainerReplacementLogic: a random base trainer with a
            // once-per-player encounter mode.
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
        } else {
            // The quest giver takes its data and a random skin texture from one random villager
            // entry in ServerNPCRegistry, then gets profession 0 and villager AI.
            NPCQuestGiver npc = new NPCQuestGiver(event.getLevel());
            GeneralNPCData data = ServerNPCRegistry.villagers.getRandom();
            npc.init(data);
            npc.setCustomSteveTexture(data.getRandomTexture());
            npc.m_6034_(position.m_7096_(), position.m_7098_(), position.m_7094_());
            npc.setProfession(0);
            npc.initVilagerAI();
            npc.npcLocation = SpawnLocationType.LAND_VILLAGER;
            npc.m_21530_();
            event.getEntity().m_20194_().m_6937_(new TickTask(0, () -> {
                event.getLevel().m_7967_(npc);
            }));
        }
    }

    @Override
    public void read(Gson context, JsonElement element) {
    }
}
