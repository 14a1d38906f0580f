/*
 * Stores a deck of up to 62 item stacks in the deck item's own tag and edits it through a menu
 * opened on the server. openDeck reads the stack into a Deck and opens a DeckContainer, writing
 * the deck into the opening buffer. It also registers a menu listener that copies each changed
 * deck slot back into the Deck and rewrites the stack. Deck itself also rewrites the stack
 * whenever its container changes. The display name and the card-count tooltip read the stack
 * directly rather than through Deck.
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
import net.minecraft.nbt.Tag;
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
import net.minecraftforge.network.NetworkHooks;

public class DeckItem extends Item {

    public DeckItem() {
        super(new Properties().m_41487_(1));
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        Component textComponent = super.m_7626_(stack);
        // A theme deck named under "deck", such as "Blaze", gives the key "deck.blaze.name". A
        // true "locked" flag then appends " (", the translated locked text and ")", even to the
        // default name when no theme deck matches.
        if (stack.m_41783_() != null && stack.m_41783_().m_128441_("deck")) {
            ThemeDeck deck = ThemeDecks.get(stack.m_41783_().m_128461_("deck"));
            if (deck != null) {
                textComponent = Component.m_237115_("deck." + deck.getName().toLowerCase() + ".name");
            }
            if (stack.m_41783_().m_128471_("locked")) {
                textComponent = textComponent.m_6881_().m_130946_(" (").m_7220_(Component.m_237115_("item.deck.locked")).m_130946_(")");
            }
        }
        return textComponent;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level world, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, world, tooltip, flag);
        // The count is the size of the list LogicHelper.getCards returns for this stack, with null
        // passed as its first argument.
        List<ImmutableCard> cards = LogicHelper.getCards(null, stack);
        tooltip.add(Component.m_237113_("Cards: " + cards.size()));
    }

    public int m_8105_(ItemStack item) {
        return 1;
    }

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand)
	{
		ItemStack stack = player.m_21120_(hand);

        // Only main-hand use, on the side where f_46443_ is false, opens the deck. There the
        // player is cast to ServerPlayer, which openDeck needs to send the menu.
        if (!world.f_46443_ && hand == InteractionHand.MAIN_HAND) {
			openDeck(stack, (ServerPlayer) player);
		}
		return new InteractionResultHolder<>(InteractionResult.PASS, stack);
	}

    @Override
    public InteractionResult m_6225_(UseOnContext context)
    {
        Level level = context.m_43725_();
        Player player = context.m_43723_();

        // FAIL comes back only on the side where f_46443_ is set and m_6047_ is false for the
        // player; every other case reports SUCCESS.
        if (level.f_46443_)
        {
            if (!player.m_6047_())
            {
                return InteractionResult.FAIL;
            }
        }
		return InteractionResult.SUCCESS;
    }

    public static void openDeck(ItemStack stack, ServerPlayer player) {
		if (stack.m_41720_() instanceof DeckItem) {
			// The stack is known to be a DeckItem here, so a deck is always returned, with 62
			// empty slots for a fresh stack.
			Deck deck = Deck.readFromItemStack(player, stack);
			MenuProvider containerProvider = new SimpleMenuProvider((syncId, inventory, p) -> new DeckContainer(syncId, player, player.m_150109_(), deck), Component.m_237115_(""));

			// The menu opens only while m_36063_ reports that the player's inventory still holds
			// this stack; otherwise the call returns without opening anything.
			if (!player.m_150109_().m_36063_(stack)) return;
			// deck::writeToBuffer supplies the extra data sent with the open request, which the
			// receiving side must read in the order Deck.fromBuffer uses.
			NetworkHooks.openScreen(player, containerProvider, deck::writeToBuffer);

			// Keep the deck stack in sync with changes made in the open menu
			player.f_36096_.m_38893_(new ContainerListener() {
				public void m_7934_(AbstractContainerMenu container, int slot, ItemStack item) {
                    // Each callback re-checks that the stack is still in the inventory, so changes
                    // stop being saved once it leaves.
                    if (!player.m_150109_().m_36063_(stack)) return;
                    // Menu slot indices at or above the deck's container size are ignored; lower
                    // indices map one to one onto deck slots.
                    if (slot >= deck.inventory.m_6643_()) return;
                    deck.inventory.m_6836_(slot, item);
                    deck.writeToStack(stack);
                }

                @Override
                public void m_142153_(AbstractContainerMenu container, int index, int value) {
                    if (!player.m_150109_().m_36063_(stack)) return;
                    deck.writeToStack(stack);
                }
			});
		}
	}

    public static class Deck {
        /**
         * Every container built here has exactly this many slots; fromTag and readFromItemStack
         * both size new containers from it.
         */
        public static final int size = 62;
        public Container inventory;
        /**
         * Index of the stack in the player's main inventory list, or -1 when it was not found; it
         * is carried through the buffer.
         */
        private int slot;
        public boolean locked;

        public Deck(Container inventory, boolean locked, int slot) {
            this.inventory = inventory;
            this.locked = locked;
            this.slot = slot;
        }

        public int getSlot() {
            return slot;
        }

        /**
         * Field order matters: tag, then locked flag, then slot. fromBuffer reads them back in
         * that order, since constructor arguments are evaluated left to right.
         */
        public void writeToBuffer(FriendlyByteBuf buffer) {
            CompoundTag compound = new CompoundTag();
            saveInventory(compound);

            buffer.m_130079_(compound);
            buffer.writeBoolean(locked);

            buffer.writeInt(slot);
        }

        public static Deck fromBuffer(FriendlyByteBuf buffer) {
            CompoundTag compound = buffer.m_130260_();
            Container inventory = Deck.fromTag(compound);
            return new Deck(inventory, buffer.readBoolean(), buffer.readInt());
        }

        public void writeToStack(ItemStack stack) {
            // Uses m_41784_ rather than the possibly null tag, then replaces "DeckItems" and
            // "DeckLocked"; other keys on the stack stay as they were.
            CompoundTag compound = stack.m_41784_();
            saveInventory(compound);
            compound.m_128379_("DeckLocked", locked);
        }

        public void saveInventory(CompoundTag compound) {
            ListTag list = new ListTag();

            // Every slot is written, empty ones included, each marked with its index, so a 62-slot
            // container yields 62 entries.
            for (int i = 0; i < inventory.m_6643_(); i++) {
                CompoundTag nbt = new CompoundTag();
                nbt.m_128405_("slot", i);
                nbt.m_128365_("item", inventory.m_8020_(i).m_41739_(new CompoundTag()));
                list.add(nbt);
            }
            compound.m_128365_("DeckItems", list);
        }

        public static SimpleContainer fromTag(CompoundTag nbt) {
            // Type 10 is the NBT compound type, matching what saveInventory writes. A missing list
            // gives an empty list and so an all-empty container.
            ListTag list = nbt.m_128437_("DeckItems", 10);
            SimpleContainer inventory = new SimpleContainer(Deck.size);

            for (Tag inbt : list) {
                CompoundTag listNBT = (CompoundTag) inbt;
                // Entries are placed by their stored index, not list position, so the list's order
                // does not matter.
                inventory.m_6836_(listNBT.m_128451_("slot"), ItemStack.m_41712_(listNBT.m_128469_("item")));
            }
            return inventory;
        }

        public static Deck readFromItemStack(Player player, ItemStack stack) {
            // Returns null for any non-deck stack, so callers that skip the DeckItem check must
            // handle that.
            if (!(stack.m_41720_() instanceof DeckItem)) return null;

            CompoundTag compound = stack.m_41783_();
            SimpleContainer inventory = new SimpleContainer(Deck.size);
            if (compound != null && compound.m_128441_("DeckItems")) {
                inventory = fromTag(compound);
            }
            boolean locked = false;
            if (compound != null) {
                    locked = compound.m_128471_("DeckLocked");
            }
            // -1 stays when no player is given or no main-inventory entry matches the stack under
            // Objects.equals.
            int slot = -1;
            if (player != null) {
                for (int i = 0; i < player.m_150109_().f_35974_.size(); i++) {
                    ItemStack item = player.m_150109_().f_35974_.get(i);
                    if (Objects.equals(item, stack)) {
                        slot = i;
                        break;
                    }
                }
            }
            Deck deck = new Deck(inventory, locked, slot);
            // From here on, any change to the container rewrites the source stack at once,
            // independently of the menu listener.
            inventory.m_19164_(container -> deck.writeToStack(stack));
            return deck;
        }

        public boolean isLocked() {
            return locked;
        }
    }
}
