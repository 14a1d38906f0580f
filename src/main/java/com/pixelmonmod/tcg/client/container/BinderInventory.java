/*
 * Holds a card binder's contents for the player who opened it, loading from and saving to the NBT
 * tag of the stack in that player's main hand. Slots live in a private list of 288 stacks, each
 * capped at one item and limited to cards. The list is paged 24 at a time through a page counter.
 * Contents go back into the held item's tag through m_5785_.
 */
package com.pixelmonmod.tcg.client.container;

import com.pixelmonmod.tcg.item.CardItem;

import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class BinderInventory extends SimpleContainer {
    private String name = "Binder";
    public static String TAG_NAME = "BinderInventory";
    private final Player player;
    private final ItemStack item;

    /**
     * 288 slots make 12 pages of 24, numbered 0 through 11, which is why maxPages is 11.
     */
    public static final int size = 288;
    public final static int sizePerPage = 24;
    public final static int maxPages = 11;

    /**
     * Backing list for every slot accessor here in place of the superclass storage; it starts
     * filled with the empty stack.
     */
    private NonNullList<ItemStack> inventory;

    public int page = 0;

    public BinderInventory(Player player) {
        super(BinderInventory.size);
        this.player = player;
        // The binder stack is captured once, so later writes go to this stack even if the hand's
        // contents change.
        this.item = player.m_21120_(InteractionHand.MAIN_HAND);
        this.inventory = NonNullList.m_122780_(size, ItemStack.f_41583_);
        this.readFromNBT(item.m_41783_());
    }

    public void writeToNBT(CompoundTag tag) {
        ListTag list = new ListTag();
        // Only non-empty slots are saved, each as a compound with its Slot index and the
        // serialized item; emptiness is tested by identity with the empty constant.
        for (int i = 0; i < this.m_6643_(); ++i) {
            if (m_8020_(i) != ItemStack.f_41583_) {
                CompoundTag slotTag = new CompoundTag();
                slotTag.m_128405_("Slot", i);
                slotTag.m_128365_("item", m_8020_(i).serializeNBT());
                list.add(slotTag);
            }
        }
        tag.m_128365_(BinderInventory.TAG_NAME, list);
    }

    public void readFromNBT(CompoundTag tag) {
        // Type 10 selects compound entries. Out-of-range slot numbers are skipped, and slots
        // missing from the list keep what they already hold.
        ListTag list = tag.m_128437_(BinderInventory.TAG_NAME, 10);
        for (int i = 0; i < list.size(); ++i) {
            CompoundTag slotTag = list.m_128728_(i);
            int slot = slotTag.m_128451_("Slot");
            if (slot >= 0 && slot < m_6643_()) {
                m_6836_(slot, ItemStack.m_41712_(slotTag.m_128469_("item")));
            }
        }
    }

    public int m_6643_() {
        return size;
    }

    public int getSizePage() {
        return sizePerPage;
    }

    public int getPage() {
        return page;
    }

    public void incrementPage() {
        // Stops at maxPages, so page never goes past 11; decrementPage likewise stops at 0.
        if (page < maxPages)
            page = getPage() + 1;
    }

    public void decrementPage() {
        if (page > 0)
            page = getPage() - 1;
    }

    public ItemStack m_8020_(int index) {
        return inventory.get(index);
    }

    @Override
    public ItemStack m_7407_(int index, int count) {
        if (inventory.get(index) != ItemStack.f_41583_) {
            ItemStack itemstack;
            // A request for the whole stack or more empties the slot and returns the stack itself;
            // a smaller one splits off count items and clears the slot if it reaches zero.
            if ((inventory.get(index)).m_41613_() <= count) {
                itemstack = inventory.get(index);
                inventory.set(index, ItemStack.f_41583_);
                return itemstack;
            } else {
                itemstack = inventory.get(index).m_41620_(count);
                if (inventory.get(index).m_41613_() == 0) {
                    this.inventory.set(index, ItemStack.f_41583_);
                }
                return itemstack;
            }
        } else {
            return ItemStack.f_41583_;
        }
    }

    public ItemStack m_8016_(int index) {
        ItemStack itemstack = inventory.get(index);
        inventory.set(index, ItemStack.f_41583_);
        return itemstack;
    }

    public void m_6836_(int index, ItemStack stack) {
        inventory.set(index, stack);
        // A stack larger than the one-item limit is shrunk in place after it is stored.
        if (stack != ItemStack.f_41583_ && stack.m_41613_() > this.m_6893_()) {
            stack.m_41764_(this.m_6893_());
        }
        m_6596_();
    }

    public int m_6893_() {
        return 1;
    }

    public boolean m_6542_(Player player) {
        return true;
    }

    public void m_5856_(Player player) {
    }

    public void m_5785_(Player player) {
        writeToNBT(this.item.m_41783_());
    }

    /**
     * Only CardItem stacks are accepted, in any slot.
     */
    public boolean m_7013_(int index, ItemStack stack) {
        return stack.m_41720_() instanceof CardItem;
    }

    public Player getPlayer() {
        return this.player;
    }

}
