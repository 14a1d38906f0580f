// Stand-in for Minecraft's ResourceLocation: working (namespaced ids are parsed, checked and compared).
package net.minecraft.resources;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import com.mojang.brigadier.Message;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import java.lang.reflect.Type;
import java.util.function.UnaryOperator;
import javax.annotation.Nullable;
import net.minecraft.ResourceLocationException;

public class ResourceLocation implements Comparable<ResourceLocation>
{
    public static final char NAMESPACE_SEPARATOR = ':';
    public static final String DEFAULT_NAMESPACE = "minecraft";
    public static final String REALMS_NAMESPACE = "realms";
    public static final Codec<ResourceLocation> f_135803_ = Codec.STRING.comapFlatMap(ResourceLocation::m_274541_, ResourceLocation::toString).stable();
    public static final Codec<ResourceLocation> CODEC = f_135803_;
    /**
     * A plain literal message here, where Minecraft's version uses a translatable chat component.
     */
    private static final SimpleCommandExceptionType ERROR_INVALID = new SimpleCommandExceptionType((Message) () -> "Invalid ID");

    protected final String f_135804_;
    protected final String f_135805_;

    protected ResourceLocation(String namespace, String path, @Nullable Object dummy)
    {
        this.f_135804_ = namespace;
        this.f_135805_ = path;
    }

    public ResourceLocation(String namespace, String path)
    {
        this(m_245185_(namespace, path), m_245706_(namespace, path), null);
    }

    private ResourceLocation(String[] parts)
    {
        this(parts[0], parts[1]);
    }

    public ResourceLocation(String location)
    {
        this(m_135832_(location, ':'));
    }

    public static ResourceLocation m_135822_(String location, char separator)
    {
        return new ResourceLocation(m_135832_(location, separator));
    }

    public static ResourceLocation of(String location, char separator)
    {
        return m_135822_(location, separator);
    }

    @Nullable
    public static ResourceLocation m_135820_(String location)
    {
        try
        {
            return new ResourceLocation(location);
        }
        catch (ResourceLocationException e)
        {
            return null;
        }
    }

    @Nullable
    public static ResourceLocation tryParse(String location)
    {
        return m_135820_(location);
    }

    @Nullable
    public static ResourceLocation m_214293_(String namespace, String path)
    {
        try
        {
            return new ResourceLocation(namespace, path);
        }
        catch (ResourceLocationException e)
        {
            return null;
        }
    }

    @Nullable
    public static ResourceLocation tryBuild(String namespace, String path)
    {
        return m_214293_(namespace, path);
    }

    protected static String[] m_135832_(String location, char separator)
    {
        String[] parts = new String[]{DEFAULT_NAMESPACE, location};
        int i = location.indexOf(separator);
        if (i >= 0)
        {
            parts[1] = location.substring(i + 1);
            if (i >= 1)
            {
                parts[0] = location.substring(0, i);
            }
        }
        return parts;
    }

    public static DataResult<ResourceLocation> m_274541_(String location)
    {
        try
        {
            return DataResult.success(new ResourceLocation(location));
        }
        catch (ResourceLocationException e)
        {
            return DataResult.error(() -> "Not a valid resource location: " + location + " " + e.getMessage());
        }
    }

    public String m_135815_()
    {
        return this.f_135805_;
    }

    public String getPath()
    {
        return this.f_135805_;
    }

    public String m_135827_()
    {
        return this.f_135804_;
    }

    public String getNamespace()
    {
        return this.f_135804_;
    }

    public ResourceLocation m_247449_(String path)
    {
        return new ResourceLocation(this.f_135804_, m_245706_(this.f_135804_, path), null);
    }

    public ResourceLocation withPath(String path)
    {
        return m_247449_(path);
    }

    public ResourceLocation m_247266_(UnaryOperator<String> op)
    {
        return this.m_247449_(op.apply(this.f_135805_));
    }

    public ResourceLocation withPath(UnaryOperator<String> op)
    {
        return m_247266_(op);
    }

    public ResourceLocation m_246208_(String prefix)
    {
        return this.m_247449_(prefix + this.f_135805_);
    }

    public ResourceLocation withPrefix(String prefix)
    {
        return m_246208_(prefix);
    }

    public ResourceLocation m_266382_(String suffix)
    {
        return this.m_247449_(this.f_135805_ + suffix);
    }

    public ResourceLocation withSuffix(String suffix)
    {
        return m_266382_(suffix);
    }

    @Override
    public String toString()
    {
        return this.f_135804_ + ":" + this.f_135805_;
    }

    @Override
    public boolean equals(Object other)
    {
        if (this == other)
        {
            return true;
        }
        if (!(other instanceof ResourceLocation))
        {
            return false;
        }
        ResourceLocation loc = (ResourceLocation) other;
        return this.f_135804_.equals(loc.f_135804_) && this.f_135805_.equals(loc.f_135805_);
    }

    @Override
    public int hashCode()
    {
        return 31 * this.f_135804_.hashCode() + this.f_135805_.hashCode();
    }

    @Override
    public int compareTo(ResourceLocation other)
    {
        int i = this.f_135805_.compareTo(other.f_135805_);
        if (i == 0)
        {
            i = this.f_135804_.compareTo(other.f_135804_);
        }
        return i;
    }

    public int compareNamespaced(ResourceLocation other)
    {
        int i = this.f_135804_.compareTo(other.f_135804_);
        return i != 0 ? i : this.f_135805_.compareTo(other.f_135805_);
    }

    public String m_179910_()
    {
        return this.toString().replace('/', '_').replace(':', '_');
    }

    public String m_214298_()
    {
        return this.f_135804_ + "." + this.f_135805_;
    }

    public String toLanguageKey()
    {
        return m_214298_();
    }

    public String m_214299_()
    {
        return this.f_135804_.equals(DEFAULT_NAMESPACE) ? this.f_135805_ : this.m_214298_();
    }

    public String m_214296_(String prefix)
    {
        return prefix + "." + this.m_214298_();
    }

    public String toLanguageKey(String prefix)
    {
        return m_214296_(prefix);
    }

    public String m_269108_(String prefix, String suffix)
    {
        return prefix + "." + this.m_214298_() + "." + suffix;
    }

    public static ResourceLocation m_135818_(StringReader reader) throws CommandSyntaxException
    {
        int start = reader.getCursor();
        while (reader.canRead() && m_135816_(reader.peek()))
        {
            reader.skip();
        }
        String s = reader.getString().substring(start, reader.getCursor());
        try
        {
            return new ResourceLocation(s);
        }
        catch (ResourceLocationException e)
        {
            reader.setCursor(start);
            throw ERROR_INVALID.createWithContext(reader);
        }
    }

    public static boolean m_135816_(char c)
    {
        return c >= '0' && c <= '9' || c >= 'a' && c <= 'z' || c == '_' || c == ':' || c == '/' || c == '.' || c == '-';
    }

    public static boolean m_135841_(String path)
    {
        for (int i = 0; i < path.length(); ++i)
        {
            if (!m_135828_(path.charAt(i)))
            {
                return false;
            }
        }
        return true;
    }

    public static boolean m_135843_(String namespace)
    {
        for (int i = 0; i < namespace.length(); ++i)
        {
            if (!m_135835_(namespace.charAt(i)))
            {
                return false;
            }
        }
        return true;
    }

    public static boolean isValidPath(String path)
    {
        return m_135841_(path);
    }

    public static boolean isValidNamespace(String namespace)
    {
        return m_135843_(namespace);
    }

    private static String m_245185_(String namespace, String path)
    {
        if (!m_135843_(namespace))
        {
            throw new ResourceLocationException("Non [a-z0-9_.-] character in namespace of location: " + namespace + ":" + path);
        }
        return namespace;
    }

    private static String m_245706_(String namespace, String path)
    {
        if (!m_135841_(path))
        {
            throw new ResourceLocationException("Non [a-z0-9/._-] character in path of location: " + namespace + ":" + path);
        }
        return path;
    }

    public static boolean m_135828_(char c)
    {
        return c == '_' || c == '-' || c >= 'a' && c <= 'z' || c >= '0' && c <= '9' || c == '/' || c == '.';
    }

    private static boolean m_135835_(char c)
    {
        return c == '_' || c == '-' || c >= 'a' && c <= 'z' || c >= '0' && c <= '9' || c == '.';
    }

    public static boolean m_135830_(String location)
    {
        String[] parts = m_135832_(location, ':');
        return m_135843_(parts[0].isEmpty() ? DEFAULT_NAMESPACE : parts[0]) && m_135841_(parts[1]);
    }

    public static class Serializer implements JsonDeserializer<ResourceLocation>, JsonSerializer<ResourceLocation>
    {
        @Override
        public ResourceLocation deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException
        {
            if (!json.isJsonPrimitive())
            {
                throw new JsonParseException("Expected a string id, got " + json);
            }
            return new ResourceLocation(json.getAsString());
        }

        @Override
        public JsonElement serialize(ResourceLocation loc, Type type, JsonSerializationContext context)
        {
            return new JsonPrimitive(loc.toString());
        }
    }
}
