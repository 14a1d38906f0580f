/*
 * Spawn info for NPC spawns, registered under the type id "npc", that carries a preset id. Each
 * construct call wraps this info and the given location in a new SpawnActionNPC, which ignores the
 * spawner.
 */
package com.pixelmonmod.pixelmon.api.spawning.archetypes.entities.npcs;

import com.pixelmonmod.pixelmon.api.spawning.AbstractSpawner;
import com.pixelmonmod.pixelmon.api.spawning.SpawnAction;
import com.pixelmonmod.pixelmon.api.spawning.SpawnInfo;
import com.pixelmonmod.pixelmon.api.spawning.SpawnLocation;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;

import net.minecraft.resources.ResourceLocation;

public class SpawnInfoNPC extends SpawnInfo {

    public static final String TYPE_ID_NPC = "npc";

    public ResourceLocation preset;

    public SpawnInfoNPC() {
        super(TYPE_ID_NPC);
    }

    @Override
    public SpawnAction<NPC> construct(AbstractSpawner spawner, SpawnLocation spawnLocation) {
        return new SpawnActionNPC(this, spawnLocation);
    }

    @Override
    public String toString() {
        // The preset must be set before this is called, because a null preset makes this call
        // throw.
        return this.preset.toString();
    }
}
