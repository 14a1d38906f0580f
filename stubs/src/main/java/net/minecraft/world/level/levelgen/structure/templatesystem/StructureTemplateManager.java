// Stand-in for Minecraft's StructureTemplateManager: plain (hands out templates by id; none are read from data here, so each is empty until filled).
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.resources.ResourceLocation;

public class StructureTemplateManager {
    private final Map<ResourceLocation, StructureTemplate> structureRepository = new ConcurrentHashMap<>();

    public StructureTemplate m_230359_(ResourceLocation id) {
        return this.structureRepository.computeIfAbsent(id, key -> new StructureTemplate());
    }

    /**
     * Never reads data files, unlike Minecraft.
     */
    public Optional<StructureTemplate> m_230407_(ResourceLocation id) {
        return Optional.ofNullable(this.structureRepository.get(id));
    }
}
