/*
 * Lets a player open a card binder whose 288 stored item stacks live in the binder stack's own tag
 * under "PokeBagItems". Using the item reaches openBinder, which reads the stack into a Binder,
 * opens a BinderContainer menu and sends the Binder's tag and inventory slot to the client as
 * extra menu data, where fromBuffer reads them back in the same order. A listener on the open menu
 * copies each changed binder slot into the Binder and rewrites the stack's tag, so the stack holds
 * the contents between openings. While that menu is open, dropping the binder is refused.
 */
package com.pixelmonmod.tcg.item;

import com.pixelmonmod.tcg.client.container.BinderContainer;

import java.util.Objects;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerListener;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class BinderItem extends Item {
    private static final String name = "binder";

    public BinderItem() {
        super(new Item.Properties().m_41487_(1));
    }

    @Override
    public int m_8105_(ItemStack stack) {
        return 1;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level worldIn, Player playerIn, InteractionHand handIn) {
        // The cast below needs a ServerPlayer, so the menu is opened only on this branch, when the
        // level flag and the player check are both false; either way the superclass result is
        // returned.
        if (!worldIn.f_46443_&& !playerIn.m_6047_()) {
            openBinder(playerIn.m_21120_(handIn), (ServerPlayer) playerIn);
        }

        return super.m_7203_(worldIn, playerIn, handIn);
    }

    @Override
    public boolean onDroppedByPlayer(ItemStack item, Player player) {
        // Returning false while a BinderContainer is open keeps the stack from being dropped,
        // after m_6915_ is called on the player.
        if (player.f_36096_ instanceof BinderContainer) {
            player.m_6915_();
            return false;
        }

        return super.onDroppedByPlayer(item, player);
    }

    public static void openBinder(ItemStack stack, ServerPlayer player) {
        // safety
        if (!(stack.m_41720_() instanceof BinderItem)){
            return;
        }

        // The stack must pass this player inventory check before any menu opens; the same check
        // guards each listener callback, so edits stop being saved once the stack fails it.
        if (!player.m_150109_().m_36063_(stack)) {
            return;
        }

        Binder binder = Binder.readFromItemStack(player, stack);

        // The lambda ignores the inventory and player it is given and uses the captured
        // ServerPlayer's inventory and the Binder read above, so the server menu and the listener
        // share one Binder.
        MenuProvider containerProvider = new SimpleMenuProvider((id, playerInventory, menuPlayer) -> new BinderContainer(id, player.m_150109_(), binder), Component.m_237119_());

        // binder::writeToBuffer writes the tag and then the slot int; fromBuffer must read them in
        // that order.
        player.openMenu(containerProvider, binder::writeToBuffer);

        // The listener is added after openMenu, so it lands on the menu held in f_36096_ at that
        // point.
        player.f_36096_.m_38893_(new ContainerListener() {
            @Override
            public void m_7934_(AbstractContainerMenu containerToSend, int slotInd, ItemStack item) {
                if (!player.m_150109_().m_36063_(stack)) {
                    return;
                }

                // Menu slot indices at or past the binder inventory's size (288) are not copied,
                // since they have no place in the Binder.
                if (slotInd >= binder.inventory.m_6643_()) {
                    return;
                }

                // Each accepted change rewrites the full list of 288 entries into the stack tag,
                // not only the changed slot.
                binder.inventory.m_6836_(slotInd, item);

                binder.writeToStack(stack);
            }

            @Override
            public void m_142153_(AbstractContainerMenu containerMenu, int varToUpdate, int newValue) {
                if (!player.m_150109_().m_36063_(stack)) {
                    return;
                }

                // This callback carries no item, so it only saves the Binder's current contents
                // again.
                binder.writeToStack(stack);
            }
        });
    }

    /**
     * State of one open binder: its inventory, the index in the player's inventory list where the
     * stack was found (-1 if none), and a page number that starts at 0.
     */
    public static class Binder {
        public Container inventory;
        private int slot;
        private int page;

        public Binder(Container inventory, int slot) {
            this.inventory = inventory;
            this.slot = slot;
            this.page = 0;
        }

        public int getSlot() {
            return this.slot;
        }

        public void writeToStack(ItemStack stack) {
            CompoundTag compound = stack.m_41784_();

            this.saveInventory(compound);
        }

        public void writeToBuffer(FriendlyByteBuf buffer) {
            CompoundTag compound = new CompoundTag();

            this.saveInventory(compound);

            buffer.m_130079_(compound);

            buffer.writeInt(this.slot);
        }

        public void saveInventory(CompoundTag tag) {
            ListTag list = new ListTag();

            // Every slot is written, empty ones included, as a compound of its index and the
            // item's saved tag, so fromTag can put each item back at its own index.
            for (int i = 0; i < this.inventory.m_6643_(); ++i) {
                CompoundTag nbt = new CompoundTag();

                nbt.m_128405_("slot", i);

                nbt.m_128365_("item", this.inventory.m_8020_(i).m_41739_(new CompoundTag()));

                list.add(nbt);
            }

            tag.m_128365_("PokeBagItems", list);
        }

        public int getPage() {
            return this.page;
        }

        public int getSizePage() {
            return 24;
        }

        public void decrementPage() {
            if (this.page > 0)
                this.page = this.getPage() - 1;
        }

        public void incrementPage() {
            // Paging covers 288 slots in pages of 24, so page runs from 0 to 11: 288 / 24 - 1 = 11
            // is where incrementPage stops, while decrementPage stops at 0.
            if (this.page < (288 / this.getSizePage() - 1))
                this.page = this.getPage() + 1;
        }

        public static Container fromTag(CompoundTag nbt) {
            ListTag list = nbt.m_128437_("PokeBagItems", 10);

            // Always 9 * 8 * 4 = 288 slots, the same size readFromItemStack uses, whatever the
            // list holds; slots the list does not name stay empty.
            Container inventory = new SimpleContainer(9 * 8 * 4);

            for (net.minecraft.nbt.Tag inbt : list) {
                CompoundTag listNBT = (CompoundTag) inbt;

                inventory.m_6836_(listNBT.m_128451_("slot"), ItemStack.m_41712_(listNBT.m_128469_("item")));
            }

            return inventory;
        }

        public static Binder readFromItemStack(Player player, ItemStack stack) {
            // safety
            if (!(stack.m_41720_() instanceof BinderItem)){
                return null;
            }

            CompoundTag compound = stack.m_41783_();

            Container inventory = new SimpleContainer(9 * 8 * 4);

            // A stack without a tag, or with a tag lacking the key, opens as an empty 288-slot
            // binder.
            if (compound != null && compound.m_128441_("PokeBagItems")) {
                inventory = fromTag(compound);
            }

            int slot = -1;
            // The slot is the first index in the f_35974_ list whose element Objects.equals the
            // stack; it stays -1 when none matches.
            for (int i = 0; i < player.m_150109_().f_35974_.size(); i++) {
                ItemStack item = player.m_150109_().f_35974_.get(i);
                if (Objects.equals(item, stack)) {
                    slot = i;
                    break;
                }
            }
            return new Binder(inventory, slot);
        }

        public static Binder fromBuffer(FriendlyByteBuf buffer) {
            // Reads in the order writeToBuffer wrote: the tag first, then the slot int.
            CompoundTag compound = buffer.m_130260_();

            Container inventory = fromTag(compound);

            return new Binder(inventory, buffer.readInt());
        }

    }
}
