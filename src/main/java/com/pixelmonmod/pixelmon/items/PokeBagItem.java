/*
 * Makes a colored bag item whose 27-slot inventory is kept in the stack's tag and shown in a
 * PokeBagContainer menu. Using the bag in the main hand on the server calls openPokeBag. That
 * method builds a PokeBag from the stack's tag with readFromItemStack and sends it along with the
 * menu through writeToBuffer. It then attaches a listener that writes slot changes back onto the
 * same stack with writeToStack. Items are stored as a PokeBagItems list of slot/item compounds and
 * the color as an integer under PokeBagColor, and fromTag and fromBuffer read those forms back.
 * The item also counts as chest equipment, which an Unequippable tag flag can block.
 */
package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.container.PokeBagContainer;

import java.util.Objects;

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
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.Nullable;

public class PokeBagItem extends PixelmonItem implements IEquippable {

    /**
     * Color given at construction; the color a PokeBag carries is read from the stack's tag, not
     * from this field.
     */
    private final net.minecraft.world.item.DyeColor color;

    public PokeBagItem(net.minecraft.world.item.DyeColor color) {
        // Rarity is EPIC for every bag color.
        super(new Properties().m_41487_(1).m_41497_(Rarity.EPIC));
        this.color = color;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // The bag opens only when world.f_46443_ is false and the hand is the main hand, and the
        // ServerPlayer cast happens only in that branch; both hands still get SUCCESS with the
        // unchanged stack.
        if (!world.f_46443_ && hand == InteractionHand.MAIN_HAND) {
            openPokeBag(stack, (ServerPlayer) player);
        }
        return new InteractionResultHolder<>(InteractionResult.SUCCESS, stack);
    }

    @Override
    public boolean onDroppedByPlayer(ItemStack item, Player player) {
        // While the player's open menu is a PokeBagContainer, m_6915_ is called on the player and
        // the drop is refused by returning false.
        if (player.f_36096_ instanceof PokeBagContainer) {
            player.m_6915_();
            return false;
        }
        return super.onDroppedByPlayer(item, player);
    }

    @Override
    public String getTooltipText() {
        return I18n.m_118938_("item.pixelmon.pokebag.tooltip");
    }

    @Override
    public EquipmentSlot getEquipmentSlot(ItemStack stack) {
        return EquipmentSlot.CHEST;
    }

    @Override
    public String getEquippableModelKey() {
        // Reuses the badgecase model key for the equipped bag.
        return "badgecase";
    }

    @Override
    public ResourceLocation getEquippableTexture() {
        return null;
    }

    @Nullable
    @Override
    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
        return null;
    }

    @Override
    public Item getEquippableItem() {
        return this;
    }

    /**
     * Any failed check returns without opening: the stack must hold a PokeBagItem,
     * readFromItemStack must return a bag, and the player's inventory must pass m_36063_ for this
     * stack.
     */
    public static void openPokeBag(ItemStack stack, ServerPlayer player) {
        if (stack.m_41720_() instanceof PokeBagItem) {
            PokeBag pokeBag = PokeBag.readFromItemStack(player, stack);
            if (pokeBag == null) return;
            // The container receives the player's inventory and the same PokeBag instance that the
            // listener below writes from, so both see one Container; the title is an empty
            // component.
            MenuProvider containerProvider = new SimpleMenuProvider((id, inventory, entity) -> new PokeBagContainer(id, player.m_150109_(), pokeBag), Component.m_237119_());
            if (!player.m_150109_().m_36063_(stack))
                return;
            // writeToBuffer sends the extra menu data in a fixed order (tag, color int, slot int),
            // and fromBuffer reads it back in that same order.
            player.openMenu(containerProvider, pokeBag::writeToBuffer);
            // The listener is added to f_36096_ right after openMenu, so it attaches to the menu
            // just opened and keeps the stack's tag in step with the bag's container.
            player.f_36096_.m_38893_(new ContainerListener() {
                @Override
                public void m_7934_(AbstractContainerMenu container, int slot, ItemStack item) {
                    // Each callback checks m_36063_ again, so nothing is written once the stack no
                    // longer passes it.
                    if (!player.m_150109_().m_36063_(stack)) return;
                    // Menu slot indices at or past the bag's size are ignored rather than written
                    // into the bag; for the 27-slot default that means 27 or higher.
                    if (slot >= pokeBag.inventory.m_6643_()) return;
                    pokeBag.inventory.m_6836_(slot, item);
                    // The whole inventory is saved to the tag on every slot change, not just the
                    // changed slot.
                    pokeBag.writeToStack(stack);
                }

                @Override
                public void m_142153_(AbstractContainerMenu container, int id, int data) {
                    if (!player.m_150109_().m_36063_(stack)) return;
                    // Data updates carry no slot, so the current inventory is saved as it stands.
                    pokeBag.writeToStack(stack);
                }
            });
        }
    }


    /**
     * Holds one bag in memory: its inventory, its color, and the index in the player's f_35974_
     * list where the stack was found, or -1 if it was not found.
     */
    public static class PokeBag {
        public Container inventory;

        private int slot;
        public net.minecraft.world.item.DyeColor color;

        public PokeBag(Container inventory, net.minecraft.world.item.DyeColor color, int slot) {
            this.inventory = inventory;
            this.color = color;
            this.slot = slot;
        }

        public int getSlot() {
            return slot;
        }

        public void writeToStack(ItemStack stack) {
            // The inventory list and the color's ordinal are both written into the tag returned by
            // m_41784_.
            CompoundTag compound = stack.m_41784_();
            saveInventory(compound);
            compound.m_128405_("PokeBagColor", color.ordinal());
        }

        /**
         * This order (tag, then color int, then slot int) must match fromBuffer exactly.
         */
        public void writeToBuffer(FriendlyByteBuf buffer) {
            CompoundTag compound = new CompoundTag();
            saveInventory(compound);
            buffer.m_130079_(compound);
            buffer.writeInt(color.m_41060_());
            buffer.writeInt(slot);
        }

        public void saveInventory(CompoundTag tag) {
            ListTag list = new ListTag();

            // Every slot is written, including empty ones, so a 27-slot bag always yields 27
            // entries, each holding its index under slot and the saved stack under item.
            for (int i = 0; i < inventory.m_6643_(); ++i) {
                CompoundTag nbt = new CompoundTag();
                nbt.m_128405_("slot", i);
                nbt.m_128365_("item", inventory.m_8020_(i).m_41739_(new CompoundTag()));
                list.add(nbt);
            }
            tag.m_128365_("PokeBagItems", list);
        }

        public static Container fromTag(CompoundTag tag) {
            // Type 10 is the NBT compound type, which is why each entry can be cast to CompoundTag
            // below.
            ListTag list = tag.m_128437_("PokeBagItems", 10);

            // The result always has 27 slots, whatever the list length; each entry goes to its
            // stored slot index, and slots with no entry stay empty.
            Container inventory = new SimpleContainer(27);
            for (Tag inbt : list) {
                CompoundTag listNBT = (CompoundTag) inbt;
                inventory.m_6836_(listNBT.m_128451_("slot"), net.minecraft.world.item.ItemStack.m_41712_(listNBT.m_128469_("item")));
            }
            return inventory;
        }

        public static PokeBag readFromItemStack(Player player, ItemStack stack) {
            // A non-bag stack yields null, which openPokeBag treats as nothing to open.
            if (!(stack.m_41720_() instanceof PokeBagItem)) return null;
            CompoundTag compound = stack.m_41783_();
            Container inventory = new SimpleContainer(27);
            // With no tag, or no PokeBagItems key, the bag is an empty 27-slot inventory.
            if (compound != null && compound.m_128441_("PokeBagItems"))
                inventory = fromTag(compound);
            // RED is kept only when the stack has no tag at all; any tag, even one without
            // PokeBagColor, has its integer passed through m_41053_.
            net.minecraft.world.item.DyeColor color = net.minecraft.world.item.DyeColor.RED;
            if (compound != null)
                color = net.minecraft.world.item.DyeColor.m_41053_(compound.m_128451_("PokeBagColor"));

            // The slot is the first f_35974_ entry for which Objects.equals matches the stack, and
            // stays -1 if none matches.
            int slot = -1;
            for (int i = 0; i < player.m_150109_().f_35974_.size(); i++) {
                ItemStack item = player.m_150109_().f_35974_.get(i);
                if (Objects.equals(item, stack)) {
                    slot = i;
                    break;
                }
            }

            return new PokeBag(inventory, color, slot);
        }

        public static PokeBag fromBuffer(FriendlyByteBuf buffer) {
            // Java evaluates constructor arguments left to right, so the first readInt is taken as
            // the color and the second as the slot, matching writeToBuffer.
            CompoundTag compound = buffer.m_130260_();
            Container inventory = fromTag(compound);
            return new PokeBag(inventory, net.minecraft.world.item.DyeColor.m_41053_(buffer.readInt()), buffer.readInt());
        }

        public Container getInventory() {
            return inventory;
        }
    }

    @Override
    public boolean canEquip(ItemStack stack, EquipmentSlot armorType, Entity entity) {
        // A tag with Unequippable set blocks equipping; otherwise only the CHEST slot from
        // getEquipmentSlot is accepted.
        return (!stack.m_41782_() || !stack.m_41783_().m_128471_("Unequippable")) && this.getEquipmentSlot(stack) == armorType;
    }

    public static Item getItem(net.minecraft.world.item.DyeColor dyeColor) {
        // Builds the id from the color's m_41065_ string; a value of red gives
        // pixelmon:red_poke_bag.
        return ForgeRegistries.ITEMS.getValue(ResourceLocation.m_135820_("pixelmon:" + dyeColor.m_41065_() + "_poke_bag"));
    }

}
