// Stand-in for Minecraft's StoredUserList: working (a user list kept in memory and saved as JSON).
package net.minecraft.server.players;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.annotation.Nullable;

public abstract class StoredUserList<K, V extends StoredUserEntry<K>>
{
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private final File f_11376_;
    private final Map<String, V> f_11377_ = new LinkedHashMap<>();

    public StoredUserList(File file)
    {
        this.f_11376_ = file;
    }

    public File m_11385_()
    {
        return this.f_11376_;
    }

    public void m_11381_(V entry)
    {
        this.f_11377_.put(this.m_5981_(entry.m_11373_()), entry);
        this.saveQuietly();
    }

    @Nullable
    public V m_11388_(K user)
    {
        // Lookups here do not prune expired entries first, unlike Minecraft's get, which removes
        // expired entries before reading the map.
        return this.f_11377_.get(this.m_5981_(user));
    }

    @Nullable
    public V get(K user)
    {
        return this.m_11388_(user);
    }

    public void m_11393_(K user)
    {
        this.f_11377_.remove(this.m_5981_(user));
        this.saveQuietly();
    }

    public void m_11386_(StoredUserEntry<K> entry)
    {
        this.m_11393_(entry.m_11373_());
    }

    public String[] m_5875_()
    {
        return this.f_11377_.keySet().toArray(new String[0]);
    }

    public boolean m_11390_()
    {
        return this.f_11377_.isEmpty();
    }

    protected String m_5981_(K user)
    {
        return user.toString();
    }

    protected boolean m_11396_(K user)
    {
        return this.f_11377_.containsKey(this.m_5981_(user));
    }

    public Collection<V> m_11395_()
    {
        return this.f_11377_.values();
    }

    protected abstract StoredUserEntry<K> m_6666_(JsonObject json);

    private void saveQuietly()
    {
        try
        {
            this.m_11398_();
        }
        catch (IOException e)
        {
            System.err.println("Could not save the list after adding a user: " + e);
        }
    }

    public void m_11398_() throws IOException
    {
        // A null file makes saving a no-op here, and missing parent folders are created;
        // Minecraft's save does neither.
        if (this.f_11376_ == null)
        {
            return;
        }
        JsonArray array = new JsonArray();
        for (V entry : this.f_11377_.values())
        {
            JsonObject json = new JsonObject();
            entry.m_6009_(json);
            array.add(json);
        }
        File parent = this.f_11376_.getAbsoluteFile().getParentFile();
        if (parent != null)
        {
            parent.mkdirs();
        }
        try (Writer writer = Files.newBufferedWriter(this.f_11376_.toPath(), StandardCharsets.UTF_8))
        {
            GSON.toJson(array, writer);
        }
    }

    @SuppressWarnings("unchecked")
    public void m_11399_() throws IOException
    {
        if (this.f_11376_ == null || !this.f_11376_.exists())
        {
            return;
        }
        try (Reader reader = Files.newBufferedReader(this.f_11376_.toPath(), StandardCharsets.UTF_8))
        {
            JsonArray array = GSON.fromJson(reader, JsonArray.class);
            if (array == null)
            {
                return;
            }
            this.f_11377_.clear();
            for (JsonElement element : array)
            {
                StoredUserEntry<K> entry = this.m_6666_(element.getAsJsonObject());
                if (entry.m_11373_() != null)
                {
                    this.f_11377_.put(this.m_5981_(entry.m_11373_()), (V) entry);
                }
            }
        }
    }
}
