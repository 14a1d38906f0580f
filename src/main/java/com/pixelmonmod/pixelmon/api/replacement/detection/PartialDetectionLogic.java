/*
 * Decides whether a freshly spawning entity gets replaced, using an entity type set and a chance
 * that read fills from JSON. Until read has run the set is empty, so nothing matches, and the
 * chance is only rolled once the type check passes.
 */
package com.pixelmonmod.pixelmon.api.replacement.detection;

import com.google.common.collect.Sets;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;

import java.util.Set;

import net.minecraft.world.entity.EntityType;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.registries.ForgeRegistries;

public class PartialDetectionLogic extends AbstractDetectionLogic {

    /** The collection of `EntityType`'s this logic applies to. */
    protected Set<EntityType<?>> types = Sets.newHashSet();

    /**
     * Stays 1 unless the JSON has a replace_chance entry, which read then writes over it.
     */
    protected float chance = 1f;

    public PartialDetectionLogic() {
        super("partial");
    }

    public PartialDetectionLogic(String id) {
        super(id);
    }

    @Override
    public boolean shouldReplaceSpawn(EntityJoinLevelEvent event) {
        // Entities restored from saved chunks are never replaced, so only new spawns count.
        if (event.loadedFromDisk()) {
            return false;
        }

        return types.contains(event.getEntity().m_6095_()) && RandomHelper.getRandomChance(chance);
    }

    @Override
    public void read(Gson context, JsonElement element) {
        var object = element.getAsJsonObject();

        if (object.has("replaced_mobs")) {
            for (JsonElement replacedMob : object.getAsJsonArray("replaced_mobs")) {
                var asString = replacedMob.getAsString();
                var entityType = ForgeRegistries.ENTITY_TYPES.getValue(ResourceLocationHelper.of(asString));
                if (entityType != null) {
                    types.add(entityType);
                } else {
                    Pixelmon.LOGGER.error("Unknown entity type: `" + asString + "`");
                }
            }
        }

        if (object.has("replace_chance")) {
            var primitive = object.getAsJsonPrimitive("replace_chance");
            chance = primitive.getAsFloat();
        }
    }
}
