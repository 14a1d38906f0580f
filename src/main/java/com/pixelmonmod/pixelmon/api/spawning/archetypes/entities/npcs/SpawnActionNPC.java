/*
 * Builds an NPC entity for a spawn. It takes the preset id copied from its spawn info, resolves it
 * against the NPC preset registry of the spawn location's world, and asks that preset to create
 * the NPC. Every failure is logged and gives null instead of an exception.
 */
package com.pixelmonmod.pixelmon.api.spawning.archetypes.entities.npcs;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.npc.NPCPreset;
import com.pixelmonmod.pixelmon.api.spawning.SpawnAction;
import com.pixelmonmod.pixelmon.api.spawning.SpawnLocation;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

public class SpawnActionNPC extends SpawnAction<NPC> {

    private ResourceLocation preset;

    public SpawnActionNPC(final SpawnInfoNPC spawnInfo, final SpawnLocation spawnLocation) {
        super(spawnInfo, spawnLocation);
        // The preset id is copied once here, so changing the spawn info's preset later does not
        // affect this action.
        this.preset = spawnInfo.preset;
    }

    @Override
    protected NPC createEntity() {
        Level world = this.spawnLocation.location.world;
        RegistryAccess registry = world.m_9598_();
        NPCPreset preset = (NPCPreset) ((Registry) registry.m_6632_(PixelmonRegistry.NPC_PRESET_REGISTRY).get())
                .m_7745_(this.preset);
        // A preset id with no registry entry is logged and yields no entity.
        if (preset == null) {
            Pixelmon.LOGGER.error("Invalid NPC preset provided: `{}`", this.preset);
            return null;
        }

        // Any exception from preset creation is logged with the preset id and swallowed, so
        // control falls through to return null.
        try {
            return preset.createNPC(world);
        } catch (Exception e) {
            Pixelmon.LOGGER.error("Failed to create NPC from preset: `{}`", this.preset, e);
        }
        return null;
    }
}
