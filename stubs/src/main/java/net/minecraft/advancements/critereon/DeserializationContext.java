// Stand-in for Minecraft's DeserializationContext: plain (what an advancement is read in the context of).
package net.minecraft.advancements.critereon;

import net.minecraft.resources.ResourceLocation;

public class DeserializationContext
{
    private final ResourceLocation f_25866_;

    public DeserializationContext(ResourceLocation id)
    {
        this.f_25866_ = id;
    }

    public ResourceLocation m_25868_()
    {
        return this.f_25866_;
    }
}
