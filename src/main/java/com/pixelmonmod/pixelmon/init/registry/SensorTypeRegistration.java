/*
 * Declares a Forge deferred register for entity sensor types under the pixelmon namespace and adds
 * the engage sensor type. Its supplier runs only when the register fires, and it builds a
 * SensorType around EngageSensorType's constructor.
 */
package com.pixelmonmod.pixelmon.init.registry;

import com.pixelmonmod.pixelmon.api.entity.sensor.EngageSensorType;

import net.minecraft.world.entity.ai.sensing.SensorType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class SensorTypeRegistration {

    public static final DeferredRegister<SensorType<?>> SENSOR_TYPES = DeferredRegister.create(ForgeRegistries.SENSOR_TYPES, "pixelmon");

    public static final RegistryObject<SensorType<EngageSensorType>> ENGAGE = SENSOR_TYPES.register("engage", () -> new SensorType<>(EngageSensorType::new));
}
