/*
 * Contract for one rule that ModuleDeltaRelation runs against an entity.
 */
package com.pixelmonmod.pixelmon.client.models.animations;

import com.pixelmonmod.pixelmon.entities.pixelmon.Entity2HasModel;

public interface IDeltaLink {
    void apply(Entity2HasModel entity);
}
