// Stand-in for Minecraft's ResultContainer: working (the one output slot of a crafting grid).
package net.minecraft.world.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Unlike Minecraft's, this stub keeps no record of the recipe that made its item.
 */
public class ResultContainer implements Container {
    private final NonNullList<ItemStack> itemStacks = NonNullList.m_122780_(1, ItemStack.f_41583_);

    @Override
    public int m_6643_() {
        return 1;
    }

    @Override
    public boolean m_7983_() {
        return this.itemStacks.get(0).m_41619_();
    }

    @Override
    public ItemStack m_8020_(int index) {
        return this.itemStacks.get(0);
    }

    @Override
    public ItemStack m_7407_(int index, int count) {
        return ContainerHelper.m_18966_(this.itemStacks, 0);
    }

    @Override
    public ItemStack m_8016_(int index) {
        return ContainerHelper.m_18966_(this.itemStacks, 0);
    }

    @Override
    public void m_6836_(int index, ItemStack stack) {
        this.itemStacks.set(0, stack);
    }

    @Override
    public void m_6596_() {
    }

    @Override
    public boolean m_6542_(Player player) {
        return true;
    }

    @Override
    public void m_6211_() {
        this.itemStacks.clear();
    }
}
