// Stand-in for Minecraft's Inventory: working (a player's 36 slots, armour and off hand; add, find, remove, selected slot).
package net.minecraft.world.entity.player;

import com.google.common.collect.ImmutableList;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.Nameable;
import net.minecraft.world.item.ItemStack;

import java.util.List;

public class Inventory implements Container, Nameable {
    public final NonNullList<ItemStack> f_35974_ = NonNullList.m_122780_(36, ItemStack.f_41583_);
    public final NonNullList<ItemStack> f_35975_ = NonNullList.m_122780_(4, ItemStack.f_41583_);
    public final NonNullList<ItemStack> f_35976_ = NonNullList.m_122780_(1, ItemStack.f_41583_);
    private final List<NonNullList<ItemStack>> compartments = ImmutableList.of(this.f_35974_, this.f_35975_, this.f_35976_);
    public int f_35977_;
    public final Player f_35978_;
    private int timesChanged;

    public Inventory(Player player) {
        this.f_35978_ = player;
    }

    /** Each tick every stack in the inventory gets its item's inventory tick. */
    public void m_36068_() {
        for (NonNullList<ItemStack> compartment : this.compartments) {
            for (int i = 0; i < compartment.size(); i++) {
                ItemStack stack = compartment.get(i);
                if (!stack.m_41619_()) {
                    // Calls the item directly, so unlike ItemStack's own inventory tick no pop
                    // time counts down here.
                    stack.m_41720_().m_6883_(stack, this.f_35978_.m_9236_(), this.f_35978_, i, this.f_35977_ == i);
                }
            }
        }
    }

    public ItemStack m_36056_() {
        return m_36045_(this.f_35977_) ? this.f_35974_.get(this.f_35977_) : ItemStack.f_41583_;
    }

    public static boolean m_36045_(int slot) {
        return slot >= 0 && slot < 9;
    }

    private boolean hasRemainingSpaceForItem(ItemStack slot, ItemStack stack) {
        return !slot.m_41619_() && ItemStack.m_150942_(slot, stack) && slot.m_41613_() < Math.min(slot.m_41741_(), this.m_6893_());
    }

    public int m_36062_() {
        for (int i = 0; i < this.f_35974_.size(); i++) {
            if (this.f_35974_.get(i).m_41619_()) {
                return i;
            }
        }
        return -1;
    }

    public int m_36030_(ItemStack stack) {
        for (int i = 0; i < this.f_35974_.size(); i++) {
            if (!this.f_35974_.get(i).m_41619_() && ItemStack.m_150942_(stack, this.f_35974_.get(i))) {
                return i;
            }
        }
        return -1;
    }

    public int m_36043_(ItemStack stack) {
        for (int i = 0; i < this.f_35974_.size(); i++) {
            ItemStack slot = this.f_35974_.get(i);
            if (!slot.m_41619_() && ItemStack.m_150942_(stack, slot) && !slot.m_41793_() && !slot.m_41788_()) {
                return i;
            }
        }
        return -1;
    }

    public int m_36050_(ItemStack stack) {
        if (this.hasRemainingSpaceForItem(this.m_8020_(this.f_35977_), stack)) {
            return this.f_35977_;
        }
        if (this.hasRemainingSpaceForItem(this.m_8020_(40), stack)) {
            return 40;
        }
        for (int i = 0; i < this.f_35974_.size(); i++) {
            if (this.hasRemainingSpaceForItem(this.f_35974_.get(i), stack)) {
                return i;
            }
        }
        return -1;
    }

    private int addResource(ItemStack stack) {
        int slot = this.m_36050_(stack);
        if (slot == -1) {
            slot = this.m_36062_();
        }
        return slot == -1 ? stack.m_41613_() : this.addResource(slot, stack);
    }

    private int addResource(int slot, ItemStack stack) {
        int count = stack.m_41613_();
        ItemStack existing = this.m_8020_(slot);
        if (existing.m_41619_()) {
            existing = stack.m_41777_();
            existing.m_41764_(0);
            this.m_6836_(slot, existing);
        }
        int room = Math.min(existing.m_41741_(), this.m_6893_()) - existing.m_41613_();
        int moved = Math.min(count, room);
        if (moved == 0) {
            return count;
        }
        // Minecraft also sets the stack's pop time here, which animates it in the hotbar; this
        // stub does not.
        existing.m_41769_(moved);
        return count - moved;
    }

    public boolean m_36054_(ItemStack stack) {
        return this.m_36040_(-1, stack);
    }

    public boolean m_36040_(int slot, ItemStack stack) {
        if (stack.m_41619_()) {
            return false;
        }
        if (stack.m_41768_()) {
            if (slot == -1) {
                slot = this.m_36062_();
            }
            if (slot >= 0) {
                // Minecraft also sets the pop time of the stack placed here; this stub does not.
                this.f_35974_.set(slot, stack.m_41777_());
                stack.m_41764_(0);
                return true;
            }
            if (this.f_35978_.m_7500_()) {
                stack.m_41764_(0);
                return true;
            }
            return false;
        }
        int remaining;
        do {
            remaining = stack.m_41613_();
            if (slot == -1) {
                stack.m_41764_(this.addResource(stack));
            } else {
                stack.m_41764_(this.addResource(slot, stack));
            }
        } while (!stack.m_41619_() && stack.m_41613_() < remaining);
        if (stack.m_41613_() == remaining && this.f_35978_.m_7500_()) {
            stack.m_41764_(0);
            return true;
        }
        return stack.m_41613_() < remaining;
    }

    public void m_150079_(ItemStack stack) {
        this.m_150076_(stack, true);
    }

    public void m_150076_(ItemStack stack, boolean notify) {
        while (!stack.m_41619_()) {
            int slot = this.m_36050_(stack);
            if (slot == -1) {
                slot = this.m_36062_();
            }
            if (slot == -1) {
                this.f_35978_.m_36176_(stack, false);
                break;
            }
            int room = stack.m_41741_() - this.m_8020_(slot).m_41613_();
            // The notify flag is ignored here; Minecraft sends the changed slot to a server player
            // when it is set.
            this.m_36040_(slot, stack.m_41620_(room));
        }
    }

    @Override
    public ItemStack m_7407_(int index, int count) {
        List<ItemStack> list = null;
        for (NonNullList<ItemStack> compartment : this.compartments) {
            if (index < compartment.size()) {
                list = compartment;
                break;
            }
            index -= compartment.size();
        }
        return list != null && !list.get(index).m_41619_() ? net.minecraft.world.ContainerHelper.m_18969_(list, index, count) : ItemStack.f_41583_;
    }

    public void m_36057_(ItemStack stack) {
        for (NonNullList<ItemStack> compartment : this.compartments) {
            for (int i = 0; i < compartment.size(); i++) {
                if (compartment.get(i) == stack) {
                    compartment.set(i, ItemStack.f_41583_);
                    break;
                }
            }
        }
    }

    @Override
    public ItemStack m_8016_(int index) {
        NonNullList<ItemStack> list = null;
        for (NonNullList<ItemStack> compartment : this.compartments) {
            if (index < compartment.size()) {
                list = compartment;
                break;
            }
            index -= compartment.size();
        }
        if (list != null && !list.get(index).m_41619_()) {
            ItemStack stack = list.get(index);
            list.set(index, ItemStack.f_41583_);
            return stack;
        }
        return ItemStack.f_41583_;
    }

    @Override
    public void m_6836_(int index, ItemStack stack) {
        for (NonNullList<ItemStack> compartment : this.compartments) {
            if (index < compartment.size()) {
                compartment.set(index, stack);
                return;
            }
            index -= compartment.size();
        }
    }

    @Override
    public ItemStack m_8020_(int index) {
        for (NonNullList<ItemStack> compartment : this.compartments) {
            if (index < compartment.size()) {
                return compartment.get(index);
            }
            index -= compartment.size();
        }
        return ItemStack.f_41583_;
    }

    public ItemStack m_36052_(int slot) {
        return this.f_35975_.get(slot);
    }

    @Override
    public int m_6643_() {
        return this.f_35974_.size() + this.f_35975_.size() + this.f_35976_.size();
    }

    @Override
    public boolean m_7983_() {
        for (NonNullList<ItemStack> compartment : this.compartments) {
            for (ItemStack stack : compartment) {
                if (!stack.m_41619_()) {
                    return false;
                }
            }
        }
        return true;
    }

    public boolean m_36063_(ItemStack stack) {
        for (NonNullList<ItemStack> compartment : this.compartments) {
            for (ItemStack slot : compartment) {
                if (!slot.m_41619_() && ItemStack.m_150942_(slot, stack)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public Component m_7755_() {
        return Component.m_237115_("container.inventory");
    }

    @Override
    public void m_6596_() {
        this.timesChanged++;
    }

    @Override
    public boolean m_6542_(Player player) {
        return !this.f_35978_.m_213877_() && player.m_20280_(this.f_35978_) <= 64.0D;
    }

    @Override
    public void m_6211_() {
        for (NonNullList<ItemStack> compartment : this.compartments) {
            compartment.clear();
        }
    }

    public ListTag m_36026_(ListTag list) {
        for (int i = 0; i < this.f_35974_.size(); i++) {
            if (!this.f_35974_.get(i).m_41619_()) {
                CompoundTag tag = new CompoundTag();
                tag.m_128344_("Slot", (byte) i);
                this.f_35974_.get(i).m_41739_(tag);
                list.add(tag);
            }
        }
        for (int i = 0; i < this.f_35975_.size(); i++) {
            if (!this.f_35975_.get(i).m_41619_()) {
                CompoundTag tag = new CompoundTag();
                tag.m_128344_("Slot", (byte) (i + 100));
                this.f_35975_.get(i).m_41739_(tag);
                list.add(tag);
            }
        }
        for (int i = 0; i < this.f_35976_.size(); i++) {
            if (!this.f_35976_.get(i).m_41619_()) {
                CompoundTag tag = new CompoundTag();
                tag.m_128344_("Slot", (byte) (i + 150));
                this.f_35976_.get(i).m_41739_(tag);
                list.add(tag);
            }
        }
        return list;
    }

    public void m_36035_(ListTag list) {
        this.m_6211_();
        for (int i = 0; i < list.size(); i++) {
            CompoundTag tag = list.m_128728_(i);
            int slot = tag.m_128445_("Slot") & 255;
            ItemStack stack = ItemStack.m_41712_(tag);
            if (!stack.m_41619_()) {
                if (slot < this.f_35974_.size()) {
                    this.f_35974_.set(slot, stack);
                } else if (slot >= 100 && slot < this.f_35975_.size() + 100) {
                    this.f_35975_.set(slot - 100, stack);
                } else if (slot >= 150 && slot < this.f_35976_.size() + 150) {
                    this.f_35976_.set(slot - 150, stack);
                }
            }
        }
    }
}
