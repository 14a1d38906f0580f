/*
 * Gives a card deck item a 62-slot inventory stored in its own tag under "DeckItems", plus a
 * "DeckLocked" flag. Its display name can come from a ThemeDeck named by the tag's "deck" string,
 * and its tooltip shows the card count from LogicHelper.getCards. Main-hand use, on the branch
 * where the level flag is false, reaches openDeck, which reads the stack into a Deck, opens a
 * DeckContainer and sends the tag, locked flag and slot as menu extra data for fromBuffer. Changes
 * reach the stack both through a listener on the open menu and through a listener on the Deck's
 * own inventory.
 */
package com.pixelmonmod.tcg.item;

import com.pixelmonmod.tcg.api.accessors.ThemeDecks;
import com.pixelmonmod.tcg.api.card.ImmutableCard;
import com.pixelmonmod.tcg.api.card.ThemeDeck;
import com.pixelmonmod.tcg.api.util.helper.LogicHelper;
import com.pixelmonmod.tcg.client.container.DeckContainer;

import java.util.List;
import java.util.Objects;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerListener;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public class DeckItem extends Item {

    public DeckItem() {
        super(new Item.Properties().m_41487_(1));
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        Component textComponent = super.m_7626_(stack);

        // A known theme deck replaces the name; a true "DeckLocked" flag (the one Deck writes)
        // adds a suffix to whichever name is in use.
        if (stack.m_41783_() != null && stack.m_41783_().m_128441_("deck")) {
            ThemeDeck deck = ThemeDecks.get(stack.m_41783_().m_128461_("deck"));

            if (deck != null) {
                // The translation key is built from the lowercased deck name, so a deck named Fire
                // gives "deck.fire.name".
                textComponent = Component.m_237115_("deck." + deck.getName().toLowerCase() + ".name");
            }

            if (stack.m_41783_().m_128471_("DeckLocked")) {
                textComponent = textComponent.m_6881_().m_130946_(" (").m_7220_(Component.m_237115_("item.deck.locked")).m_130946_(")");
            }
        }

        return textComponent;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level world, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, world, tooltip, flag);
        // Passes null as the first argument and counts whatever card list getCards returns for the
        // stack.
        List<ImmutableCard> cards = LogicHelper.getCards(null, stack);
        tooltip.add(Component.m_237113_("Cards: " + cards.size()));
    }

    @Override
    public int m_8105_(ItemStack item) {
        return 1;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        if (!world.f_46443_) {
            // Only the main hand opens the deck, and the result is PASS with the held stack
            // whether or not a menu opened.
            if (hand == InteractionHand.MAIN_HAND) {
                openDeck(stack, (ServerPlayer) player);
            }
        }

        return new InteractionResultHolder<>(InteractionResult.PASS, stack);
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        Player player= context.m_43723_();

        // Returns SUCCESS when the level flag is false or the player check is true, and FAIL only
        // when the flag is true and the check false.
        if (!level.f_46443_ || player.m_6047_()) {
            return InteractionResult.SUCCESS;
        } else {
            return InteractionResult.FAIL;
        }
    }

    @Override
    public boolean onDroppedByPlayer(ItemStack item, Player player) {
        // Returning false while a DeckContainer is open keeps the stack from being dropped, after
        // m_6915_ is called on the player.
        if (player.f_36096_ instanceof DeckContainer) {
            player.m_6915_();
            return false;
        }

        return super.onDroppedByPlayer(item, player);
    }

    public static void openDeck(ItemStack stack, ServerPlayer player) {
        // safety
        if (!(stack.m_41720_() instanceof DeckItem)) {
            return;
        }

        Deck deck = Deck.readFromItemStack(player, stack);

        MenuProvider containerProvider = new SimpleMenuProvider((id, inventory, menuPlayer) ->
                new DeckContainer(id, player, player.m_150109_(), deck), Component.m_237115_(""));

        // Unlike openBinder, the Deck and provider are built before this check, but nothing is
        // opened or sent when it fails.
        if (!player.m_150109_().m_36063_(stack)) {
            return;
        }

        // The menu's extra data is the inventory tag, the locked flag, and then the slot.
        player.openMenu(containerProvider, deck::writeToBuffer);

        // Added after openMenu, so it attaches to the menu held in f_36096_ once the deck menu is
        // open.
        player.f_36096_.m_38893_(new ContainerListener() {
            @Override
            public void m_7934_(AbstractContainerMenu container, int slotInd, ItemStack item) {
                if (!player.m_150109_().m_36063_(stack)) {
                    return;
                }

                // Indices at or past the Deck inventory's size (62 when read from a stack) are not
                // copied into the Deck.
                if (slotInd >= deck.inventory.m_6643_()) {
                    return;
                }

                deck.inventory.m_6836_(slotInd, item);

                // writeToStack rewrites all entries and the locked flag, not only the changed
                // slot.
                deck.writeToStack(stack);
            }

            @Override
            public void m_142153_(AbstractContainerMenu containerMenu, int varToUpdate, int newValue) {
                if (!player.m_150109_().m_36063_(stack)) {
                    return;
                }

                deck.writeToStack(stack);
            }
        });
    }

    public static class Deck {
        /**
         * Slot count for every container built by fromTag or readFromItemStack; saveInventory
         * follows the container's own size instead.
         */
        public static final int size = 62;
        public Container inventory;
        private int slot;
        public boolean locked;

        public Deck(Container inventory, boolean locked, int slot) {
            this.inventory = inventory;
            this.locked = locked;
            this.slot = slot;
        }

        public int getSlot() {
            return this.slot;
        }

        /**
         * Writes the tag, then the locked boolean, then the slot int; fromBuffer reads them in
         * that order, so reordering either side shifts the fields.
         */
        public void writeToBuffer(FriendlyByteBuf buffer) {
            CompoundTag compound = new CompoundTag();

            this.saveInventory(compound);

            buffer.m_130079_(compound);

            buffer.writeBoolean(this.locked);

            buffer.writeInt(this.slot);
        }

        public static Deck fromBuffer(FriendlyByteBuf buffer) {
            CompoundTag compound = buffer.m_130260_();

            Container inventory = fromTag(compound);

            return new Deck(inventory, buffer.readBoolean(), buffer.readInt());
        }

        public void writeToStack(ItemStack stack) {
            CompoundTag compound = stack.m_41784_();

            this.saveInventory(compound);

            // Stored alongside the items so m_7626_ can add its suffix and readFromItemStack can
            // restore the flag.
            compound.m_128379_("DeckLocked", this.locked);
        }

        public void saveInventory(CompoundTag tag) {
            ListTag list = new ListTag();

            for (int i = 0; i < this.inventory.m_6643_(); ++i) {
                CompoundTag nbt = new CompoundTag();

                nbt.m_128405_("slot", i);

                nbt.m_128365_("item", this.inventory.m_8020_(i).m_41739_(new CompoundTag()));

                list.add(nbt);
            }

            tag.m_128365_("DeckItems", list);
        }

        /**
         * Returns SimpleContainer rather than Container so readFromItemStack can attach its change
         * listener to the result.
         */
        public static SimpleContainer fromTag(CompoundTag nbt) {
            ListTag list = nbt.m_128437_("DeckItems", 10);

            SimpleContainer inventory = new SimpleContainer(size);

            for (net.minecraft.nbt.Tag inbt : list) {
                CompoundTag listNBT = (CompoundTag) inbt;

                inventory.m_6836_(listNBT.m_128451_("slot"), ItemStack.m_41712_(listNBT.m_128469_("item")));
            }

            return inventory;
        }

        public static Deck readFromItemStack(Player player, ItemStack stack) {
            // safety
            if (!(stack.m_41720_() instanceof DeckItem)) {
                return null;
            }

            CompoundTag compound = stack.m_41783_();

            SimpleContainer inventory = new SimpleContainer(size);

            // A stack without a tag, or without the key, opens as an empty 62-slot deck.
            if (compound != null && compound.m_128441_("DeckItems")) {
                inventory = fromTag(compound);
            }

            // Without a tag the deck reads as unlocked.
            boolean locked = false;

            if (compound != null) {
                locked = compound.m_128471_("DeckLocked");
            }

            int slot = -1;
            // A null player is allowed and leaves slot at -1; otherwise the first index in
            // f_35974_ whose element Objects.equals the stack is used.
            if (player != null)
                for (int i = 0; i < player.m_150109_().f_35974_.size(); i++) {
                    ItemStack item = player.m_150109_().f_35974_.get(i);
                    if (Objects.equals(item, stack)) {
                        slot = i;
                        break;
                    }
                }

            // The Deck is built before the listener so the lambda can capture it; the listener
            // goes on the container finally assigned above.
            Deck deck = new Deck(inventory, locked, slot);

            // keep the stack's tag in sync with every change to the deck inventory
            inventory.m_19164_(changedContainer -> deck.writeToStack(stack));

            return deck;
        }

        public boolean isLocked() {
            return this.locked;
        }
    }

}
