// Stand-in for Minecraft's DamageTypeTags: working (damage type tag keys).
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

public interface DamageTypeTags
{
    TagKey<DamageType> f_268738_ = m_269296_("bypasses_invulnerability");
    TagKey<DamageType> BYPASSES_INVULNERABILITY = f_268738_;

    private static TagKey<DamageType> m_269296_(String name)
    {
        return TagKey.m_203882_(Registries.DAMAGE_TYPE, new ResourceLocation(name));
    }
}
