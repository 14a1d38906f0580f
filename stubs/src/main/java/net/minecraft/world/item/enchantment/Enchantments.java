// Stand-in for Minecraft's Enchantments: plain (the vanilla enchantments this code names, registered under their ids).
package net.minecraft.world.item.enchantment;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class Enchantments {
    public static final Enchantment f_44967_ = register("feather_falling", 4);
    public static final Enchantment f_44972_ = register("thorns", 3);
    public static final Enchantment f_44973_ = register("depth_strider", 3);
    public static final Enchantment f_44985_ = register("silk_touch", 1);
    public static final Enchantment f_44987_ = register("fortune", 3);

    private static Enchantment register(String id, int maxLevel) {
        return Registry.m_122965_(BuiltInRegistries.f_256876_, new ResourceLocation("minecraft", id), new Enchantment(maxLevel));
    }
}
