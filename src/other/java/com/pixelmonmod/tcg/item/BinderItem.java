/*
 * Binder item that stores up to 288 item stacks in its tag under PokeBagItems and opens them in a
 * BinderContainer on the server. openBinder checks the stack and the player's inventory, loads a
 * Binder from the stack, and opens the menu with the binder's tag and slot written to the buffer.
 * It then adds a listener that writes every binder-slot change back into the stack's tag.
 * fromBuffer reads that buffer data back in the same order. Pages of 24 slots, numbered 0 to 11,
 * cover the 288 slots.
 */
package com.pixelmonmod.tcg.item;

import com.pixelmonmod.tcg.client.container.BinderContainer;

import java.util.Objects;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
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
import net.minecraftforge.network.NetworkHooks;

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
    public InteractionResultHolder<ItemStack> m_7203_(Level worldIn, Player playerIn, InteractionHand handIn)
    {
        // Opening happens only on the server side, where the player is cast to ServerPlayer, and
        // only when m_6047_ is false.
        if (!worldIn.f_46443_) {
            if (!playerIn.m_6047_()) {
                openBinder(playerIn.m_21120_(handIn), (ServerPlayer) playerIn);
            }
        }
        // The default result is returned whether or not the binder opened.
        return super.m_7203_(worldIn, playerIn, handIn);
    }

    public static void openBinder(ItemStack itemstack, ServerPlayer player) {
        //Make sure we're using the original binder item before doing anything
        if (!(itemstack.m_41720_() instanceof BinderItem)) return;

        //Make sure the player actually has this thing in their inventory to prevent hacking
        if (!player.m_150109_().m_36063_(itemstack)) return;

        //Try to load the binder
        Binder binder = Binder.readFromItemStack(player, itemstack);
        MenuProvider provider = new SimpleMenuProvider(
                (containerId, playerInventory, menuPlayer) -> new BinderContainer(containerId, player.m_150109_(), binder),
                Component.m_237119_());

        NetworkHooks.openScreen(player, provider, binder::writeToBuffer);

        // Mirror container changes back into the binder item's tag
        player.f_36096_.m_38893_(new ContainerListener() {
            public void m_7934_(AbstractContainerMenu container, int slot, ItemStack stack) {
                if (!player.m_150109_().m_36063_(itemstack)) return;

                // Menu slot indices at or past the binder's size are not copied; with 288 binder
                // slots, index 300 is ignored.
                if (slot >= binder.inventory.m_6643_()) return;
                binder.inventory.m_6836_(slot, stack);
                // Every change rewrites the whole slot list into the stack's tag, not only the
                // changed slot.
                binder.writeToStack(itemstack);
            }

            @Override
            public void m_142153_(AbstractContainerMenu abstractContainerMenu, int i, int i1) {
                if (!player.m_150109_().m_36063_(itemstack)) return;
                binder.writeToStack(itemstack);
            }
        });
    }

    public static class Binder {

        public Container inventory;
        /**
         * Index of the binder stack in the player's main inventory list, or -1 when it was not
         * found there.
         */
        private int slot;
        /**
         * Current page, kept between 0 and 11 by the increment and decrement methods.
         */
        private int page;

        public Binder(Container binderInv, int slot) {
            this.inventory = binderInv;
            this.slot = slot;
            this.page = 0;
        }

        public int getSlot() {
            return slot;
        }

        public void writeToStack(ItemStack itemStack) {
            CompoundTag nbt = itemStack.m_41784_();
            saveInventory(nbt);
        }

        public void writeToBuffer(FriendlyByteBuf buffer) {
            CompoundTag nbt = new CompoundTag();
            saveInventory(nbt);
            buffer.m_130079_(nbt);
            buffer.writeInt(slot);
        }

        public void saveInventory(CompoundTag nbt) {
            ListTag listnbt = new ListTag();

            // Every slot is written, empty ones included, with its index so fromTag can put each
            // stack back in place.
            for (int i = 0; i < inventory.m_6643_(); ++i){
                CompoundTag compoundnbt = new CompoundTag();
                compoundnbt.m_128405_("slot", i);
                compoundnbt.m_128365_("item", inventory.m_8020_(i).m_41739_(new CompoundTag()));
                listnbt.add(compoundnbt);

            }
            nbt.m_128365_("PokeBagItems", listnbt);
        }

        public int getPage() {
            return page;
        }

        public int getSizePage() {
            // 24 slots per page times 12 pages gives the 288-slot container.
            return 24;
        }

        public void decrementPage() {
            if(page > 0) {
                page = getPage() - 1;
            }
        }

        public void incrementPage() {
            // The last page is 11, which covers slots 264 to 287.
            if(page < (12 - 1)) {
                page = getPage() + 1;
            }
        }

        public static Container fromTag(CompoundTag nbt) {
            // Type 10 is the compound tag ID, so only compound entries are read from the list.
            ListTag listnbt =  nbt.m_128437_("PokeBagItems", 10);
            Container newinv = new SimpleContainer(288);

            for (Tag inbt : listnbt) {
                CompoundTag compoundnbt = (CompoundTag) inbt;
                newinv.m_6836_(compoundnbt.m_128451_("slot"), ItemStack.m_41712_(compoundnbt.m_128469_("item")));
            }
            return newinv;
        }

        public static Binder readFromItemStack(Player player, ItemStack itemStack) {
            if (!(itemStack.m_41720_() instanceof BinderItem)) return null;
            CompoundTag nbt = itemStack.m_41783_();
            // A stack with no tag or no PokeBagItems entry yields an empty 288-slot container.
            Container inv = new SimpleContainer(288);
            if (nbt != null && nbt.m_128441_("PokeBagItems")) {
                inv = fromTag(nbt);
            }
            int itemSlot = -1;
            for (int i = 0; i < player.m_150109_().f_35974_.size(); i++) {
                ItemStack iItemStack = player.m_150109_().f_35974_.get(i);
                // The first entry equal to the given stack sets itemSlot, and the loop stops
                // there.
                if (Objects.equals(iItemStack, itemStack)) {
                    itemSlot = i;
                    break;
                }
            }
            Binder binder = new Binder(inv, itemSlot);
            return binder;
        }

        public static Binder fromBuffer(FriendlyByteBuf buf) {
            // Reads the tag and then the int, matching the order in which writeToBuffer wrote
            // them.
            CompoundTag itemTag = buf.m_130260_();
            Container inv = fromTag(itemTag);
            return new Binder(inv, buf.readInt());
        }

    }

}
