// Stand-in for Minecraft's SimpleContainer: working (a fixed number of item slots with change listeners).
package net.minecraft.world;

import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.player.StackedContents;
import net.minecraft.world.inventory.StackedContentsCompatible;
import net.minecraft.world.item.ItemStack;

import java.util.ArrayList;
import java.util.List;

public class SimpleContainer implements Container, StackedContentsCompatible {
    private final int size;
    public final NonNullList<ItemStack> f_19147_;
    private List<ContainerListener> listeners;

    public SimpleContainer(int size) {
        this.size = size;
        this.f_19147_ = NonNullList.m_122780_(size, ItemStack.f_41583_);
    }

    public SimpleContainer(ItemStack... items) {
        this.size = items.length;
        this.f_19147_ = NonNullList.m_122783_(ItemStack.f_41583_, items);
    }

    public void m_19164_(ContainerListener listener) {
        if (this.listeners == null) {
            this.listeners = new ArrayList<>();
        }
        this.listeners.add(listener);
    }

    @Override
    public ItemStack m_8020_(int index) {
        return index >= 0 && index < this.f_19147_.size() ? this.f_19147_.get(index) : ItemStack.f_41583_;
    }

    @Override
    public ItemStack m_7407_(int index, int count) {
        ItemStack stack = ContainerHelper.m_18969_(this.f_19147_, index, count);
        if (!stack.m_41619_()) {
            this.m_6596_();
        }
        return stack;
    }

    public ItemStack m_19170_(ItemStack stack) {
        ItemStack added = stack.m_41777_();
        this.moveItemToOccupiedSlotsWithSameType(added);
        if (added.m_41619_()) {
            return ItemStack.f_41583_;
        }
        this.moveItemToEmptySlots(added);
        return added.m_41619_() ? ItemStack.f_41583_ : added;
    }

    @Override
    public ItemStack m_8016_(int index) {
        ItemStack stack = this.f_19147_.get(index);
        if (stack.m_41619_()) {
            return ItemStack.f_41583_;
        }
        this.f_19147_.set(index, ItemStack.f_41583_);
        return stack;
    }

    @Override
    public void m_6836_(int index, ItemStack stack) {
        this.f_19147_.set(index, stack);
        if (!stack.m_41619_() && stack.m_41613_() > this.m_6893_()) {
            stack.m_41764_(this.m_6893_());
        }
        this.m_6596_();
    }

    @Override
    public int m_6643_() {
        return this.size;
    }

    @Override
    public boolean m_7983_() {
        for (ItemStack stack : this.f_19147_) {
            if (!stack.m_41619_()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void m_6596_() {
        if (this.listeners != null) {
            for (ContainerListener listener : new ArrayList<>(this.listeners)) {
                listener.m_5757_(this);
            }
        }
    }

    @Override
    public boolean m_6542_(Player player) {
        return true;
    }

    @Override
    public void m_6211_() {
        this.f_19147_.clear();
        this.m_6596_();
    }

    @Override
    public void m_5809_(StackedContents contents) {
        for (ItemStack stack : this.f_19147_) {
            contents.m_36491_(stack);
        }
    }

    @Override
    public String toString() {
        // Lists every slot, empty ones too; the game's string lists only the non-empty stacks.
        return this.f_19147_.toString();
    }

    private void moveItemToEmptySlots(ItemStack stack) {
        for (int i = 0; i < this.size; i++) {
            if (this.m_8020_(i).m_41619_()) {
                this.m_6836_(i, stack.m_41777_());
                stack.m_41764_(0);
                return;
            }
        }
    }

    private void moveItemToOccupiedSlotsWithSameType(ItemStack stack) {
        for (int i = 0; i < this.size; i++) {
            ItemStack slot = this.m_8020_(i);
            if (ItemStack.m_150942_(slot, stack)) {
                int room = Math.min(this.m_6893_(), slot.m_41741_()) - slot.m_41613_();
                int moved = Math.min(stack.m_41613_(), room);
                if (moved > 0) {
                    slot.m_41769_(moved);
                    stack.m_41774_(moved);
                    this.m_6596_();
                }
                if (stack.m_41619_()) {
                    return;
                }
            }
        }
    }

    public void m_19173_(ItemStack stack) {
        this.m_19170_(stack);
    }
}
