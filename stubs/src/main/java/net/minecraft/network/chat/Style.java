// Stand-in for Minecraft's Style: working (colour, formats, click/hover events and insertion of chat text).
package net.minecraft.network.chat;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.Objects;
import javax.annotation.Nullable;
import net.minecraft.ChatFormatting;
import net.minecraft.resources.ResourceLocation;

public class Style
{
    public static final Style f_131099_ = new Style(null, null, null, null, null, null, null, null, null, null);
    public static final Style EMPTY = f_131099_;
    public static final ResourceLocation f_131100_ = new ResourceLocation("minecraft", "default");
    @Nullable
    final TextColor f_131101_;
    @Nullable
    final Boolean f_131102_;
    @Nullable
    final Boolean f_131103_;
    @Nullable
    final Boolean f_131104_;
    @Nullable
    final Boolean f_131105_;
    @Nullable
    final Boolean f_131106_;
    @Nullable
    final ClickEvent f_131107_;
    @Nullable
    final HoverEvent f_131108_;
    @Nullable
    final String f_131109_;
    @Nullable
    final ResourceLocation f_131110_;

    private static Style create(@Nullable TextColor color, @Nullable Boolean bold, @Nullable Boolean italic, @Nullable Boolean underlined, @Nullable Boolean strikethrough, @Nullable Boolean obfuscated, @Nullable ClickEvent click, @Nullable HoverEvent hover, @Nullable String insertion, @Nullable ResourceLocation font)
    {
        Style style = new Style(color, bold, italic, underlined, strikethrough, obfuscated, click, hover, insertion, font);
        return style.equals(f_131099_) ? f_131099_ : style;
    }

    private Style(@Nullable TextColor color, @Nullable Boolean bold, @Nullable Boolean italic, @Nullable Boolean underlined, @Nullable Boolean strikethrough, @Nullable Boolean obfuscated, @Nullable ClickEvent click, @Nullable HoverEvent hover, @Nullable String insertion, @Nullable ResourceLocation font)
    {
        this.f_131101_ = color;
        this.f_131102_ = bold;
        this.f_131103_ = italic;
        this.f_131104_ = underlined;
        this.f_131105_ = strikethrough;
        this.f_131106_ = obfuscated;
        this.f_131107_ = click;
        this.f_131108_ = hover;
        this.f_131109_ = insertion;
        this.f_131110_ = font;
    }

    @Nullable
    public TextColor m_131135_()
    {
        return this.f_131101_;
    }

    @Nullable
    public TextColor getColor()
    {
        return this.f_131101_;
    }

    public boolean m_131154_()
    {
        return this.f_131102_ == Boolean.TRUE;
    }

    public boolean isBold()
    {
        return m_131154_();
    }

    public boolean m_131161_()
    {
        return this.f_131103_ == Boolean.TRUE;
    }

    public boolean isItalic()
    {
        return m_131161_();
    }

    public boolean m_131168_()
    {
        return this.f_131105_ == Boolean.TRUE;
    }

    public boolean isStrikethrough()
    {
        return m_131168_();
    }

    public boolean m_131171_()
    {
        return this.f_131104_ == Boolean.TRUE;
    }

    public boolean isUnderlined()
    {
        return m_131171_();
    }

    public boolean m_131176_()
    {
        return this.f_131106_ == Boolean.TRUE;
    }

    public boolean isObfuscated()
    {
        return m_131176_();
    }

    public boolean m_131179_()
    {
        return this == f_131099_;
    }

    public boolean isEmpty()
    {
        return m_131179_();
    }

    @Nullable
    public ClickEvent m_131182_()
    {
        return this.f_131107_;
    }

    @Nullable
    public ClickEvent getClickEvent()
    {
        return this.f_131107_;
    }

    @Nullable
    public HoverEvent m_131186_()
    {
        return this.f_131108_;
    }

    @Nullable
    public HoverEvent getHoverEvent()
    {
        return this.f_131108_;
    }

    @Nullable
    public String m_131194_()
    {
        return this.f_131109_;
    }

    @Nullable
    public String getInsertion()
    {
        return this.f_131109_;
    }

    public ResourceLocation m_131192_()
    {
        return this.f_131110_ != null ? this.f_131110_ : f_131100_;
    }

    public ResourceLocation getFont()
    {
        return m_131192_();
    }

    public Style m_131148_(@Nullable TextColor color)
    {
        return create(color, this.f_131102_, this.f_131103_, this.f_131104_, this.f_131105_, this.f_131106_, this.f_131107_, this.f_131108_, this.f_131109_, this.f_131110_);
    }

    public Style withColor(@Nullable TextColor color)
    {
        return m_131148_(color);
    }

    public Style m_131140_(@Nullable ChatFormatting format)
    {
        return this.m_131148_(format != null ? TextColor.m_131270_(format) : null);
    }

    public Style withColor(@Nullable ChatFormatting format)
    {
        return m_131140_(format);
    }

    public Style m_178520_(int rgb)
    {
        return this.m_131148_(TextColor.m_131266_(rgb));
    }

    public Style withColor(int rgb)
    {
        return m_178520_(rgb);
    }

    public Style m_131136_(@Nullable Boolean bold)
    {
        return create(this.f_131101_, bold, this.f_131103_, this.f_131104_, this.f_131105_, this.f_131106_, this.f_131107_, this.f_131108_, this.f_131109_, this.f_131110_);
    }

    public Style withBold(@Nullable Boolean bold)
    {
        return m_131136_(bold);
    }

    public Style m_131155_(@Nullable Boolean italic)
    {
        return create(this.f_131101_, this.f_131102_, italic, this.f_131104_, this.f_131105_, this.f_131106_, this.f_131107_, this.f_131108_, this.f_131109_, this.f_131110_);
    }

    public Style withItalic(@Nullable Boolean italic)
    {
        return m_131155_(italic);
    }

    public Style m_131162_(@Nullable Boolean underlined)
    {
        return create(this.f_131101_, this.f_131102_, this.f_131103_, underlined, this.f_131105_, this.f_131106_, this.f_131107_, this.f_131108_, this.f_131109_, this.f_131110_);
    }

    public Style withUnderlined(@Nullable Boolean underlined)
    {
        return m_131162_(underlined);
    }

    public Style m_178522_(@Nullable Boolean strikethrough)
    {
        return create(this.f_131101_, this.f_131102_, this.f_131103_, this.f_131104_, strikethrough, this.f_131106_, this.f_131107_, this.f_131108_, this.f_131109_, this.f_131110_);
    }

    public Style withStrikethrough(@Nullable Boolean strikethrough)
    {
        return m_178522_(strikethrough);
    }

    public Style m_178524_(@Nullable Boolean obfuscated)
    {
        return create(this.f_131101_, this.f_131102_, this.f_131103_, this.f_131104_, this.f_131105_, obfuscated, this.f_131107_, this.f_131108_, this.f_131109_, this.f_131110_);
    }

    public Style withObfuscated(@Nullable Boolean obfuscated)
    {
        return m_178524_(obfuscated);
    }

    public Style m_131142_(@Nullable ClickEvent click)
    {
        return create(this.f_131101_, this.f_131102_, this.f_131103_, this.f_131104_, this.f_131105_, this.f_131106_, click, this.f_131108_, this.f_131109_, this.f_131110_);
    }

    public Style withClickEvent(@Nullable ClickEvent click)
    {
        return m_131142_(click);
    }

    public Style m_131144_(@Nullable HoverEvent hover)
    {
        return create(this.f_131101_, this.f_131102_, this.f_131103_, this.f_131104_, this.f_131105_, this.f_131106_, this.f_131107_, hover, this.f_131109_, this.f_131110_);
    }

    public Style withHoverEvent(@Nullable HoverEvent hover)
    {
        return m_131144_(hover);
    }

    public Style m_131138_(@Nullable String insertion)
    {
        return create(this.f_131101_, this.f_131102_, this.f_131103_, this.f_131104_, this.f_131105_, this.f_131106_, this.f_131107_, this.f_131108_, insertion, this.f_131110_);
    }

    public Style withInsertion(@Nullable String insertion)
    {
        return m_131138_(insertion);
    }

    public Style m_131150_(@Nullable ResourceLocation font)
    {
        return create(this.f_131101_, this.f_131102_, this.f_131103_, this.f_131104_, this.f_131105_, this.f_131106_, this.f_131107_, this.f_131108_, this.f_131109_, font);
    }

    public Style withFont(@Nullable ResourceLocation font)
    {
        return m_131150_(font);
    }

    public Style m_131157_(ChatFormatting format)
    {
        TextColor color = this.f_131101_;
        Boolean bold = this.f_131102_;
        Boolean italic = this.f_131103_;
        Boolean strike = this.f_131105_;
        Boolean under = this.f_131104_;
        Boolean obf = this.f_131106_;
        switch (format)
        {
            case OBFUSCATED:
                obf = true;
                break;
            case BOLD:
                bold = true;
                break;
            case STRIKETHROUGH:
                strike = true;
                break;
            case UNDERLINE:
                under = true;
                break;
            case ITALIC:
                italic = true;
                break;
            case RESET:
                return f_131099_;
            default:
                color = TextColor.m_131270_(format);
        }
        return create(color, bold, italic, under, strike, obf, this.f_131107_, this.f_131108_, this.f_131109_, this.f_131110_);
    }

    public Style applyFormat(ChatFormatting format)
    {
        return m_131157_(format);
    }

    public Style m_131164_(ChatFormatting format)
    {
        if (format.m_126664_())
        {
            return create(TextColor.m_131270_(format), null, null, null, null, null, this.f_131107_, this.f_131108_, this.f_131109_, this.f_131110_);
        }
        return this.m_131157_(format);
    }

    public Style m_131152_(ChatFormatting... formats)
    {
        Style style = this;
        for (ChatFormatting f : formats)
        {
            style = style.m_131157_(f);
        }
        return style;
    }

    public Style applyFormats(ChatFormatting... formats)
    {
        return m_131152_(formats);
    }

    public Style m_131146_(Style parent)
    {
        if (this == f_131099_)
        {
            return parent;
        }
        if (parent == f_131099_)
        {
            return this;
        }
        return create(this.f_131101_ != null ? this.f_131101_ : parent.f_131101_, this.f_131102_ != null ? this.f_131102_ : parent.f_131102_, this.f_131103_ != null ? this.f_131103_ : parent.f_131103_, this.f_131104_ != null ? this.f_131104_ : parent.f_131104_, this.f_131105_ != null ? this.f_131105_ : parent.f_131105_, this.f_131106_ != null ? this.f_131106_ : parent.f_131106_, this.f_131107_ != null ? this.f_131107_ : parent.f_131107_, this.f_131108_ != null ? this.f_131108_ : parent.f_131108_, this.f_131109_ != null ? this.f_131109_ : parent.f_131109_, this.f_131110_ != null ? this.f_131110_ : parent.f_131110_);
    }

    public Style applyTo(Style parent)
    {
        return m_131146_(parent);
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder("{");
        boolean[] first = {true};
        java.util.function.BiConsumer<String, Object> add = (k, v) -> {
            if (v != null)
            {
                if (!first[0])
                {
                    sb.append(',');
                }
                first[0] = false;
                sb.append(k).append('=').append(v);
            }
        };
        add.accept("color", this.f_131101_);
        add.accept("bold", this.f_131102_);
        add.accept("italic", this.f_131103_);
        add.accept("underlined", this.f_131104_);
        add.accept("strikethrough", this.f_131105_);
        add.accept("obfuscated", this.f_131106_);
        add.accept("clickEvent", this.f_131107_);
        add.accept("hoverEvent", this.f_131108_);
        add.accept("insertion", this.f_131109_);
        add.accept("font", this.f_131110_);
        return sb.append('}').toString();
    }

    @Override
    public boolean equals(Object other)
    {
        if (this == other)
        {
            return true;
        }
        if (!(other instanceof Style))
        {
            return false;
        }
        Style s = (Style) other;
        // This stub compares the raw fields, so a flag held as false differs from one left null,
        // and a font set to the default differs from no font; Minecraft's Style compares through
        // isBold and the other flag getters and through getFont, where each such pair counts as
        // equal.
        return Objects.equals(this.f_131101_, s.f_131101_) && Objects.equals(this.f_131102_, s.f_131102_) && Objects.equals(this.f_131103_, s.f_131103_) && Objects.equals(this.f_131104_, s.f_131104_) && Objects.equals(this.f_131105_, s.f_131105_) && Objects.equals(this.f_131106_, s.f_131106_) && Objects.equals(this.f_131107_, s.f_131107_) && Objects.equals(this.f_131108_, s.f_131108_) && Objects.equals(this.f_131109_, s.f_131109_) && Objects.equals(this.f_131110_, s.f_131110_);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(this.f_131101_, this.f_131102_, this.f_131103_, this.f_131104_, this.f_131105_, this.f_131106_, this.f_131107_, this.f_131108_, this.f_131109_, this.f_131110_);
    }

    public static class Serializer
    {
        @Nullable
        public static Style fromJson(JsonElement element)
        {
            if (element == null || !element.isJsonObject())
            {
                return null;
            }
            JsonObject json = element.getAsJsonObject();
            Boolean bold = bool(json, "bold");
            Boolean italic = bool(json, "italic");
            Boolean underlined = bool(json, "underlined");
            Boolean strikethrough = bool(json, "strikethrough");
            Boolean obfuscated = bool(json, "obfuscated");
            TextColor color = json.has("color") ? TextColor.parseColorOrNull(json.get("color").getAsString()) : null;
            String insertion = json.has("insertion") ? json.get("insertion").getAsString() : null;
            ClickEvent click = null;
            if (json.has("clickEvent") && json.get("clickEvent").isJsonObject())
            {
                JsonObject c = json.getAsJsonObject("clickEvent");
                ClickEvent.Action action = c.has("action") ? ClickEvent.Action.m_130649_(c.get("action").getAsString()) : null;
                String value = c.has("value") ? c.get("value").getAsString() : null;
                // This stub keeps any known click action, while Minecraft's deserializer also
                // drops an action whose isAllowedFromServer is false.
                if (action != null && value != null)
                {
                    click = new ClickEvent(action, value);
                }
            }
            // This stub keeps the hover event whatever its action's m_130808_ flag says, while
            // Minecraft's deserializer discards a hover event whose action is not allowed from the
            // server.
            HoverEvent hover = json.has("hoverEvent") && json.get("hoverEvent").isJsonObject() ? HoverEvent.m_130818_(json.getAsJsonObject("hoverEvent")) : null;
            ResourceLocation font = json.has("font") ? new ResourceLocation(json.get("font").getAsString()) : null;
            return create(color, bold, italic, underlined, strikethrough, obfuscated, click, hover, insertion, font);
        }

        @Nullable
        private static Boolean bool(JsonObject json, String key)
        {
            return json.has(key) ? json.get(key).getAsBoolean() : null;
        }

        public static JsonObject toJson(Style style)
        {
            // An empty style gives an empty object in this stub, while Minecraft's serializer
            // returns null for a style that isEmpty.
            JsonObject json = new JsonObject();
            if (style.f_131102_ != null)
            {
                json.addProperty("bold", style.f_131102_);
            }
            if (style.f_131103_ != null)
            {
                json.addProperty("italic", style.f_131103_);
            }
            if (style.f_131104_ != null)
            {
                json.addProperty("underlined", style.f_131104_);
            }
            if (style.f_131105_ != null)
            {
                json.addProperty("strikethrough", style.f_131105_);
            }
            if (style.f_131106_ != null)
            {
                json.addProperty("obfuscated", style.f_131106_);
            }
            if (style.f_131101_ != null)
            {
                json.addProperty("color", style.f_131101_.m_131274_());
            }
            if (style.f_131109_ != null)
            {
                json.add("insertion", new JsonPrimitive(style.f_131109_));
            }
            if (style.f_131107_ != null)
            {
                JsonObject c = new JsonObject();
                c.addProperty("action", style.f_131107_.m_130622_().m_130648_());
                c.addProperty("value", style.f_131107_.m_130623_());
                json.add("clickEvent", c);
            }
            if (style.f_131108_ != null)
            {
                json.add("hoverEvent", style.f_131108_.m_130821_());
            }
            if (style.f_131110_ != null)
            {
                json.addProperty("font", style.f_131110_.toString());
            }
            return json;
        }
    }
}
