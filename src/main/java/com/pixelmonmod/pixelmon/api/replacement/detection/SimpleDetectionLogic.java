/*
 * Detection logic that matches a joining entity when the value m_6095_ returns for it is in a set
 * of entity types. The set is filled from the replaced_mobs JSON array through Forge's entity type
 * registry.
 */
package com.pixelmonmod.pixelmon.api.replacement.detection;

import com.google.common.collect.Sets;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;

import java.util.Set;

import net.minecraft.world.entity.EntityType;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.registries.ForgeRegistries;

public class SimpleDetectionLogic extends AbstractDetectionLogic {
    protected Set<EntityType<?>> types = Sets.newHashSet();

    public SimpleDetectionLogic() {
        super("simple");
    }

    public SimpleDetectionLogic(String id) {
        super(id);
    }

    @Override
    public boolean shouldReplaceSpawn(EntityJoinLevelEvent event) {
        return this.types.contains(event.getEntity().m_6095_());
    }

    @Override
    public void read(Gson context, JsonElement element) {
        JsonObject object = element.getAsJsonObject();
        // A missing replaced_mobs key leaves the set empty, so shouldReplaceSpawn then returns
        // false for every entity. Repeated read calls add to the set rather than replacing it.
        if (object.has("replaced_mobs")) {
            for (JsonElement replacedMob : object.getAsJsonArray("replaced_mobs")) {
                String asString = replacedMob.getAsString();
                EntityType<?> entityType = ForgeRegistries.ENTITY_TYPES.getValue(ResourceLocationHelper.of(asString));
                if (entityType != null) {
                    this.types.add(entityType);
                } else {
                    Pixelmon.LOGGER.error("Unknown entity type: `" + asString + "`");
                }
            }
        }
    }
}
