// Stand-in for Minecraft's Component: working (chat text: literal or translated, styled, with siblings; readable as a string and as JSON).
package net.minecraft.network.chat;

import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.mojang.brigadier.Message;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.UUID;
import javax.annotation.Nullable;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.contents.LiteralContents;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;

public interface Component extends Message, FormattedText
{
    Style m_7383_();

    default Style getStyle()
    {
        return this.m_7383_();
    }

    ComponentContents m_214077_();

    default ComponentContents getContents()
    {
        return this.m_214077_();
    }

    @Override
    default String getString()
    {
        return FormattedText.super.getString();
    }

    default String m_130668_(int maxLength)
    {
        StringBuilder sb = new StringBuilder();
        this.m_5651_(text -> {
            int room = maxLength - sb.length();
            if (room <= 0)
            {
                return FormattedText.f_130759_;
            }
            sb.append(text.length() <= room ? text : text.substring(0, room));
            return Optional.empty();
        });
        return sb.toString();
    }

    List<Component> m_7360_();

    default List<Component> getSiblings()
    {
        return this.m_7360_();
    }

    default MutableComponent m_6879_()
    {
        return MutableComponent.m_237204_(this.m_214077_());
    }

    default MutableComponent plainCopy()
    {
        return this.m_6879_();
    }

    default MutableComponent m_6881_()
    {
        return new MutableComponent(this.m_214077_(), new ArrayList<>(this.m_7360_()), this.m_7383_());
    }

    default MutableComponent copy()
    {
        return this.m_6881_();
    }

    FormattedCharSequence m_7532_();

    @Override
    default <T> Optional<T> m_7451_(FormattedText.StyledContentConsumer<T> consumer, Style parent)
    {
        Style style = this.m_7383_().m_131146_(parent);
        Optional<T> r = this.m_214077_().m_7451_(consumer, style);
        if (r.isPresent())
        {
            return r;
        }
        for (Component sibling : this.m_7360_())
        {
            Optional<T> s = sibling.m_7451_(consumer, style);
            if (s.isPresent())
            {
                return s;
            }
        }
        return Optional.empty();
    }

    @Override
    default <T> Optional<T> m_5651_(FormattedText.ContentConsumer<T> consumer)
    {
        Optional<T> r = this.m_214077_().m_5651_(consumer);
        if (r.isPresent())
        {
            return r;
        }
        for (Component sibling : this.m_7360_())
        {
            Optional<T> s = sibling.m_5651_(consumer);
            if (s.isPresent())
            {
                return s;
            }
        }
        return Optional.empty();
    }

    default List<Component> m_240452_()
    {
        return this.m_240448_(Style.f_131099_);
    }

    default List<Component> m_240448_(Style parent)
    {
        List<Component> list = Lists.newArrayList();
        this.m_7451_((style, text) -> {
            if (!text.isEmpty())
            {
                list.add(m_237113_(text).m_130948_(style));
            }
            return Optional.empty();
        }, parent);
        return list;
    }

    default boolean m_240446_(Component other)
    {
        if (this.equals(other))
        {
            return true;
        }
        List<Component> mine = this.m_240452_();
        List<Component> theirs = other.m_240448_(this.m_7383_());
        return Collections.indexOfSubList(mine, theirs) != -1;
    }

    static Component m_130674_(@Nullable String text)
    {
        return text != null ? m_237113_(text) : CommonComponents.f_237098_;
    }

    static Component nullToEmpty(@Nullable String text)
    {
        return m_130674_(text);
    }

    static MutableComponent m_237113_(String text)
    {
        return MutableComponent.m_237204_(new LiteralContents(text));
    }

    static MutableComponent literal(String text)
    {
        return m_237113_(text);
    }

    static MutableComponent m_237115_(String key)
    {
        return MutableComponent.m_237204_(new TranslatableContents(key, null, TranslatableContents.f_237495_));
    }

    static MutableComponent translatable(String key)
    {
        return m_237115_(key);
    }

    static MutableComponent m_237110_(String key, Object... args)
    {
        return MutableComponent.m_237204_(new TranslatableContents(key, null, args));
    }

    static MutableComponent translatable(String key, Object... args)
    {
        return m_237110_(key, args);
    }

    static MutableComponent m_264568_(String key, @Nullable String fallback)
    {
        return MutableComponent.m_237204_(new TranslatableContents(key, fallback, TranslatableContents.f_237495_));
    }

    static MutableComponent translatableWithFallback(String key, @Nullable String fallback)
    {
        return m_264568_(key, fallback);
    }

    static MutableComponent m_264642_(String key, @Nullable String fallback, Object... args)
    {
        return MutableComponent.m_237204_(new TranslatableContents(key, fallback, args));
    }

    static MutableComponent translatableWithFallback(String key, @Nullable String fallback, Object... args)
    {
        return m_264642_(key, fallback, args);
    }

    static MutableComponent m_237119_()
    {
        return MutableComponent.m_237204_(ComponentContents.f_237124_);
    }

    static MutableComponent empty()
    {
        return m_237119_();
    }

    static Component m_178383_(UUID uuid)
    {
        return m_237113_(uuid.toString());
    }

    static Component m_264430_(ResourceLocation location)
    {
        return m_237113_(location.toString());
    }

    class Serializer implements JsonDeserializer<MutableComponent>, JsonSerializer<Component>
    {
        private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().registerTypeHierarchyAdapter(Component.class, new Component.Serializer()).create();

        @Override
        public MutableComponent deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException
        {
            return m_130691_(json);
        }

        @Override
        public JsonElement serialize(Component component, Type type, JsonSerializationContext context)
        {
            return m_130716_(component);
        }

        @Nullable
        public static MutableComponent m_130691_(@Nullable JsonElement json)
        {
            if (json == null || json.isJsonNull())
            {
                return null;
            }
            if (json.isJsonPrimitive())
            {
                return Component.m_237113_(json.getAsString());
            }
            if (json.isJsonArray())
            {
                MutableComponent result = null;
                for (JsonElement element : json.getAsJsonArray())
                {
                    MutableComponent part = m_130691_(element);
                    if (part == null)
                    {
                        continue;
                    }
                    if (result == null)
                    {
                        result = part;
                    }
                    else
                    {
                        result.m_7220_(part);
                    }
                }
                if (result == null)
                {
                    throw new JsonParseException("Unexpected empty array of components");
                }
                return result;
            }
            if (!json.isJsonObject())
            {
                throw new JsonParseException("Don't know how to turn " + json + " into a Component");
            }
            JsonObject obj = json.getAsJsonObject();
            MutableComponent component;
            if (obj.has("text"))
            {
                String text = obj.get("text").getAsString();
                component = text.isEmpty() ? Component.m_237119_() : Component.m_237113_(text);
            }
            else if (obj.has("translate"))
            {
                String key = obj.get("translate").getAsString();
                String fallback = obj.has("fallback") ? obj.get("fallback").getAsString() : null;
                if (obj.has("with"))
                {
                    JsonArray with = obj.getAsJsonArray("with");
                    Object[] args = new Object[with.size()];
                    for (int i = 0; i < args.length; ++i)
                    {
                        args[i] = unwrapTextArgument(m_130691_(with.get(i)));
                    }
                    component = Component.m_264642_(key, fallback, args);
                }
                else
                {
                    component = Component.m_264568_(key, fallback);
                }
            }
            else
            {
                // An object without "text" or "translate" is rejected in this stub, whereas
                // Minecraft's serializer also reads "score", "selector", "keybind" and "nbt"
                // objects into components.
                throw new JsonParseException("Don't know how to turn " + json + " into a Component");
            }
            if (obj.has("extra"))
            {
                JsonArray extra = obj.getAsJsonArray("extra");
                if (extra.size() <= 0)
                {
                    throw new JsonParseException("Unexpected empty array of components");
                }
                for (JsonElement element : extra)
                {
                    component.m_7220_(m_130691_(element));
                }
            }
            Style style = Style.Serializer.fromJson(obj);
            if (style != null)
            {
                component.m_6270_(style);
            }
            return component;
        }

        private static Object unwrapTextArgument(Object arg)
        {
            if (arg instanceof Component)
            {
                Component c = (Component) arg;
                if (c.m_7383_().m_131179_() && c.m_7360_().isEmpty() && c.m_214077_() instanceof LiteralContents)
                {
                    return ((LiteralContents) c.m_214077_()).m_237368_();
                }
            }
            return arg;
        }

        public static JsonElement m_130716_(Component component)
        {
            JsonObject json = new JsonObject();
            if (!component.m_7383_().m_131179_())
            {
                JsonObject style = Style.Serializer.toJson(component.m_7383_());
                for (java.util.Map.Entry<String, JsonElement> e : style.entrySet())
                {
                    json.add(e.getKey(), e.getValue());
                }
            }
            if (!component.m_7360_().isEmpty())
            {
                JsonArray extra = new JsonArray();
                for (Component sibling : component.m_7360_())
                {
                    extra.add(m_130716_(sibling));
                }
                json.add("extra", extra);
            }
            ComponentContents contents = component.m_214077_();
            if (contents == ComponentContents.f_237124_)
            {
                json.addProperty("text", "");
            }
            else if (contents instanceof LiteralContents)
            {
                json.addProperty("text", ((LiteralContents) contents).m_237368_());
            }
            else if (contents instanceof TranslatableContents)
            {
                TranslatableContents t = (TranslatableContents) contents;
                json.addProperty("translate", t.m_237508_());
                if (t.m_264577_() != null)
                {
                    json.addProperty("fallback", t.m_264577_());
                }
                if (t.m_237523_().length > 0)
                {
                    JsonArray with = new JsonArray();
                    for (Object arg : t.m_237523_())
                    {
                        if (arg instanceof Component)
                        {
                            with.add(m_130716_((Component) arg));
                        }
                        else
                        {
                            with.add(new JsonPrimitive(String.valueOf(arg)));
                        }
                    }
                    json.add("with", with);
                }
            }
            else
            {
                // Contents other than empty, literal or translatable are written here as their
                // flattened string under "text". Minecraft instead writes score, selector, keybind
                // and nbt forms, and throws IllegalArgumentException for contents it does not
                // know.
                json.addProperty("text", component.getString());
            }
            return json;
        }

        public static JsonElement toJsonTree(Component component)
        {
            return m_130716_(component);
        }

        public static String m_130703_(Component component)
        {
            return GSON.toJson(m_130716_(component));
        }

        public static String toJson(Component component)
        {
            return m_130703_(component);
        }

        @Nullable
        public static MutableComponent m_130701_(String json)
        {
            return m_130691_(JsonParser.parseString(json));
        }

        @Nullable
        public static MutableComponent fromJson(String json)
        {
            return m_130701_(json);
        }

        @Nullable
        public static MutableComponent fromJson(@Nullable JsonElement json)
        {
            return m_130691_(json);
        }

        @Nullable
        public static MutableComponent m_130714_(String json)
        {
            com.google.gson.stream.JsonReader reader = new com.google.gson.stream.JsonReader(new java.io.StringReader(json));
            reader.setLenient(true);
            return m_130691_(JsonParser.parseReader(reader));
        }
    }
}
