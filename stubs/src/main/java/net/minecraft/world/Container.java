// Stand-in for Minecraft's Container: working (slots of item stacks).
package net.minecraft.world;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import java.util.Set;
import java.util.function.Predicate;

public interface Container extends Clearable {
    int m_6643_();

    boolean m_7983_();

    ItemStack m_8020_(int index);

    ItemStack m_7407_(int index, int count);

    ItemStack m_8016_(int index);

    void m_6836_(int index, ItemStack stack);

    default int m_6893_() {
        return 64;
    }

    void m_6596_();

    boolean m_6542_(Player player);

    default void m_5856_(Player player) {
    }

    default void m_5785_(Player player) {
    }

    default boolean m_7013_(int index, ItemStack stack) {
        return true;
    }

    default boolean m_216874_(Predicate<ItemStack> predicate) {
        for (int i = 0; i < this.m_6643_(); i++) {
            if (predicate.test(this.m_8020_(i))) {
                return true;
            }
        }
        return false;
    }
}
