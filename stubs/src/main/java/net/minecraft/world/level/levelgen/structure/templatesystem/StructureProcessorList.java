// Stand-in for Minecraft's StructureProcessorList: plain (a list of processors).
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.List;

public class StructureProcessorList {
    private final List<StructureProcessor> list;

    public StructureProcessorList(List<StructureProcessor> list) {
        this.list = list;
    }

    public List<StructureProcessor> m_74425_() {
        return this.list;
    }
}
