/*
 * Keeps a fixed grid of item stacks for a block, rows times nine slots, and shows it through
 * chest-style menus. The contents list is the shared state. The constructor sizes it, and the tag
 * reader rebuilds it from saved Items entries. The tag writer saves each non-empty slot with its
 * index, and the slot methods and addToInventory read and replace entries in place. The menu
 * factory picks a chest menu type from the row count and passes this object in as the container.
 */
package com.pixelmonmod.pixelmon.blocks.tileentity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public abstract class InventoryTileEntity extends BlockEntity implements IBasicInventory, MenuProvider {

    private final int inventorySize;
    private final int rows;
    /**
     * Fallback title used whenever no non-empty custom name is set.
     */
    private final String inventoryName;
    private NonNullList<ItemStack> contents;
    /**
     * Stays null until a CustomName string is read from a tag; an empty string counts as no name.
     */
    private String customName;

    //Construct an inventory tile entity with rows * 9 slots
    protected InventoryTileEntity(BlockEntityType<?> type, String inventoryName, int rows, BlockPos blockPos, BlockState blockState) {
        super(type, blockPos, blockState);
        this.rows = rows;
        this.inventorySize = rows * 9;
        this.inventoryName = inventoryName;
        this.contents = NonNullList.m_122780_(inventorySize, ItemStack.f_41583_);
    }

    @Override
    public NonNullList<ItemStack> getContents() {
        return this.contents;
    }

    @Override
    public void m_142466_(CompoundTag nbt) {
        super.m_142466_(nbt);
        // Read only when CustomName is stored as NBT tag type 8, a string; otherwise the previous
        // name is kept.
        if (nbt.m_128425_("CustomName", 8))
            this.customName = nbt.m_128461_("CustomName");

        // Rebuilt at the size m_6643_ reports, which subclasses may override, so earlier contents
        // are dropped and slots not listed in the tag end up empty.
        this.contents = NonNullList.m_122780_(this.m_6643_(), ItemStack.f_41583_);
        if (nbt.m_128441_("Items")) {
            ListTag items = nbt.m_128437_("Items", 10);
            for (int i = 0; i < items.size(); ++i) {
                CompoundTag compoundNBT = items.m_128728_(i);
                int j = compoundNBT.m_128445_("Slot");
                // Entries whose Slot lies outside the list are skipped, for example Slot 20 in an
                // 18-slot list.
                if (j >= 0 && j < this.contents.size()) {
                    this.contents.set(j, ItemStack.m_41712_(compoundNBT));
                }
            }
        }
    }

    @Override
    public boolean addToInventory(ItemStack stack) {
        // Fills the first empty slot or the first matching slot below its stack limit. The passed
        // stack itself is stored, not a copy.
        for(int i = 0; i < this.contents.size(); ++i) {
            // An empty slot wins even when a later slot holds a matching stack with room.
            if (this.contents.get(i).m_41619_()) {
                this.contents.set(i, stack);
                this.m_6596_();
                return true;
            }

            // Matching stacks are merged only while the held stack is below its own limit.
            if (ItemStack.m_150942_(this.contents.get(i), stack) && this.contents.get(i).m_41613_() < this.contents.get(i).m_41741_()) {
                if (this.contents.get(i).m_41613_() + stack.m_41613_() > this.contents.get(i).m_41741_()) {
                    // Overflow past the stack limit stays on the incoming stack and is retried from the start.
                    // For example, 50 held plus 20 incoming leaves 70 % 64 = 6 to place.
                    stack.m_41764_((this.contents.get(i).m_41613_() + stack.m_41613_()) % this.contents.get(i).m_41741_());
                    this.contents.get(i).m_41764_(this.contents.get(i).m_41741_());
                    this.m_6596_();
                    return this.addToInventory(stack);
                }

                // The whole incoming count fits, for example 30 held plus 20 incoming gives 50.
                this.contents.get(i).m_41764_(this.contents.get(i).m_41613_() + stack.m_41613_());
                this.m_6596_();
                return true;
            }
        }
        // Reached when no slot is empty and no matching stack has room; the incoming stack is left
        // as it was.
        return false;
    }

    @Override
    public void m_183515_(CompoundTag nbt) {
        super.m_183515_(nbt);
        if (this.hasCustomName())
            nbt.m_128359_("CustomName", this.customName);
        ListTag items = new ListTag();
        nbt.m_128365_("Items", items);
        for (int i = 0; i < contents.size(); i++) {
            if (!contents.get(i).m_41619_()) {
                CompoundTag item = contents.get(i).serializeNBT();
                // The index is stored as a byte under Slot, which the tag reader uses to put the
                // stack back in the same position.
                item.m_128344_("Slot", (byte)i);
                items.add(item);
            }
        }
    }

    @Override
    public boolean m_7983_() {
        // Null entries are treated as empty, as empty stacks are.
        for(ItemStack itemstack : this.contents) {
            if (itemstack != null && !itemstack.m_41619_()) {
                return false;
            }
        }

        return true;
    }

    @Override
    public ItemStack m_8020_(int index) {
        return this.contents.get(index);
    }

    @Override
    public ItemStack m_7407_(int index, int count) {
        // If the slot holds no more than count items, the stack object itself is handed over and
        // the slot is cleared. Otherwise count items are split off, so 10 held with count 3 leaves
        // 7. An empty slot returns null rather than an empty stack.
        if (!this.contents.get(index).m_41619_()) {
            if (this.contents.get(index).m_41613_() <= count) {
                ItemStack itemStack = this.contents.get(index);
                this.contents.set(index, ItemStack.f_41583_);
                this.m_6596_();
                return itemStack;
            }
            else {
                ItemStack itemstack = this.contents.get(index).m_41620_(count);
                if (this.contents.get(index).m_41613_() == 0) {
                    this.contents.set(index, ItemStack.f_41583_);
                    this.m_6596_();
                }

                return itemstack;
            }
        }
        else {
            return null;
        }
    }

    @Override
    public ItemStack m_8016_(int index) {
        // Hands back whatever the slot held, including an empty stack, and leaves the slot empty.
        ItemStack itemStack = this.contents.get(index);
        this.contents.set(index, ItemStack.f_41583_);
        this.m_6596_();
        return itemStack;
    }

    @Override
    public void m_6836_(int index, ItemStack stack) {
        this.contents.set(index, stack);
        this.m_6596_();
    }

    @Override
    public int m_6893_() {
        return 64;
    }

    @Override
    public boolean m_6542_(Player player) {
        // The block entity at this position must still be this object, and the player's distance
        // measure to the block centre, offset by 0.5 on each axis, must be at most 64.0.
        return this.f_58857_.m_7702_(this.f_58858_) == this && player.m_20275_((double)this.f_58858_.m_123341_() + 0.5D, (double)this.f_58858_.m_123342_() + 0.5D, (double)this.f_58858_.m_123343_() + 0.5D) <= 64.0D;
    }

    public String getCustomName() {
        return this.hasCustomName() ? this.customName : this.inventoryName;
    }

    public boolean hasCustomName() {
        return this.customName != null && this.customName.length() > 0;
    }

    @Override
    public Component m_5446_() {
        // A custom name goes to one Component factory, and the default inventoryName goes to the
        // other.
        return this.hasCustomName() ? Component.m_237113_(this.getCustomName()) : Component.m_237115_(this.getCustomName());
    }

    @Override
    public int m_6643_() {
        return inventorySize;
    }

    @Override
    public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
        // The three-row type stays in place for any row count outside 1 to 6.
        MenuType<ChestMenu> containerType = MenuType.f_39959_;
        switch (rows) {
            case 1: containerType = MenuType.f_39957_;
                break;
            case 2: containerType = MenuType.f_39958_;
                break;
            case 3: containerType = MenuType.f_39959_;
                break;
            case 4: containerType = MenuType.f_39960_;
                break;
            case 5: containerType = MenuType.f_39961_;
                break;
            case 6: containerType = MenuType.f_39962_;
                break;
        }
        // The row count is passed on, so the menu lays out rows times nine slots over this
        // container.
        return new ChestMenu(containerType, id, inventory, this, this.rows);
    }

}
