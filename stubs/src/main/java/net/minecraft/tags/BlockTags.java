// Stand-in for Minecraft's BlockTags: working (block tag keys; the vanilla blocks of Blocks carry their memberships).
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public final class BlockTags
{
    public static final TagKey<Block> f_13035_ = m_203846_("leaves");
    public static final TagKey<Block> LEAVES = f_13035_;
    public static final TagKey<Block> f_13058_ = m_203846_("infiniburn_overworld");
    public static final TagKey<Block> INFINIBURN_OVERWORLD = f_13058_;
    public static final TagKey<Block> f_13106_ = m_203846_("logs");
    public static final TagKey<Block> LOGS = f_13106_;
    public static final TagKey<Block> f_144274_ = m_203846_("dirt");
    public static final TagKey<Block> DIRT = f_144274_;
    public static final TagKey<Block> f_278394_ = m_203846_("replaceable");
    public static final TagKey<Block> REPLACEABLE = f_278394_;
    public static final TagKey<Block> f_144282_ = m_203846_("mineable/pickaxe");
    public static final TagKey<Block> f_144280_ = m_203846_("mineable/axe");
    public static final TagKey<Block> f_144283_ = m_203846_("mineable/shovel");
    public static final TagKey<Block> f_144281_ = m_203846_("mineable/hoe");

    private BlockTags()
    {
    }

    private static TagKey<Block> m_203846_(String name)
    {
        return TagKey.m_203882_(Registries.BLOCK, new ResourceLocation(name));
    }

    public static TagKey<Block> create(ResourceLocation name)
    {
        return TagKey.m_203882_(Registries.BLOCK, name);
    }
}
