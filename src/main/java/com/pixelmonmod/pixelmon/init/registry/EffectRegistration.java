/*
 * Declares two mob effects, repel and avoidance, in a pixelmon-namespaced deferred register. Each
 * RegistryObject resolves only after EFFECTS is attached to the mod event bus and registration
 * runs; calling get() any earlier throws.
 */
package com.pixelmonmod.pixelmon.init.registry;

import com.pixelmonmod.pixelmon.entities.effects.AvoidanceEffect;
import com.pixelmonmod.pixelmon.entities.effects.RepelEffect;

import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class EffectRegistration {
    public static final DeferredRegister<MobEffect> EFFECTS = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "pixelmon");

    public static final RegistryObject<MobEffect> REPEL = EFFECTS.register("repel", RepelEffect::new);

    public static final RegistryObject<MobEffect> AVOIDANCE = EFFECTS.register("avoidance", AvoidanceEffect::new);
}
