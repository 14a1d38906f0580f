package com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.type;

import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.ModelPredicate;
import com.pixelmonmod.pixelmon.entities.pixelmon.AbstractClientEntity;

/**
 * A model predicate which will use the custom model while the entity is being ridden
 */
public class RidingModelPredicate implements ModelPredicate {

	/**
	 * Carries no data, so any encoded form decodes to a new, identical predicate.
	 */
	public static Codec<RidingModelPredicate> CODEC = Codec.unit(RidingModelPredicate::new);

	@Override
	public Codec<? extends ModelPredicate> codec() {
		return CODEC;
	}

	@Override
	public boolean shouldUseModel(AbstractClientEntity entity) {
		// Matches only while this call returns a non-null value, and stops matching as soon as it
		// returns null.
		return entity.m_6688_() != null;
	}

}
