// Stand-in for Minecraft's TagEntry: working (one entry of a tag file: an element id or another tag, optional or required).
package net.minecraft.tags;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.mojang.datafixers.util.Either;
import net.minecraft.resources.ResourceLocation;

public class TagEntry
{
    private static final Codec<TagEntry> FULL_CODEC = RecordCodecBuilder.create(instance -> instance.group(
        Codec.STRING.fieldOf("id").forGetter(TagEntry::m_215952_),
        Codec.BOOL.optionalFieldOf("required", true).forGetter(e -> e.f_215914_)
    ).apply(instance, (id, required) -> m_215921_(id, required)));
    public static final Codec<TagEntry> f_215910_ = Codec.either(Codec.STRING, FULL_CODEC).xmap(
        either -> either.map(id -> m_215921_(id, true), e -> e),
        e -> e.f_215914_ ? Either.left(e.m_215952_()) : Either.right(e));
    public static final Codec<TagEntry> CODEC = f_215910_;
    private final ResourceLocation f_215911_;
    private final boolean f_215912_;
    private final boolean f_215914_;

    private TagEntry(ResourceLocation id, boolean tag, boolean required)
    {
        this.f_215911_ = id;
        this.f_215912_ = tag;
        this.f_215914_ = required;
    }

    private static TagEntry m_215921_(String text, boolean required)
    {
        boolean tag = text.startsWith("#");
        return new TagEntry(new ResourceLocation(tag ? text.substring(1) : text), tag, required);
    }

    private String m_215952_()
    {
        return this.f_215912_ ? "#" + this.f_215911_ : this.f_215911_.toString();
    }

    public static TagEntry m_215925_(ResourceLocation id)
    {
        return new TagEntry(id, false, true);
    }

    public static TagEntry element(ResourceLocation id)
    {
        return m_215925_(id);
    }

    public static TagEntry m_215951_(ResourceLocation id)
    {
        return new TagEntry(id, false, false);
    }

    public static TagEntry m_215949_(ResourceLocation id)
    {
        return new TagEntry(id, true, true);
    }

    public static TagEntry tag(ResourceLocation id)
    {
        return m_215949_(id);
    }

    public static TagEntry m_215953_(ResourceLocation id)
    {
        return new TagEntry(id, true, false);
    }

    /** Reads an entry written as "ns:id" or "#ns:tag". */
    public static TagEntry parse(String text)
    {
        return m_215921_(text, true);
    }

    public ResourceLocation getId()
    {
        return this.f_215911_;
    }

    public boolean isTag()
    {
        return this.f_215912_;
    }

    public boolean isRequired()
    {
        return this.f_215914_;
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        if (this.f_215912_)
        {
            sb.append('#');
        }
        sb.append(this.f_215911_);
        if (!this.f_215914_)
        {
            sb.append('?');
        }
        return sb.toString();
    }

    @Override
    public boolean equals(Object other)
    {
        return other instanceof TagEntry && ((TagEntry) other).f_215911_.equals(this.f_215911_) && ((TagEntry) other).f_215912_ == this.f_215912_ && ((TagEntry) other).f_215914_ == this.f_215914_;
    }

    @Override
    public int hashCode()
    {
        return this.f_215911_.hashCode() * 31 + (this.f_215912_ ? 1 : 0) * 2 + (this.f_215914_ ? 1 : 0);
    }
}
