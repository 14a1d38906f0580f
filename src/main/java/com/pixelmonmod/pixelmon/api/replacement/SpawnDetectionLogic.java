/*
 * Pluggable check, looked up by getId and set up from JSON through read, that decides whether a
 * joining entity's spawn is replaced.
 */
package com.pixelmonmod.pixelmon.api.replacement;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public interface SpawnDetectionLogic {
    String getId();

    boolean shouldReplaceSpawn(EntityJoinLevelEvent event);

    void read(Gson context, JsonElement element);
}
