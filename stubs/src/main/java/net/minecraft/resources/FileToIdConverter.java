// Stand-in for Minecraft's FileToIdConverter: working (maps ids to files under a folder with an extension and back).
package net.minecraft.resources;

import java.util.List;
import java.util.Map;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;

public class FileToIdConverter
{
    private final String f_244082_;
    private final String f_244136_;

    public FileToIdConverter(String prefix, String extension)
    {
        this.f_244082_ = prefix;
        this.f_244136_ = extension;
    }

    public static FileToIdConverter m_246568_(String prefix)
    {
        return new FileToIdConverter(prefix, ".json");
    }

    public static FileToIdConverter json(String prefix)
    {
        return m_246568_(prefix);
    }

    public ResourceLocation m_245698_(ResourceLocation id)
    {
        return id.m_247449_(this.f_244082_ + "/" + id.m_135815_() + this.f_244136_);
    }

    public ResourceLocation m_245273_(ResourceLocation file)
    {
        String path = file.m_135815_();
        return file.m_247449_(path.substring(this.f_244082_.length() + 1, path.length() - this.f_244136_.length()));
    }

    public Map<ResourceLocation, Resource> m_247457_(ResourceManager manager)
    {
        return manager.m_214159_(this.f_244082_, id -> id.m_135815_().endsWith(this.f_244136_));
    }

    public Map<ResourceLocation, List<Resource>> m_247553_(ResourceManager manager)
    {
        return manager.m_214160_(this.f_244082_, id -> id.m_135815_().endsWith(this.f_244136_));
    }
}
