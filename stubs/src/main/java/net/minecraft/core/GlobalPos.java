// Stand-in for Minecraft's GlobalPos: working (a block position in a named dimension).
package net.minecraft.core;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.Objects;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public final class GlobalPos
{
    public static final Codec<GlobalPos> f_122633_ = RecordCodecBuilder.create(instance -> instance.group(
        ResourceKey.m_195966_(Registries.DIMENSION).fieldOf("dimension").forGetter(GlobalPos::m_122640_),
        BlockPos.f_121852_.fieldOf("pos").forGetter(GlobalPos::m_122646_)
    ).apply(instance, GlobalPos::m_122643_));
    private final ResourceKey<Level> f_122634_;
    private final BlockPos f_122635_;

    private GlobalPos(ResourceKey<Level> dimension, BlockPos pos)
    {
        this.f_122634_ = dimension;
        this.f_122635_ = pos;
    }

    public static GlobalPos m_122643_(ResourceKey<Level> dimension, BlockPos pos)
    {
        return new GlobalPos(dimension, pos);
    }

    public static GlobalPos of(ResourceKey<Level> dimension, BlockPos pos)
    {
        return m_122643_(dimension, pos);
    }

    public ResourceKey<Level> m_122640_()
    {
        return this.f_122634_;
    }

    public ResourceKey<Level> dimension()
    {
        return this.f_122634_;
    }

    public BlockPos m_122646_()
    {
        return this.f_122635_;
    }

    public BlockPos pos()
    {
        return this.f_122635_;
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
        GlobalPos g = (GlobalPos) other;
        return Objects.equals(this.f_122634_, g.f_122634_) && Objects.equals(this.f_122635_, g.f_122635_);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(this.f_122634_, this.f_122635_);
    }

    @Override
    public String toString()
    {
        return this.f_122634_ + " " + this.f_122635_;
    }
}
