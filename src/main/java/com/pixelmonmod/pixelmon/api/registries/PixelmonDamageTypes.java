/*
 * Builds damage sources for a mod damage type key by resolving the key through the level's
 * registries on every call. getBattleDamage resolves BATTLE_DAMAGE the same way getDamageSource
 * does, and also records the attacking entity.
 */
package com.pixelmonmod.pixelmon.api.registries;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class PixelmonDamageTypes {
	public static final ResourceKey<DamageType> BATTLE_DAMAGE = getResourceKey("battle_damage");

	public static DamageSource getDamageSource(ResourceKey<DamageType> damageType, Level world) {
		return new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(damageType));
	}

	private static ResourceKey<DamageType> getResourceKey(final String name) {
		return ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("pixelmon", name));
	}

	/**
	 * Differs from getDamageSource(BATTLE_DAMAGE, world) only in passing the attacker into the new
	 * source.
	 */
	public static DamageSource getBattleDamage(Level world, Entity attacker) {
		return new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(BATTLE_DAMAGE), attacker);
	}

}
