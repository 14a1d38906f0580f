/*
 * Declares a deferred register for structure piece types in the "pixelmon" namespace and queues
 * one entry, crater_geyser, which builds CraterGeyserPiece through a constructor reference.
 */
package com.pixelmonmod.pixelmon.init.registry;

import com.pixelmonmod.pixelmon.world.structure.ultraspace.CraterGeyserPiece;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class StructurePieceTypeRegistry {
    public static final DeferredRegister<StructurePieceType> STRUCTURE_PIECE = DeferredRegister.create(Registries.f_256786_, "pixelmon");

    /**
     * The cast selects the ContextlessType form of StructurePieceType as the target of the
     * constructor reference.
     */
    public static final RegistryObject<StructurePieceType> CRATER_GEYSER = STRUCTURE_PIECE.register("crater_geyser", () -> (StructurePieceType.ContextlessType) CraterGeyserPiece::new);
}
