/*
 * Holds at most one fossil item and, while it holds a CoveredFossilItem, counts a timer down from
 * 360 once per tick; when the timer reaches zero it swaps the item for the one obtained through
 * getFossil().getItem(). The item is saved to NBT as a numeric id and the timer as a short, and
 * m_5995_ and the data-packet path reuse that same write and read. It also acts as a single-slot
 * container, index 0, that takes covered fossils in from any side but DOWN and hands FossilItem
 * stacks out only through DOWN.
 */
package com.pixelmonmod.pixelmon.blocks.tileentity;

import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;
import com.pixelmonmod.pixelmon.items.CoveredFossilItem;
import com.pixelmonmod.pixelmon.items.FossilItem;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class FossilCleanerTileEntity extends BlockEntity implements WorldlyContainer, IBasicInventory {

    /**
     * Null means empty; any slot access reads and writes this field, so stacks are always rebuilt
     * as one-item stacks and counts are not kept.
     */
    public Item itemInCleaner = null;
    public int timer = 360;
    public int renderPass = 0;

    public FossilCleanerTileEntity(BlockPos pos, BlockState state) {
        this(TileEntityRegistration.FOSSIL_CLEANER.get(), pos, state);
    }

    public FossilCleanerTileEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super((BlockEntityType<FossilCleanerTileEntity>) type, pos, state);
    }

    public boolean isOn() {
        // Covered-fossil example: after insertion the timer is 360, so this stays true for 360
        // ticks, then turns false once the timer reaches 0.
        return this.itemInCleaner != null && this.timer > 0 && !this.isFossilClean();
    }

    public boolean isFossilClean() {
        return this.itemInCleaner != null && this.itemInCleaner instanceof FossilItem;
    }

    /**
     * Items that are neither FossilItem nor CoveredFossilItem fall through both branches and leave
     * the item and timer unchanged.
     */
    public void setItemInCleaner(Item item) {
        if (item == null) {
            this.itemInCleaner = null;
            // Clearing sets the timer to 0, not 360; tick then restores it to 360 while the
            // cleaner is empty.
            this.timer = 0;

            this.f_58857_.m_46672_(this.f_58858_, this.m_58900_().m_60734_());
            this.f_58857_.m_6550_(this.f_58858_, this.m_58900_(),this.m_58900_());
        } else if (item instanceof FossilItem || item instanceof CoveredFossilItem) {
            this.itemInCleaner = item;
            this.timer = 360;

            this.f_58857_.m_46672_(this.f_58858_, this.m_58900_().m_60734_());
            this.f_58857_.m_6550_(this.f_58858_, this.m_58900_(),this.m_58900_());
        }
    }

    public boolean m_7983_() {
        return this.itemInCleaner == null;
    }

    public Item getItemInCleaner() {
        return this.itemInCleaner;
    }


    @Override
    public void m_142466_(CompoundTag nbt) {
        super.m_142466_(nbt);
        // A stored id of 0 is treated the same as a missing key, leaving the cleaner empty.
        if (nbt.m_128441_("ItemIn") && nbt.m_128451_("ItemIn") != 0) {
            this.itemInCleaner = Item.m_41445_(nbt.m_128451_("ItemIn"));
        } else {
            this.itemInCleaner = null;
        }

        if (nbt.m_128441_("CleanerTimer")) {
            this.timer = nbt.m_128448_("CleanerTimer");
        } else {
            // Data without a timer gets the full 360-tick count.
            this.timer = 360;
        }
    }

    @Override
    public void m_183515_(CompoundTag nbt) {
        super.m_183515_(nbt);
        if (this.itemInCleaner != null) {
            nbt.m_128405_("ItemIn", Item.m_41393_(this.itemInCleaner));
        }

        // The timer is written even when no item is held; values up to 360 fit in a short without
        // loss.
        nbt.m_128376_("CleanerTimer", (short) this.timer);
    }

    public CompoundTag m_5995_() {
        CompoundTag nbt = new CompoundTag();
        m_183515_(nbt);
        return nbt;
    }

    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    public void onDataPacket(Connection connection, ClientboundBlockEntityDataPacket packet) {
        // Loads the packet's tag through the same read used for saved data, so the item and timer
        // are taken from it.
        m_142466_(packet.m_131708_());
    }

    //-- Container Stuff --//

    @Override
    public int m_6643_() {
        return 1;
    }

    @Override
    public ItemStack m_8020_(int index) {
        // Returns a fresh stack on every call, so changing the returned stack does not change what
        // the cleaner holds.
        return index == 0 && this.itemInCleaner != null ? new ItemStack(this.itemInCleaner) : ItemStack.f_41583_;
    }

    @Override
    public ItemStack m_8016_(int index) {
        if (index == 0 && this.itemInCleaner != null) {
            ItemStack stack = new ItemStack(this.itemInCleaner);
            // Goes through setItemInCleaner so removal also zeroes the timer and runs the same
            // level calls as any other change.
            this.setItemInCleaner(null);
            return stack;
        }

        return ItemStack.f_41583_;
    }

    @Override
    public void m_6836_(int index, ItemStack stack) {
        if (index == 0) {
            // Only the stack's item is used; its count is dropped.
            this.setItemInCleaner(stack.m_41720_());
        }
    }

    @Override
    public int m_6893_() {
        return 1;
    }

    @Override
    public boolean m_6542_(Player player) {
        return true;
    }

    @Override
    public boolean m_7013_(int index, ItemStack stack) {
        return index == 0 && !stack.m_41619_() && stack.m_41720_() instanceof CoveredFossilItem;
    }

    @Override
    public int[] m_7071_(Direction side) {
        return new int[]{0};
    }

    @Override
    public boolean m_7155_(int index, ItemStack stack, Direction direction) {
        return index == 0 && direction != Direction.DOWN && !stack.m_41619_() && stack.m_41720_() instanceof CoveredFossilItem;
    }

    @Override
    public boolean m_7157_(int index, ItemStack stack, Direction direction) {
        return index == 0 && direction == Direction.DOWN && !stack.m_41619_() && stack.m_41720_() instanceof FossilItem;
    }

    public static void tick(Level level, BlockPos pos, BlockState state, FossilCleanerTileEntity blockEntity) {
        // An empty or finished cleaner keeps its timer pinned at 360 every tick.
        if (blockEntity.itemInCleaner == null || blockEntity.isFossilClean()) {
            blockEntity.timer = 360;
        } else {
            level.m_46672_(blockEntity.f_58858_, state.m_60734_());

            // The timer is checked before the swap, so from 360 it takes 360 ticks to reach 0 and
            // the conversion happens on the 361st tick.
            if (blockEntity.timer > 0) {
                blockEntity.timer--;
            } else {
                if (blockEntity.itemInCleaner instanceof CoveredFossilItem) {
                    blockEntity.itemInCleaner = ((CoveredFossilItem) blockEntity.itemInCleaner).getFossil().getItem();

                    // The level call after the swap is made only on a server level; the item
                    // change itself happens on either side.
                    if (level instanceof ServerLevel) {
                        level.m_6550_(blockEntity.f_58858_, blockEntity.m_58900_(), blockEntity.m_58900_());
                    }
                }
            }
        }
    }

    public Packet m_58483_() {
        return (Packet) getUpdatePacket();
    }
}
