// Stand-in for Minecraft's Containers: working (drops a container's contents as item entities).
package net.minecraft.world;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Containers {
    public static void m_19010_(Level level, BlockPos pos, NonNullList<ItemStack> stacks) {
        for (ItemStack stack : stacks) {
            m_18992_(level, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), stack);
        }
    }

    public static void m_18992_(Level level, double x, double y, double z, ItemStack stack) {
        if (stack.m_41619_() || level.m_5776_()) {
            return;
        }
        // Unlike the game, which splits the stack into random-sized pieces with random offsets and
        // motion, this drops it whole as one still entity.
        level.m_7967_(new ItemEntity(level, x + 0.5D, y + 0.5D, z + 0.5D, stack.m_41620_(stack.m_41613_())));
    }
}
