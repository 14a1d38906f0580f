// Stand-in for Minecraft's GsonHelper: working (typed reads from JSON objects, with defaults).
package net.minecraft.util;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import java.io.Reader;
import java.io.StringReader;
import javax.annotation.Nullable;

public class GsonHelper
{
    public static boolean m_13813_(JsonObject json, String key)
    {
        return json.has(key) && json.get(key).isJsonPrimitive() && json.getAsJsonPrimitive(key).isString();
    }

    public static boolean m_13900_(@Nullable JsonObject json, String key)
    {
        return json != null && json.get(key) != null;
    }

    public static String m_13805_(JsonElement json, String name)
    {
        if (json.isJsonPrimitive())
        {
            return json.getAsString();
        }
        // The error quotes the whole element, while the game's message names the element's kind
        // with a shortened value.
        throw new JsonSyntaxException("Expected " + name + " to be a string, was " + json);
    }

    public static String m_13906_(JsonObject json, String key)
    {
        if (json.has(key))
        {
            return m_13805_(json.get(key), key);
        }
        throw new JsonSyntaxException("Missing " + key + ", expected to find a string");
    }

    @Nullable
    public static String m_13851_(JsonObject json, String key, @Nullable String fallback)
    {
        return json.has(key) ? m_13805_(json.get(key), key) : fallback;
    }

    public static boolean m_13877_(JsonElement json, String name)
    {
        if (json.isJsonPrimitive())
        {
            return json.getAsBoolean();
        }
        throw new JsonSyntaxException("Expected " + name + " to be a Boolean, was " + json);
    }

    public static boolean m_13912_(JsonObject json, String key)
    {
        if (json.has(key))
        {
            return m_13877_(json.get(key), key);
        }
        throw new JsonSyntaxException("Missing " + key + ", expected to find a Boolean");
    }

    public static boolean m_13855_(JsonObject json, String key, boolean fallback)
    {
        return json.has(key) ? m_13877_(json.get(key), key) : fallback;
    }

    public static float m_13888_(JsonElement json, String name)
    {
        if (json.isJsonPrimitive() && json.getAsJsonPrimitive().isNumber())
        {
            return json.getAsFloat();
        }
        throw new JsonSyntaxException("Expected " + name + " to be a Float, was " + json);
    }

    public static float m_13915_(JsonObject json, String key)
    {
        if (json.has(key))
        {
            return m_13888_(json.get(key), key);
        }
        throw new JsonSyntaxException("Missing " + key + ", expected to find a Float");
    }

    public static float m_13820_(JsonObject json, String key, float fallback)
    {
        return json.has(key) ? m_13888_(json.get(key), key) : fallback;
    }

    public static int m_13897_(JsonElement json, String name)
    {
        if (json.isJsonPrimitive() && json.getAsJsonPrimitive().isNumber())
        {
            return json.getAsInt();
        }
        throw new JsonSyntaxException("Expected " + name + " to be a Int, was " + json);
    }

    public static int m_13927_(JsonObject json, String key)
    {
        if (json.has(key))
        {
            return m_13897_(json.get(key), key);
        }
        throw new JsonSyntaxException("Missing " + key + ", expected to find a Int");
    }

    public static int m_13824_(JsonObject json, String key, int fallback)
    {
        return json.has(key) ? m_13897_(json.get(key), key) : fallback;
    }

    public static JsonObject m_13918_(JsonElement json, String name)
    {
        if (json.isJsonObject())
        {
            return json.getAsJsonObject();
        }
        throw new JsonSyntaxException("Expected " + name + " to be a JsonObject, was " + json);
    }

    public static JsonObject m_13930_(JsonObject json, String key)
    {
        if (json.has(key))
        {
            return m_13918_(json.get(key), key);
        }
        throw new JsonSyntaxException("Missing " + key + ", expected to find a JsonObject");
    }

    @Nullable
    public static JsonObject m_13841_(JsonObject json, String key, @Nullable JsonObject fallback)
    {
        return json.has(key) ? m_13918_(json.get(key), key) : fallback;
    }

    public static JsonArray m_13924_(JsonElement json, String name)
    {
        if (json.isJsonArray())
        {
            return json.getAsJsonArray();
        }
        throw new JsonSyntaxException("Expected " + name + " to be a JsonArray, was " + json);
    }

    public static JsonArray m_13933_(JsonObject json, String key)
    {
        if (json.has(key))
        {
            return m_13924_(json.get(key), key);
        }
        throw new JsonSyntaxException("Missing " + key + ", expected to find a JsonArray");
    }

    @Nullable
    public static JsonArray m_13832_(JsonObject json, String key, @Nullable JsonArray fallback)
    {
        return json.has(key) ? m_13924_(json.get(key), key) : fallback;
    }

    @Nullable
    public static <T> T m_13794_(Gson gson, Reader reader, Class<T> type)
    {
        JsonReader jsonReader = new JsonReader(reader);
        jsonReader.setLenient(false);
        // Gson's fromJson(JsonReader, ...) switches the reader to lenient while it reads, so
        // setLenient(false) does not hold here; the game reads through the type adapter and stays
        // strict.
        return gson.fromJson(jsonReader, type);
    }

    @Nullable
    public static <T> T m_13780_(Gson gson, String text, Class<T> type)
    {
        return m_13794_(gson, new StringReader(text), type);
    }

    public static JsonObject m_13859_(String text)
    {
        // JsonParser reads leniently, and empty input gives JsonNull, so getAsJsonObject throws
        // IllegalStateException; the game parses strictly and throws JsonParseException for empty
        // or non-object data.
        return JsonParser.parseString(text).getAsJsonObject();
    }

    public static JsonObject m_13861_(Reader reader)
    {
        // Reads as leniently as the String form above.
        return JsonParser.parseReader(reader).getAsJsonObject();
    }
}
