// Stand-in for Minecraft's InventoryMenu: working (the player's own menu: 2x2 crafting, armour, inventory and off hand slots).
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class InventoryMenu extends AbstractContainerMenu {
    private final CraftingContainer craftSlots = new TransientCraftingContainer(this, 2, 2);
    private final ResultContainer resultSlots = new ResultContainer();
    public final boolean f_39811_;
    private final Player owner;

    public InventoryMenu(Inventory inventory, boolean active, Player owner) {
        super(null, 0);
        this.f_39811_ = active;
        this.owner = owner;
        this.m_38897_(new ResultSlot(inventory.f_35978_, this.craftSlots, this.resultSlots, 0, 154, 28));
        for (int i = 0; i < 2; i++) {
            for (int j = 0; j < 2; j++) {
                this.m_38897_(new Slot(this.craftSlots, j + i * 2, 98 + j * 18, 18 + i * 18));
            }
        }
        for (int i = 0; i < 4; i++) {
            // Plain slots here, while Minecraft's armour slots hold one item and take only items
            // that can be worn there.
            this.m_38897_(new Slot(inventory, 39 - i, 8, 8 + i * 18));
        }
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 9; j++) {
                this.m_38897_(new Slot(inventory, j + (i + 1) * 9, 8 + j * 18, 84 + i * 18));
            }
        }
        for (int i = 0; i < 9; i++) {
            this.m_38897_(new Slot(inventory, i, 8 + i * 18, 142));
        }
        this.m_38897_(new Slot(inventory, 40, 77, 62));
    }

    @Override
    public boolean m_6875_(Player player) {
        return true;
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        ItemStack result = ItemStack.f_41583_;
        Slot slot = this.f_38839_.get(index);
        if (slot.m_6657_()) {
            ItemStack stack = slot.m_7993_();
            result = stack.m_41777_();
            // Minecraft also moves wearable items to empty armour slots and off-hand items to an
            // empty off hand.
            if (index >= 9 && index < 45) {
                if (!this.m_38903_(stack, index < 36 ? 36 : 9, index < 36 ? 45 : 36, false)) {
                    return ItemStack.f_41583_;
                }
            } else if (!this.m_38903_(stack, 9, 45, false)) {
                return ItemStack.f_41583_;
            }
            if (stack.m_41619_()) {
                slot.m_269060_(ItemStack.f_41583_);
            } else {
                slot.m_6654_();
            }
        }
        return result;
    }
}
