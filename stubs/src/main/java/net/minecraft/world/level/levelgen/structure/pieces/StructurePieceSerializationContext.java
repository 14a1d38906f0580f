// Stand-in for Minecraft's StructurePieceSerializationContext: plain (what a piece may need while saving or loading).
package net.minecraft.world.level.levelgen.structure.pieces;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

public record StructurePieceSerializationContext(Object resourceManager, RegistryAccess registryAccess, StructureTemplateManager structureTemplateManager) {
}
