// Stand-in for Minecraft's EnchantmentHelper: working (reads enchantment levels from an item's NBT).
package net.minecraft.world.item.enchantment;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class EnchantmentHelper {
    public static int m_44843_(Enchantment enchantment, ItemStack stack) {
        if (stack.m_41619_() || stack.m_41783_() == null) {
            return 0;
        }
        ResourceLocation id = BuiltInRegistries.f_256876_.m_7981_(enchantment);
        ListTag list = stack.m_41783_().m_128437_("Enchantments", 10);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag entry = list.m_128728_(i);
            // Ids are compared as text, so an entry with id silk_touch misses minecraft:silk_touch
            // here; the game parses the id first and matches them.
            if (id != null && id.toString().equals(entry.m_128461_("id"))) {
                return Math.max(0, Math.min(255, entry.m_128451_("lvl")));
            }
        }
        return 0;
    }
}
