/*
 * Declares a deferred register for structure types in the "pixelmon" namespace and queues
 * crater_geyser, whose type supplies CraterGeyserStructure.CODEC.
 */
package com.pixelmonmod.pixelmon.init.registry;

import com.pixelmonmod.pixelmon.world.structure.ultraspace.CraterGeyserStructure;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class StructureTypeRegistry {
    public static final DeferredRegister<StructureType<?>> STRUCTURE_TYPE = DeferredRegister.create(Registries.f_256938_, "pixelmon");

    /**
     * The outer lambda is the deferred supplier, and the inner lambda is the StructureType itself,
     * returning the same codec on every call.
     */
    public static final RegistryObject<StructureType<CraterGeyserStructure>> CRATER_GEYSER = STRUCTURE_TYPE.register("crater_geyser", () -> () -> CraterGeyserStructure.CODEC);
}
