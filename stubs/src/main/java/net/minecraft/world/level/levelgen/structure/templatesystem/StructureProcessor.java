// Stand-in for Minecraft's StructureProcessor: plain (changes blocks of a template as it is placed).
package net.minecraft.world.level.levelgen.structure.templatesystem;

public abstract class StructureProcessor {
}
