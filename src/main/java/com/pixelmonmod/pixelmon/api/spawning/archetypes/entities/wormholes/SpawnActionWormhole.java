/*
 * Spawns a wormhole entity at a spawn location, with a lifetime rolled from the wormhole spawn
 * info's minimum and maximum maximum-age values.
 */
package com.pixelmonmod.pixelmon.api.spawning.archetypes.entities.wormholes;

import com.pixelmonmod.pixelmon.api.spawning.SpawnAction;
import com.pixelmonmod.pixelmon.api.spawning.SpawnLocation;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.entities.WormholeEntity;

public class SpawnActionWormhole extends SpawnAction<WormholeEntity>
{
    public SpawnActionWormhole(SpawnInfoWormhole spawnInfo, SpawnLocation spawnLocation) {
        super(spawnInfo, spawnLocation);
    }

    @Override
    protected WormholeEntity createEntity() {
        // The age is minMaxAge plus nextInt(maxMaxAge - minMaxAge), so maxMaxAge must exceed
        // minMaxAge because nextInt needs a positive bound; for example, 100 and 200 give an age
        // from 100 to 199.
        return new WormholeEntity(spawnLocation.location.world, spawnLocation.location.pos.m_123341_(), spawnLocation.location.pos.m_123342_(), spawnLocation.location.pos.m_123343_(), ((SpawnInfoWormhole) spawnInfo).minMaxAge + RandomHelper.getRandom().nextInt(((SpawnInfoWormhole) spawnInfo).maxMaxAge - ((SpawnInfoWormhole) spawnInfo).minMaxAge));
    }
}
