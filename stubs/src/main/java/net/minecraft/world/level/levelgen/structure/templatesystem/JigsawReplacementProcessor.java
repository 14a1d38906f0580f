// Stand-in for Minecraft's JigsawReplacementProcessor: plain (turns jigsaw blocks into their final blocks).
package net.minecraft.world.level.levelgen.structure.templatesystem;

public class JigsawReplacementProcessor extends StructureProcessor {
    public static final JigsawReplacementProcessor f_74122_ = new JigsawReplacementProcessor();
}
