/*
 * Pluggable action, looked up by getId and set up from JSON through read, that handles a joining
 * entity once detection has chosen it for replacement.
 */
package com.pixelmonmod.pixelmon.api.replacement;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public interface SpawnReplacementLogic {
    String getId();

    void replaceSpawn(EntityJoinLevelEvent event);

    void read(Gson context, JsonElement element);
}
