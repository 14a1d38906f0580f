/*
 * Gives a bag item its own 27-slot inventory screen, with the player's main inventory and hotbar
 * below it. The menu opens the bag inventory for the player when it is built and closes it when
 * the menu is removed. Shift-click moves stacks between the bag range and the player range. Two
 * slot subclasses keep the bag in place while it is open: bag slots stop giving out items once the
 * bag leaves its recorded inventory slot, and player slots refuse to let any bag item be picked
 * up. The nested Screen draws the result with the vanilla chest texture.
 */
package com.pixelmonmod.pixelmon.container;

import com.pixelmonmod.pixelmon.init.registry.ContainerRegistration;
import com.pixelmonmod.pixelmon.init.registry.PixelmonItemTags;
import com.pixelmonmod.pixelmon.items.PokeBagItem;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class PokeBagContainer extends AbstractContainerMenu {
    /**
     * Bag inventory that the bag slots share; shift-click uses its size to split bag indices from
     * player indices.
     */
    private final Container container;

    public PokeBagContainer(int windowId, Inventory inventoryPlayer, PokeBagItem.PokeBag pokeBag) {
        super(ContainerRegistration.POKE_BAG.get(), windowId);
        this.container = pokeBag.inventory;
        this.container.m_5856_(inventoryPlayer.f_35978_);

        // PIXELMON BAG GUI
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                // Bag slots take menu indices 0–26 on an 18-pixel grid starting at (8, 18); each
                // one is given the player inventory index that holds the bag.
                this.m_38897_(new PokeBagSlot(pokeBag.inventory, col + row * 9, 8 + col * 18, 18 + row * 18, pokeBag.getSlot()));
            }
        }
        // PLAYER INVENTORY
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                // Main inventory uses player indices 9–35 (row 0, col 0 gives 9) at menu indices
                // 27–53, starting at y 84.
                this.m_38897_(new ExtendedSlot(inventoryPlayer, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
            }
        }
        // PLAYER HOTBAR
        for (int col = 0; col < 9; ++col) {
            // Hotbar uses player indices 0–8 at menu indices 54–62, on the row at y 142.
            this.m_38897_(new ExtendedSlot(inventoryPlayer, col, 8 + col * 18, 142));
        }
    }

    public PokeBagContainer(int windowId, Inventory inventoryPlayer, FriendlyByteBuf buffer) {
        // Rebuilds the bag from data sent with the open request, then lays out the same slots.
        this(windowId, inventoryPlayer, PokeBagItem.PokeBag.fromBuffer(buffer));
    }

    @Override
    public boolean m_6875_(Player player) {
        return this.container.m_6542_(player);
    }

    // Shift-click handler
    @Override
    public ItemStack m_7648_(Player player, int index) {
        // Returning the empty stack means nothing moved; a moved stack is sent back as the copy
        // taken before the move.
        ItemStack itemstack = ItemStack.f_41583_;
        Slot slot = this.f_38839_.get(index);
        if (slot != null && slot.m_6657_()) {
            ItemStack itemstack1 = slot.m_7993_();
            // Copy before moving, because the move shrinks itemstack1 in place.
            itemstack = itemstack1.m_41777_();
            // if being shift-clicked from the bag slots:
            if (index < this.container.m_6643_()) {
                // try to move to inventory slots
                if (!this.m_38903_(itemstack1, this.container.m_6643_(), this.f_38839_.size(), true)) {
                    return ItemStack.f_41583_;
                }
                // else being shift-clicked from the player inventory:
            } else {
                // try to move to bag slots
                if (!this.m_38903_(itemstack1, 0, this.container.m_6643_(), false)) {
                    return ItemStack.f_41583_;
                }
            }
            // A fully moved source slot is set to empty; a partly moved one is only marked changed
            // so the new count syncs.
            if (itemstack1.m_41619_()) {
                slot.m_5852_(ItemStack.f_41583_);
            } else {
                slot.m_6654_();
            }
        }
        return itemstack;
    }

    @Override
    public void m_6877_(Player player) {
        super.m_6877_(player);
        // Sends a data update with id 0 and value 0 to each listener, then closes the bag
        // inventory for the player.
        this.f_38848_.forEach(containerListener -> containerListener.m_142153_(this, 0, 0));
        this.container.m_5785_(player);
    }

    // Bag slot that is only usable while the player still holds the bag in its inventory slot
    public static class PokeBagSlot extends Slot {
        /**
         * Player inventory index that holds the bag, not this slot's index inside the bag.
         */
        private int slot;

        public PokeBagSlot(Container container, int slot, int x, int y, int bagSlot) {
            super(container, slot, x, y);
            this.slot = bagSlot;
        }

        @Override
        public boolean m_8010_(Player player) {
            // Once that player slot no longer holds a bag item, for example after the bag was
            // dropped, nothing can be taken out.
            if (!(player.m_150109_().m_8020_(this.slot).m_41720_() instanceof PokeBagItem)) {
                return false;
            }
            return super.m_8010_(player);
        }

        @Override
        public boolean m_5857_(ItemStack itemStack) {
            // Items in the blacklist tag can't be placed here, and that includes items moved by
            // shift-click.
            return !itemStack.m_204117_(PixelmonItemTags.POKEBAG_BLACKLIST);
        }
    }

    public static class ExtendedSlot extends Slot {
        public ExtendedSlot(Container container, int slot, int x, int y) {
            super(container, slot, x, y);
        }

        @Override
        public boolean m_8010_(Player player) {
            // Any bag item in the player inventory is locked, so the open bag can't leave the slot
            // that PokeBagSlot checks.
            if (this.f_40218_.m_8020_(this.getSlotIndex()).m_41720_() instanceof PokeBagItem) {
                return false;
            }
            return super.m_8010_(player);
        }
    }

    public static class Screen extends AbstractContainerScreen<PokeBagContainer> {
        private static final ResourceLocation CONTAINER_BACKGROUND = new ResourceLocation("textures/gui/container/generic_54.png");

        private final int containerRows;

        public Screen(PokeBagContainer menu, Inventory inventory, Component title) {
            super(menu, inventory, title);
            this.containerRows = 3;
            // With 3 rows the image is 114 + 54 = 168 pixels tall, and the inventory label sits at
            // 168 - 94 = 74.
            this.f_97727_ = 114 + this.containerRows * 18;
            this.f_97731_ = this.f_97727_ - 94;
        }

        @Override
        public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
            // Draws the background first, then the slots and items, then the hover tooltip on top.
            this.m_280273_(guiGraphics, mouseX, mouseY, partialTick);
            super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
            this.m_280072_(guiGraphics, mouseX, mouseY);
        }

        protected void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
            guiGraphics.m_280246_(1.0F, 1.0F, 1.0F, 1.0F);
            int leftPos = (this.f_96543_ - this.f_97726_) / 2;
            int topPos = (this.f_96544_ - this.f_97727_) / 2;
            // Top part is the title strip plus 3 rows, 54 + 17 = 71 pixels taken from the
            // texture's top edge.
            guiGraphics.m_280218_(CONTAINER_BACKGROUND, leftPos, topPos, 0, 0, this.f_97726_, this.containerRows * 18 + 17);
            // Bottom part is 96 pixels taken from texture row 126 and placed at topPos + 70, so it
            // overlaps the top part by one pixel.
            guiGraphics.m_280218_(CONTAINER_BACKGROUND, leftPos, topPos + this.containerRows * 18 + 16, 0, 126, this.f_97726_, 96);
        }
    }
}
