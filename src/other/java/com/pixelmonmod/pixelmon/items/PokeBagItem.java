/*
 * Provides a dyed bag item whose 27-slot inventory is kept in the stack's NBT as a list under
 * PokeBagItems, with its colour under PokeBagColor. Using it in the main hand while f_46443_ is
 * false calls openPokeBag. openPokeBag reads a PokeBag from the stack, opens a PokeBagContainer
 * screen with the bag written into the open packet by writeToBuffer, and attaches a listener that
 * writes each slot change back into the same stack. PokeBag holds the inventory, the colour and
 * the index where the stack sits in the player's f_35974_ list, and provides matching NBT and
 * buffer readers and writers. The item can also be equipped in the CHEST slot.
 */
package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.container.PokeBagContainer;

import java.util.Objects;
import java.util.function.Consumer;

import net.minecraft.client.resources.language.I18n;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerListener;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.Nullable;

public class PokeBagItem extends PixelmonItem implements IEquippable {

    private final DyeColor color;

    public PokeBagItem(DyeColor color) {
        super(new Item.Properties().m_41487_(1));
        this.color = color;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // The bag opens only for the main hand and only when f_46443_ is false; the cast to
        // ServerPlayer relies on that check. SUCCESS is returned in every case, including off-hand
        // use.
        if (!world.f_46443_ && hand == InteractionHand.MAIN_HAND) {
            openPokeBag(stack, (ServerPlayer) player);
        }
        return new InteractionResultHolder(InteractionResult.SUCCESS, stack);
    }

    @Override
    public String getTooltipText() {
        return I18n.m_118938_("item.pixelmon.pokebag.tooltip", new Object[0]);
    }

    @Override
    public EquipmentSlot getEquipmentSlot(ItemStack stack) {
        return EquipmentSlot.CHEST;
    }

    @Override
    public String getEquippableModelKey() {
        return "badgecase";
    }

    @Override
    public ResourceLocation getEquippableTexture() {
        return null;
    }

    @Nullable
    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
        return null;
    }

    @Override
    public Item getEquippableItem() {
        return this;
    }

    public static void openPokeBag(ItemStack stack, ServerPlayer player) {
        // Stacks of any other item are ignored here, so readFromItemStack cannot return its null
        // branch on this path.
        if (stack.m_41720_() instanceof PokeBagItem) {
            PokeBag pokeBag = PokeBag.readFromItemStack(player, stack);
            MenuProvider containerProvider = new SimpleMenuProvider((containerId, inventory, playerEntity) ->
                    new PokeBagContainer(containerId, player.m_150109_(), pokeBag), Component.m_237119_());

            // The bag is read before this m_36063_ check on the player's inventory. If the check
            // fails, no screen opens and no listener is added.
            if (!player.m_150109_().m_36063_(stack)) {
                return;
            }
            // The buffer gets an NBT compound, then the colour int, then the slot int; fromBuffer
            // reads them in that order.
            NetworkHooks.openScreen(player, containerProvider, (Consumer<FriendlyByteBuf>) pokeBag::writeToBuffer);
            // The listener closes over this stack and this bag, so every change is written into
            // that stack's NBT while the listener stays attached.
            player.f_36096_.m_38893_(new ContainerListener() {

                @Override
                public void m_7934_(AbstractContainerMenu container, int slot, ItemStack item) {
                    if (!player.m_150109_().m_36063_(stack)) {
                        return;
                    }
                    // Menu slot indices at or past the bag's size are not mirrored into the bag.
                    // For example, with 27 bag slots, indices 27 and above are skipped.
                    if (slot >= pokeBag.inventory.m_6643_()) {
                        return;
                    }
                    pokeBag.inventory.m_6836_(slot, item);
                    pokeBag.writeToStack(stack);
                }

                @Override
                public void m_142153_(AbstractContainerMenu container, int slot, int data) {
                    if (!player.m_150109_().m_36063_(stack)) {
                        return;
                    }
                    // A data change carries no item, so this only rewrites the bag's current
                    // contents to the stack.
                    pokeBag.writeToStack(stack);
                }
            });

        }
    }

    public static class PokeBag {

        public Container inventory;
        /**
         * The first index in the player's f_35974_ list where the stack was found, or -1 if it was
         * not found.
         */
        private int slot;

        public DyeColor color;

        public PokeBag(Container inventory, DyeColor color, int slot) {
            this.inventory = inventory;
            this.color = color;
            this.slot = slot;
        }

        public int getSlot() {
            return slot;
        }

        public void writeToStack(ItemStack stack) {
            CompoundTag compound = stack.m_41784_();
            saveInventory(compound);
            // The colour is stored here as an ordinal, while writeToBuffer sends m_41060_ instead.
            compound.m_128405_("PokeBagColor", color.ordinal());
        }

        public void writeToBuffer(FriendlyByteBuf buffer) {
            CompoundTag compound = new CompoundTag();
            saveInventory(compound);
            buffer.m_130079_(compound);
            buffer.writeInt(color.m_41060_());
            buffer.writeInt(slot);
        }

        /**
         * Writes one entry for every slot, empty slots included. Each entry is a compound holding
         * the slot index and the item's saved tag, and fromTag reads back this same layout.
         */
        public void saveInventory(CompoundTag compound) {
            ListTag list = new ListTag();
            for (int i = 0; i < inventory.m_6643_(); i++) {
                CompoundTag nbt = new CompoundTag();
                nbt.m_128405_("slot", i);
                nbt.m_128365_("item", inventory.m_8020_(i).m_41739_(new CompoundTag()));
                list.add(nbt);
            }
            compound.m_128365_("PokeBagItems", list);
        }

        public static Container fromTag(CompoundTag nbt) {
            // Type 10 selects compound entries. A missing key gives an empty list, so the result
            // is an empty 27-slot container.
            ListTag list = nbt.m_128437_("PokeBagItems", 10);
            // The size is fixed at 27 no matter how many entries the list holds; each entry goes
            // to the slot index it names.
            SimpleContainer inventory = new SimpleContainer(27);
            for (Tag inbt : list) {
                CompoundTag listNBT = (CompoundTag) inbt;
                inventory.m_6836_(listNBT.m_128451_("slot"), ItemStack.m_41712_(listNBT.m_128469_("item")));
            }
            return inventory;
        }

        public static PokeBag readFromItemStack(Player player, ItemStack stack) {
            if (!(stack.m_41720_() instanceof PokeBagItem)) {
                return null;
            }

            CompoundTag compound = stack.m_41783_();
            Container inventory = new SimpleContainer(27);
            // A stack with no tag, or with a tag that lacks PokeBagItems, gets an empty 27-slot
            // container.
            if (compound != null && compound.m_128441_("PokeBagItems")) {
                inventory = fromTag(compound);
            }
            // RED is used only when the stack has no tag at all. A tag without PokeBagColor still
            // passes m_128451_'s result through m_41053_.
            DyeColor color = DyeColor.RED;
            if (compound != null) {
                color = DyeColor.m_41053_(compound.m_128451_("PokeBagColor"));
            }
            int slot = -1;
            // Scans f_35974_ in order and keeps the first index where Objects.equals holds for the
            // given stack; the slot stays -1 if none matches.
            for (int i = 0; i < player.m_150109_().f_35974_.size(); i++) {
                ItemStack item = player.m_150109_().f_35974_.get(i);
                if (Objects.equals(item, stack)) {
                    slot = i;
                    break;
                }
            }
            PokeBag pokeBag = new PokeBag(inventory, color, slot);
            return pokeBag;
        }

        public static PokeBag fromBuffer(FriendlyByteBuf buffer) {
            CompoundTag compound = buffer.m_130260_();
            Container inventory = fromTag(compound);
            // Java evaluates arguments left to right, so the two readInt calls take the colour
            // first and then the slot, matching writeToBuffer.
            return new PokeBag(inventory, DyeColor.m_41053_(buffer.readInt()), buffer.readInt());
        }

        public Container getInventory() {
            return inventory;
        }

    }

    @Override
    public boolean canEquip(ItemStack stack, EquipmentSlot armorType, Entity entity) {
        // The stack can be equipped only in the slot getEquipmentSlot returns, which is CHEST, and
        // only if its tag does not have Unequippable set to true. A stack with no tag passes the
        // first test.
        return (!stack.m_41782_() || !stack.m_41783_().m_128471_("Unequippable")) && getEquipmentSlot(stack) == armorType;
    }

    public static Item getItem(DyeColor dyeColor) {
        // Builds the registry id from the colour's m_41065_ value. For example, a value of red
        // looks up pixelmon:red_poke_bag.
        return ForgeRegistries.ITEMS.getValue(ResourceLocation.m_135820_("pixelmon:" + dyeColor.m_41065_() + "_poke_bag"));
    }

}
