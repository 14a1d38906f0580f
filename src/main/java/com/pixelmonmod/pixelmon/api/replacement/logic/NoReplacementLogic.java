/*
 * Replacement logic registered as none that does nothing. It leaves the event uncancelled and
 * ignores any JSON, so matched entities spawn as usual.
 */
package com.pixelmonmod.pixelmon.api.replacement.logic;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public class NoReplacementLogic extends AbstractReplacementLogic {
    public NoReplacementLogic() {
        super("none");
    }

    @Override
    public void replaceSpawn(EntityJoinLevelEvent event) {
    }

    @Override
    public void read(Gson context, JsonElement element) {
    }
}
