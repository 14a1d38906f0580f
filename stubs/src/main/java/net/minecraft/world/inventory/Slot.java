// Stand-in for Minecraft's Slot: working (one slot of a container as seen by a menu).
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import java.util.Optional;

public class Slot {
    private final int slot;
    public final Container f_40218_;
    public int f_40219_;
    public final int f_40220_;
    public final int f_40221_;

    public Slot(Container container, int slot, int x, int y) {
        this.f_40218_ = container;
        this.slot = slot;
        this.f_40220_ = x;
        this.f_40221_ = y;
    }

    public void m_142406_(Player player, ItemStack stack) {
        this.m_6654_();
    }

    public boolean m_5857_(ItemStack stack) {
        // This stub asks the container, while Minecraft's Slot accepts any stack here.
        return this.f_40218_.m_7013_(this.slot, stack);
    }

    public ItemStack m_7993_() {
        return this.f_40218_.m_8020_(this.slot);
    }

    public boolean m_6657_() {
        return !this.m_7993_().m_41619_();
    }

    public void m_269060_(ItemStack stack) {
        this.m_5852_(stack);
    }

    public void m_5852_(ItemStack stack) {
        this.f_40218_.m_6836_(this.slot, stack);
        this.m_6654_();
    }

    public void m_6654_() {
        this.f_40218_.m_6596_();
    }

    public int m_6641_() {
        return this.f_40218_.m_6893_();
    }

    public int m_5866_(ItemStack stack) {
        return Math.min(this.m_6641_(), stack.m_41741_());
    }

    public ItemStack m_6201_(int amount) {
        return this.f_40218_.m_7407_(this.slot, amount);
    }

    public boolean m_8010_(Player player) {
        return true;
    }

    /** Whether the slot is shown (and can be clicked) on its screen. */
    public boolean m_6659_() {
        return true;
    }

    public int getSlotIndex() {
        return this.slot;
    }

    public boolean isSameInventory(Slot other) {
        return other.f_40218_ == this.f_40218_;
    }

    public Optional<ItemStack> m_150641_(int count, int decrement, Player player) {
        // Minecraft also refuses to take less than the whole stack when the player may not change
        // the slot, and this stub skips that check.
        if (!this.m_8010_(player)) {
            return Optional.empty();
        }
        int amount = Math.min(count, decrement);
        ItemStack taken = this.m_6201_(amount);
        if (taken.m_41619_()) {
            return Optional.empty();
        }
        if (this.m_7993_().m_41619_()) {
            this.m_5852_(ItemStack.f_41583_);
        }
        return Optional.of(taken);
    }

    public ItemStack m_150647_(int count, int decrement, Player player) {
        Optional<ItemStack> taken = this.m_150641_(count, decrement, player);
        taken.ifPresent(stack -> this.m_142406_(player, stack));
        return taken.orElse(ItemStack.f_41583_);
    }

    public ItemStack m_150656_(ItemStack stack, int increment) {
        if (stack.m_41619_() || !this.m_5857_(stack)) {
            return stack;
        }
        ItemStack current = this.m_7993_();
        int amount = Math.min(Math.min(increment, stack.m_41613_()), this.m_5866_(stack) - current.m_41613_());
        if (current.m_41619_()) {
            this.m_5852_(stack.m_41620_(amount));
        } else if (ItemStack.m_150942_(current, stack)) {
            stack.m_41774_(amount);
            current.m_41769_(amount);
            this.m_5852_(current);
        }
        return stack;
    }
}
