// Stand-in for Minecraft's WorldlyContainer: plain (a container whose slots depend on the side).
package net.minecraft.world;

import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;

import javax.annotation.Nullable;

public interface WorldlyContainer extends Container {
    int[] m_7071_(Direction side);

    boolean m_7155_(int index, ItemStack stack, @Nullable Direction side);

    boolean m_7157_(int index, ItemStack stack, Direction side);
}
