// Stand-in for Minecraft's PackRepository: working (the known and selected data packs: the built-in "vanilla" and "mod_resources", plus the world's datapacks folder).
package net.minecraft.server.packs.repository;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.network.chat.Component;

/**
 * Rather than listing its known packs on its own, this constructor runs a full reload and so
 * selects every pack at once; in the game the selection starts empty until it is set.
 */
public class PackRepository
{
    @Nullable
    private final File datapacksFolder;
    private final Map<String, Pack> f_10497_ = new LinkedHashMap<>();
    private final List<Pack> f_10498_ = new ArrayList<>();

    public PackRepository(@Nullable File datapacksFolder)
    {
        this.datapacksFolder = datapacksFolder;
        this.m_10506_();
    }

    public void m_10506_()
    {
        List<String> selected = this.f_10498_.isEmpty() ? null : new ArrayList<>(this.m_10523_());
        this.f_10497_.clear();
        this.f_10497_.put("vanilla", new Pack("vanilla", Component.m_237113_("Default")));
        this.f_10497_.put("mod_resources", new Pack("mod_resources", Component.m_237113_("Mod Resources")));
        File[] folders = this.datapacksFolder == null ? null : this.datapacksFolder.listFiles();
        if (folders != null)
        {
            for (File folder : folders)
            {
                // Any folder or .zip file counts as a pack here, and no pack.mcmeta is read,
                // unlike the game, which skips entries without valid pack metadata.
                if (folder.isDirectory() || folder.getName().endsWith(".zip"))
                {
                    String id = "file/" + folder.getName();
                    this.f_10497_.put(id, new Pack(id, Component.m_237113_(folder.getName())));
                }
            }
        }
        this.f_10498_.clear();
        if (selected == null)
        {
            this.f_10498_.addAll(this.f_10497_.values());
        }
        else
        {
            for (String id : selected)
            {
                Pack pack = this.f_10497_.get(id);
                if (pack != null)
                {
                    this.f_10498_.add(pack);
                }
            }
        }
    }

    public Collection<String> m_10514_()
    {
        return this.f_10497_.keySet();
    }

    public Collection<Pack> m_10519_()
    {
        return this.f_10497_.values();
    }

    public Collection<String> m_10523_()
    {
        List<String> ids = new ArrayList<>();
        for (Pack pack : this.f_10498_)
        {
            ids.add(pack.m_10446_());
        }
        return ids;
    }

    public Collection<Pack> m_10524_()
    {
        return this.f_10498_;
    }

    @Nullable
    public Pack m_10507_(String id)
    {
        return this.f_10497_.get(id);
    }

    public boolean m_10515_(String id)
    {
        return this.f_10497_.containsKey(id);
    }

    public void m_10509_(Collection<String> ids)
    {
        this.f_10498_.clear();
        for (String id : ids)
        {
            Pack pack = this.f_10497_.get(id);
            if (pack != null)
            {
                this.f_10498_.add(pack);
            }
        }
    }
}
