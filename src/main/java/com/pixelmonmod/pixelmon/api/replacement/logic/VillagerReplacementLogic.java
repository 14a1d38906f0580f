/*
 * Replaces a spawn with an NPC built from a preset found in the NPC preset registry. read sets the
 * preset id and falls back to pixelmon trainers/bugcatcher when the JSON has no preset key, so
 * read must run before replaceSpawn.
 */
package com.pixelmonmod.pixelmon.api.replacement.logic;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.entities.npcs.NPCBuilder;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public class VillagerReplacementLogic extends AbstractReplacementLogic {

    private ResourceLocation preset;

    public VillagerReplacementLogic() {
        super("villager");
    }

    @Override
    public void replaceSpawn(EntityJoinLevelEvent event) {
        // Canceling first means the original entity never joins the level, even when the preset is
        // missing or building fails and no NPC takes its place.
        event.setCanceled(true);

        var npcPreset = event.getLevel().m_9598_()
                .m_6632_(PixelmonRegistry.NPC_PRESET_REGISTRY)
                .get().m_7745_(preset);

        if (npcPreset == null) {
            Pixelmon.LOGGER.error("Invalid NPC preset provided: `{}`", preset);
            return;
        }

        // Exceptions from building or spawning are caught and logged with the preset id, so they
        // never escape the event handler.
        try {
            NPCBuilder npc = npcPreset.createBuilder();
            npc.position(event.getEntity().m_20182_());
            npc.buildAndSpawn(event.getLevel()).m_21530_();
        } catch (Exception e) {
            Pixelmon.LOGGER.error("Failed to create NPC from preset: `{}`", preset, e);
        }
    }

    @Override
    public void read(Gson context, JsonElement element) {
        var object = element.getAsJsonObject();
        if (!object.has("preset")) {
            preset = ResourceLocationHelper.pixelmon("trainers/bugcatcher");
        } else {
            preset = ResourceLocationHelper.of(object.get("preset").getAsString());
        }
    }
}
