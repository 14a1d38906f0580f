/*
 * Wraps one battle-bag stack and moves it across a network buffer. decode must read the stack
 * first and then the int, in the same order encode writes them.
 */
package com.pixelmonmod.pixelmon.items;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * One entry of the battle bag: a stack (with its summed count) sent to the client.
 */
public class ItemData {

    private final ItemStack itemStack;

    public ItemData(ItemStack itemStack) {
        this.itemStack = itemStack;
    }

    public ItemStack getItemStack() {
        return this.itemStack;
    }

    public Item getItem() {
        return this.itemStack.m_41720_();
    }

    public int getCount() {
        return this.itemStack.m_41613_();
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130055_(this.itemStack);
        // The count is written again as its own int. decode reads it back and sets it as the
        // stack's count.
        buffer.writeInt(this.itemStack.m_41613_());
    }

    public static ItemData decode(FriendlyByteBuf buffer) {
        ItemStack stack = buffer.m_130267_();
        stack.m_41764_(buffer.readInt());
        return new ItemData(stack);
    }
}
