// Stand-in for Minecraft's SimpleJsonResourceReloadListener: working (reads every data/<ns>/<directory>/**.json into a map by id; the prepared value is handed to apply as that map).
package net.minecraft.server.packs.resources;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.FileToIdConverter;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.util.profiling.ProfilerFiller;

/**
 * Typed on Object rather than on the map, unlike the game, so a subclass's apply receives the
 * id-to-JSON map as a plain Object and must cast it.
 */
public abstract class SimpleJsonResourceReloadListener extends SimplePreparableReloadListener<Object>
{
    private final Gson f_10763_;
    private final String f_10764_;

    public SimpleJsonResourceReloadListener(Gson gson, String directory)
    {
        this.f_10763_ = gson;
        this.f_10764_ = directory;
    }

    @Override
    protected Map<ResourceLocation, JsonElement> m_5944_(ResourceManager manager, ProfilerFiller profiler)
    {
        Map<ResourceLocation, JsonElement> map = new HashMap<>();
        m_278771_(manager, this.f_10764_, this.f_10763_, map);
        return map;
    }

    public static void m_278771_(ResourceManager manager, String directory, Gson gson, Map<ResourceLocation, JsonElement> output)
    {
        FileToIdConverter converter = FileToIdConverter.m_246568_(directory);
        for (Map.Entry<ResourceLocation, Resource> entry : converter.m_247457_(manager).entrySet())
        {
            ResourceLocation file = entry.getKey();
            ResourceLocation id = converter.m_245273_(file);
            try (Reader reader = entry.getValue().m_215508_())
            {
                JsonElement json = GsonHelper.m_13794_(gson, reader, JsonElement.class);
                JsonElement previous = output.put(id, json);
                if (previous != null)
                {
                    throw new IllegalStateException("Duplicate data file ignored with ID " + id);
                }
            }
            catch (IllegalArgumentException | IOException | JsonParseException e)
            {
                System.err.println("Couldn't parse data file " + id + " from " + file + ": " + e);
            }
        }
    }
}
