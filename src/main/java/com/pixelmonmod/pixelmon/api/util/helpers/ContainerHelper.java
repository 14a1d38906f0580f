package com.pixelmonmod.pixelmon.api.util.helpers;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers for Minecraft containers (inventories).
 */
public class ContainerHelper {
    /**
     * @return every slot's stack in slot order, including empty ones
     */
    public static List<ItemStack> getAllItems(Container container) {
        // Sized to the slot count up front; empty stacks are kept so a list index equals its slot
        // number.
        List<ItemStack> items = new ArrayList<>(container.m_6643_());
        for (int i = 0; i < container.m_6643_(); i++) {
            items.add(container.m_8020_(i));
        }
        return items;
    }

    /**
     * @return the stacks that are not empty, in slot order
     */
    public static List<ItemStack> getNonEmptyItems(Container container) {
        List<ItemStack> items = new ArrayList<>();
        for (int i = 0; i < container.m_6643_(); i++) {
            ItemStack stack = container.m_8020_(i);
            // Skips null stacks as well as empty ones.
            if (stack != null && !stack.m_41619_()) {
                items.add(stack);
            }
        }
        return items;
    }
}
