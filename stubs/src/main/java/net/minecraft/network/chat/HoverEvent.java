// Stand-in for Minecraft's HoverEvent: working (text shown when hovering a piece of chat).
package net.minecraft.network.chat;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import javax.annotation.Nullable;

public class HoverEvent
{
    private final HoverEvent.Action<?> f_130814_;
    private final Object f_130815_;

    public <T> HoverEvent(HoverEvent.Action<T> action, T value)
    {
        this.f_130814_ = action;
        this.f_130815_ = value;
    }

    public HoverEvent.Action<?> m_130820_()
    {
        return this.f_130814_;
    }

    public HoverEvent.Action<?> getAction()
    {
        return this.f_130814_;
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public <T> T m_130823_(HoverEvent.Action<T> action)
    {
        return this.f_130814_ == action ? (T) this.f_130815_ : null;
    }

    @Override
    public boolean equals(Object other)
    {
        if (this == other)
        {
            return true;
        }
        if (other == null || this.getClass() != other.getClass())
        {
            return false;
        }
        HoverEvent e = (HoverEvent) other;
        return this.f_130814_ == e.f_130814_ && Objects.equals(this.f_130815_, e.f_130815_);
    }

    @Override
    public String toString()
    {
        return "HoverEvent{action=" + this.f_130814_ + ", value='" + this.f_130815_ + "'}";
    }

    @Override
    public int hashCode()
    {
        return 31 * this.f_130814_.hashCode() + (this.f_130815_ != null ? this.f_130815_.hashCode() : 0);
    }

    public JsonObject m_130821_()
    {
        JsonObject json = new JsonObject();
        json.addProperty("action", this.f_130814_.m_130809_());
        json.add("contents", this.f_130814_.serializeValue(this.f_130815_));
        return json;
    }

    @Nullable
    public static HoverEvent m_130818_(JsonObject json)
    {
        String name = json.has("action") ? json.get("action").getAsString() : null;
        if (name == null)
        {
            return null;
        }
        HoverEvent.Action<?> action = HoverEvent.Action.m_130812_(name);
        if (action == null)
        {
            return null;
        }
        JsonElement contents = json.get("contents");
        if (contents == null)
        {
            contents = json.get("value");
        }
        return contents == null ? null : action.deserialize(contents);
    }

    public static class Action<T>
    {
        private static final Map<String, HoverEvent.Action<?>> LOOKUP = new HashMap<>();
        public static final HoverEvent.Action<Component> f_130831_ = new HoverEvent.Action<>("show_text", true, Component.Serializer::m_130691_, Component.Serializer::m_130716_);
        public static final HoverEvent.Action<Component> SHOW_TEXT = f_130831_;
        private final String name;
        private final boolean allowFromServer;
        private final Function<JsonElement, T> parser;
        private final Function<T, JsonElement> serializer;

        public Action(String name, boolean allowFromServer, Function<JsonElement, T> parser, Function<T, JsonElement> serializer)
        {
            this.name = name;
            this.allowFromServer = allowFromServer;
            this.parser = parser;
            this.serializer = serializer;
            // Unlike Minecraft, whose Action constructor is private and whose lookup holds only
            // the built-in actions, this constructor is public and registers every action it
            // builds under its name, so a later action with an existing name replaces the earlier
            // one in the lookup.
            LOOKUP.put(name, this);
        }

        public boolean m_130808_()
        {
            return this.allowFromServer;
        }

        public String m_130809_()
        {
            return this.name;
        }

        public String getName()
        {
            return this.name;
        }

        @Nullable
        public static HoverEvent.Action<?> m_130812_(String name)
        {
            // Only show_text is registered in this stub, so show_item or show_entity gives null
            // here, while Minecraft resolves both names to their actions.
            return LOOKUP.get(name);
        }

        @Nullable
        HoverEvent deserialize(JsonElement json)
        {
            T value = this.parser.apply(json);
            return value == null ? null : new HoverEvent(this, value);
        }

        @SuppressWarnings("unchecked")
        JsonElement serializeValue(Object value)
        {
            return this.serializer.apply((T) value);
        }

        @Override
        public String toString()
        {
            return "<action " + this.name + ">";
        }
    }
}
