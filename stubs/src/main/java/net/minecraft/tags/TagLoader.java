// Stand-in for Minecraft's TagLoader: working (reads one registry's tag files from every pack, merges them by tag id, resolves their entries and '#tag' references).
package net.minecraft.tags;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.logging.LogUtils;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;
import net.minecraft.resources.FileToIdConverter;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import org.slf4j.Logger;

public class TagLoader<T>
{
    private static final Logger LOGGER = LogUtils.getLogger();
    /** A tag file: {"replace": false, "values": ["ns:id", "#ns:tag", {"id": ..., "required": false}]}. */
    private static final Codec<TagFile> TAG_FILE = RecordCodecBuilder.create(instance -> instance.group(
        TagEntry.f_215910_.listOf().fieldOf("values").forGetter(TagFile::entries),
        Codec.BOOL.optionalFieldOf("replace", false).forGetter(TagFile::replace)
    ).apply(instance, TagFile::new));
    private final Function<ResourceLocation, Optional<? extends T>> f_144490_;
    private final String f_144491_;

    public TagLoader(Function<ResourceLocation, Optional<? extends T>> idToValue, String directory)
    {
        this.f_144490_ = idToValue;
        this.f_144491_ = directory;
    }

    /** Every pack's files for each tag id, in pack order; a file with "replace": true drops what the packs before it gave. */
    public Map<ResourceLocation, List<TagEntry>> m_144495_(ResourceManager manager)
    {
        Map<ResourceLocation, List<TagEntry>> map = new HashMap<>();
        FileToIdConverter converter = FileToIdConverter.m_246568_(this.f_144491_);
        for (Map.Entry<ResourceLocation, List<Resource>> entry : converter.m_247553_(manager).entrySet())
        {
            ResourceLocation id = converter.m_245273_(entry.getKey());
            for (Resource resource : entry.getValue())
            {
                try (Reader reader = resource.m_215508_())
                {
                    JsonElement json = JsonParser.parseReader(reader);
                    TagFile file = TAG_FILE.parse(JsonOps.INSTANCE, json).getOrThrow(false, error -> {});
                    List<TagEntry> entries = map.computeIfAbsent(id, k -> new ArrayList<>());
                    if (file.replace())
                    {
                        entries.clear();
                    }
                    entries.addAll(file.entries());
                }
                catch (Exception e)
                {
                    LOGGER.error("Couldn't read tag list {} from {} in data pack {}", id, entry.getKey(), resource.m_215506_(), e);
                }
            }
        }
        return map;
    }

    /** The values of each tag; a tag naming a required value or tag that is missing is left out, with an error. */
    public Map<ResourceLocation, Collection<T>> m_203898_(Map<ResourceLocation, List<TagEntry>> builders)
    {
        Map<ResourceLocation, Collection<T>> built = new HashMap<>();
        Set<ResourceLocation> failed = new HashSet<>();
        for (ResourceLocation id : builders.keySet())
        {
            this.build(id, builders, built, failed, new HashSet<>());
        }
        return built;
    }

    private boolean build(ResourceLocation id, Map<ResourceLocation, List<TagEntry>> builders, Map<ResourceLocation, Collection<T>> built, Set<ResourceLocation> failed, Set<ResourceLocation> visiting)
    {
        if (built.containsKey(id) || failed.contains(id))
        {
            return built.containsKey(id);
        }
        List<TagEntry> entries = builders.get(id);
        if (entries == null || !visiting.add(id))
        {
            // No file for the tag, or it refers back to itself.
            return false;
        }
        Set<T> values = new LinkedHashSet<>();
        List<TagEntry> missing = new ArrayList<>();
        for (TagEntry entry : entries)
        {
            if (entry.isTag())
            {
                if (this.build(entry.getId(), builders, built, failed, visiting))
                {
                    values.addAll(built.get(entry.getId()));
                }
                else if (entry.isRequired())
                {
                    missing.add(entry);
                }
            }
            else
            {
                Optional<? extends T> value = this.f_144490_.apply(entry.getId());
                if (value.isPresent())
                {
                    values.add(value.get());
                }
                else if (entry.isRequired())
                {
                    missing.add(entry);
                }
            }
        }
        visiting.remove(id);
        if (!missing.isEmpty())
        {
            LOGGER.error("Couldn't load tag {} as it is missing following references: {}", id, missing);
            failed.add(id);
            return false;
        }
        built.put(id, values);
        return true;
    }

    /** Loads and resolves the tags of this loader's folder. */
    public Map<ResourceLocation, Collection<T>> m_203900_(ResourceManager manager)
    {
        return this.m_203898_(this.m_144495_(manager));
    }

    private record TagFile(List<TagEntry> entries, boolean replace)
    {
    }
}
