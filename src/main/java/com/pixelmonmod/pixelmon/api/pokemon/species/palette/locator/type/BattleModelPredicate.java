/*
 * Picks the custom model only for entities that have a battle controller set, meaning they are in
 * a fight.
 */
package com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.type;

import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.ModelPredicate;
import com.pixelmonmod.pixelmon.entities.pixelmon.AbstractBattleEntity;
import com.pixelmonmod.pixelmon.entities.pixelmon.AbstractClientEntity;

/**
 * A model predicate which will only use the custom model if the entity is fighting
 */
public class BattleModelPredicate implements ModelPredicate {

    public static Codec<BattleModelPredicate> CODEC = Codec.unit(BattleModelPredicate::new);

    @Override
    public Codec<? extends ModelPredicate> codec() {
        return CODEC;
    }

    @Override
    public boolean shouldUseModel(AbstractClientEntity entity) {
        // Entities of other types fail here, and so does null, because instanceof is false for
        // null.
        if (!(entity instanceof AbstractBattleEntity))
            return false;
        // A non-null battleController is what counts as fighting. Clearing it switches the entity
        // back to the normal model.
        return ((AbstractBattleEntity) entity).battleController != null;
    }
}
