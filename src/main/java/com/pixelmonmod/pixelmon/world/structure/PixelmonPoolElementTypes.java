/*
 * Sets up two deferred registers in the "pixelmon" namespace, one for structure pool element types
 * and one for structure types, and registers three named entries whose types each hand back the
 * codec of their element or structure class.
 */
package com.pixelmonmod.pixelmon.world.structure;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pools.StructurePoolElementType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class PixelmonPoolElementTypes {
    public static final DeferredRegister<StructurePoolElementType<?>> ELEMENT_TYPES = DeferredRegister.create(Registries.f_257024_, "pixelmon");
    public static final DeferredRegister<StructureType<?>> STRUCTURE_TYPES = DeferredRegister.create(Registries.f_256938_, "pixelmon");

    /**
     * The outer lambda is the registry supplier; the inner lambda is the type itself, returning
     * the codec used to read and write this element.
     */
    public static final RegistryObject<StructurePoolElementType<MovingPoolElement>> MOVING = ELEMENT_TYPES.register("moving", () -> () -> MovingPoolElement.CODEC);
    public static final RegistryObject<StructurePoolElementType<AdvancedMovingPoolElement>> ADVANCED_MOVING = ELEMENT_TYPES.register("advanced_moving", () -> () -> AdvancedMovingPoolElement.CODEC);
    public static final RegistryObject<StructureType<LargerJigsawStructure>> LARGER_JIGSAW = STRUCTURE_TYPES.register("larger_jigsaw", () -> () -> LargerJigsawStructure.CODEC);
}
