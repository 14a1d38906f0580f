// Stand-in for Minecraft's AbstractContainerMenu: working (slots, carried stack and listeners of an open menu, the carried
// stack synced to the client and put back in the inventory when the menu is removed; shift-move between slots; slot clicks that pick up, put down and shift-move items).
package net.minecraft.world.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

import javax.annotation.Nullable;
import java.util.ArrayList;
import java.util.List;

public abstract class AbstractContainerMenu {
    private final NonNullList<ItemStack> lastSlots = NonNullList.m_122779_();
    public final NonNullList<Slot> f_38839_ = NonNullList.m_122779_();
    private ItemStack carried = ItemStack.f_41583_;
    private ItemStack remoteCarried = ItemStack.f_41583_;
    @Nullable
    private ContainerSynchronizer synchronizer;
    @Nullable
    private final MenuType<?> menuType;
    public final int f_38840_;
    protected final List<ContainerListener> f_38848_ = new ArrayList<>();

    protected AbstractContainerMenu(@Nullable MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.f_38840_ = containerId;
    }

    protected static boolean m_38889_(ContainerLevelAccess access, Player player, Block block) {
        return access.m_39299_((level, pos) -> level.m_8055_(pos).m_60713_(block) && player.m_20275_(pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D) <= 64.0D, true);
    }

    protected static void m_38869_(Container container, int size) {
        if (container.m_6643_() < size) {
            throw new IllegalArgumentException("Container size " + container.m_6643_() + " is smaller than expected " + size);
        }
    }

    protected Slot m_38897_(Slot slot) {
        slot.f_40219_ = this.f_38839_.size();
        this.f_38839_.add(slot);
        this.lastSlots.add(ItemStack.f_41583_);
        return slot;
    }

    public void m_38893_(ContainerListener listener) {
        if (!this.f_38848_.contains(listener)) {
            this.f_38848_.add(listener);
            this.m_38946_();
        }
    }

    public void m_38946_() {
        for (int i = 0; i < this.f_38839_.size(); i++) {
            ItemStack current = this.f_38839_.get(i).m_7993_();
            if (!ItemStack.m_150942_(this.lastSlots.get(i), current) || this.lastSlots.get(i).m_41613_() != current.m_41613_()) {
                ItemStack copy = current.m_41777_();
                this.lastSlots.set(i, copy);
                for (ContainerListener listener : this.f_38848_) {
                    listener.m_7934_(this, i, copy);
                }
            }
        }
        // Slot changes reach only the listeners here; the game also sends each to the synchronizer
        // and syncs data slots.
        if (this.synchronizer != null && (!ItemStack.m_150942_(this.remoteCarried, this.carried) || this.remoteCarried.m_41613_() != this.carried.m_41613_())) {
            this.remoteCarried = this.carried.m_41777_();
            this.synchronizer.m_142529_(this, this.remoteCarried);
        }
    }

    public void m_150416_(ContainerSynchronizer synchronizer) {
        this.synchronizer = synchronizer;
    }

    public MenuType<?> m_6772_() {
        if (this.menuType == null) {
            throw new UnsupportedOperationException("Unable to construct this menu by type");
        }
        return this.menuType;
    }

    public Slot m_38853_(int index) {
        return this.f_38839_.get(index);
    }

    public abstract ItemStack m_7648_(Player player, int index);

    public void m_6877_(Player player) {
        if (player instanceof ServerPlayer && !this.carried.m_41619_()) {
            // Disconnection is not checked here; the game drops the stack for a player who has
            // left even while alive.
            if (player.m_6084_()) {
                player.m_150109_().m_150079_(this.carried);
            } else {
                player.m_36176_(this.carried, false);
            }
            this.carried = ItemStack.f_41583_;
        }
    }

    public void m_6199_(Container container) {
        this.m_38946_();
    }

    public abstract boolean m_6875_(Player player);

    protected boolean m_38903_(ItemStack stack, int startIndex, int endIndex, boolean reverseDirection) {
        boolean moved = false;
        int i = reverseDirection ? endIndex - 1 : startIndex;
        if (stack.m_41753_()) {
            while (!stack.m_41619_() && (reverseDirection ? i >= startIndex : i < endIndex)) {
                Slot slot = this.f_38839_.get(i);
                ItemStack target = slot.m_7993_();
                if (!target.m_41619_() && ItemStack.m_150942_(stack, target)) {
                    int total = target.m_41613_() + stack.m_41613_();
                    int max = slot.m_5866_(target);
                    if (total <= max) {
                        stack.m_41764_(0);
                        target.m_41764_(total);
                        slot.m_6654_();
                        moved = true;
                    } else if (target.m_41613_() < max) {
                        stack.m_41774_(max - target.m_41613_());
                        target.m_41764_(max);
                        slot.m_6654_();
                        moved = true;
                    }
                }
                i += reverseDirection ? -1 : 1;
            }
        }
        if (!stack.m_41619_()) {
            i = reverseDirection ? endIndex - 1 : startIndex;
            while (reverseDirection ? i >= startIndex : i < endIndex) {
                Slot slot = this.f_38839_.get(i);
                ItemStack target = slot.m_7993_();
                if (target.m_41619_() && slot.m_5857_(stack)) {
                    int max = slot.m_5866_(stack);
                    slot.m_269060_(stack.m_41620_(Math.min(stack.m_41613_(), max)));
                    slot.m_6654_();
                    moved = true;
                    break;
                }
                i += reverseDirection ? -1 : 1;
            }
        }
        return moved;
    }

    /**
     * A click on a slot of this menu (slotId -999: outside the menu), as the player's client sends it: PICKUP takes the
     * slot's stack (the right button half of it) onto the cursor, or puts the carried stack (the right button one item)
     * down, merging or swapping; QUICK_MOVE shift-moves the slot's stack to the other part of the menu while it can.
     */
    public void m_150399_(int slotId, int button, ClickType type, Player player) {
        if (type == ClickType.QUICK_MOVE) {
            if (slotId < 0) {
                return;
            }
            Slot slot = this.f_38839_.get(slotId);
            if (!slot.m_8010_(player)) {
                return;
            }
            ItemStack moved = this.m_7648_(player, slotId);
            while (!moved.m_41619_() && ItemStack.m_41656_(slot.m_7993_(), moved)) {
                moved = this.m_7648_(player, slotId);
            }
            return;
        }
        // Every click type but QUICK_MOVE is handled as PICKUP here; the game gives SWAP, CLONE,
        // THROW, PICKUP_ALL and QUICK_CRAFT their own handling.
        if (slotId == -999) {
            if (!this.carried.m_41619_()) {
                player.m_36176_(button == 0 ? this.carried : this.carried.m_41620_(1), true);
                if (button == 0) {
                    this.carried = ItemStack.f_41583_;
                }
            }
            return;
        }
        if (slotId < 0) {
            return;
        }
        Slot slot = this.f_38839_.get(slotId);
        ItemStack inSlot = slot.m_7993_();
        if (inSlot.m_41619_()) {
            if (!this.carried.m_41619_()) {
                this.carried = slot.m_150656_(this.carried, button == 0 ? this.carried.m_41613_() : 1);
            }
        } else if (slot.m_8010_(player)) {
            // If the slot refuses the carried stack but holds the same item, nothing happens here;
            // the game tops up the carried stack from the slot, as from a crafting result.
            if (this.carried.m_41619_()) {
                int count = button == 0 ? inSlot.m_41613_() : (inSlot.m_41613_() + 1) / 2;
                slot.m_150641_(count, Integer.MAX_VALUE, player).ifPresent(taken -> {
                    this.carried = taken;
                    slot.m_142406_(player, taken);
                });
            } else if (slot.m_5857_(this.carried)) {
                if (ItemStack.m_150942_(inSlot, this.carried)) {
                    this.carried = slot.m_150656_(this.carried, button == 0 ? this.carried.m_41613_() : 1);
                } else if (this.carried.m_41613_() <= slot.m_5866_(this.carried)) {
                    slot.m_5852_(this.carried);
                    this.carried = inSlot;
                }
            }
        }
        slot.m_6654_();
    }

    public void m_142503_(ItemStack stack) {
        this.carried = stack;
    }

    public ItemStack m_142621_() {
        return this.carried;
    }
}
