// Stand-in for Minecraft's SoundEvents: plain (the vanilla sound ids this code names).
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class SoundEvents
{
    public static final SoundEvent f_11677_ = m_12656_("item.armor.equip_generic");
    /**
     * A Holder.Reference in Minecraft; a plain SoundEvent in this stub.
     */
    public static final SoundEvent f_11983_ = m_12656_("block.note_block.hat");
    public static final SoundEvent f_12275_ = m_12656_("block.amethyst_block.chime");
    public static final SoundEvent f_11772_ = m_12656_("block.amethyst_cluster.place");
    public static final SoundEvent f_12032_ = m_12656_("item.bottle.empty");
    public static final SoundEvent f_12059_ = m_12656_("block.furnace.fire_crackle");
    public static final SoundEvent f_11672_ = m_12656_("item.armor.equip_iron");
    public static final SoundEvent f_11986_ = m_12656_("block.glass.break");
    public static final SoundEvent f_11942_ = m_12656_("block.anvil.land");
    public static final SoundEvent f_11871_ = m_12656_("item.spyglass.use");
    public static final Holder.Reference<SoundEvent> f_12490_ = m_263226_("ui.button.click");
    public static final Holder.Reference<SoundEvent> UI_BUTTON_CLICK = f_12490_;

    private static SoundEvent m_12656_(String name)
    {
        ResourceLocation id = new ResourceLocation(name);
        return Registry.m_122965_(BuiltInRegistries.SOUND_EVENT, id, SoundEvent.m_262824_(id));
    }

    private static Holder.Reference<SoundEvent> m_263226_(String name)
    {
        ResourceLocation id = new ResourceLocation(name);
        return Registry.m_263174_(BuiltInRegistries.SOUND_EVENT, net.minecraft.resources.ResourceKey.m_135785_(BuiltInRegistries.SOUND_EVENT.m_123023_(), id), SoundEvent.m_262824_(id));
    }
}
