package com.pixelmonmod.tcg.api.util.helper;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.tcg.api.accessors.Cards;
import com.pixelmonmod.tcg.api.card.ImmutableCard;
import com.pixelmonmod.tcg.item.CardItem;
import com.pixelmonmod.tcg.item.DeckItem;

import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * The deck rules: a deck holds exactly 60 cards, at least one of them a basic Pokémon, and no
 * more than 4 cards of one name except basic energy.
 */
public class LogicHelper {
    public static final int DECK_SIZE = 60;
    public static final int MAX_COPIES = 4;

    public static final ResourceLocation VALID_DECK = ResourceLocationHelper.of("tcg", "gui/deck/valid.png");
    public static final ResourceLocation INVALID_DECK = ResourceLocationHelper.of("tcg", "gui/deck/invalid.png");

    /**
     * The cards in the card slots of a deck item (the first 60; the last two hold its card back
     * and coin). The player is not needed to read them.
     */
    public static List<ImmutableCard> getCards(@Nullable Player player, ItemStack deck) {
        // Anything that is not a deck item, or has no tag, gives an empty list.
        List<ItemStack> stacks = Lists.newArrayList();
        if (deck.m_41720_() instanceof DeckItem && deck.m_41783_() != null) {
            Container inventory = DeckItem.Deck.fromTag(deck.m_41783_());
            // Stops at DECK_SIZE or the inventory size, whichever is smaller. Slots past 60, which
            // hold the card back and coin, are never read as cards.
            for (int i = 0; i < DECK_SIZE && i < inventory.m_6643_(); i++) {
                stacks.add(inventory.m_8020_(i));
            }
        }
        return getCards(stacks);
    }

    /**
     * The cards the card items among the stacks hold, one per item; other stacks and unknown codes
     * are skipped.
     */
    public static List<ImmutableCard> getCards(List<ItemStack> stacks) {
        List<ImmutableCard> cards = Lists.newArrayList();
        for (ItemStack stack : stacks) {
            // Empty stacks, non-card items and cards without a tag are skipped.
            if (!stack.m_41619_() && stack.m_41720_() instanceof CardItem && stack.m_41783_() != null) {
                ImmutableCard card = Cards.fromNBT(stack.m_41783_());
                if (card != null) {
                    // One entry per item: a stack of 3 adds the card three times.
                    for (int i = 0; i < stack.m_41613_(); i++) {
                        cards.add(card);
                    }
                }
            }
        }
        return cards;
    }

    /**
     * Null for a deck that follows the rules, otherwise the translation key of the broken rule.
     */
    @Nullable
    public static String validateDeck(List<ImmutableCard> cards) {
        // Size is checked first. A 59-card deck reports the size rule even if it also breaks the
        // others.
        if (cards.size() != DECK_SIZE) {
            return "tcg.deck.invalid.size";
        }
        boolean hasBasic = false;
        Map<String, Integer> copies = Maps.newHashMap();
        for (ImmutableCard card : cards) {
            // One basic Pokémon anywhere in the deck is enough.
            hasBasic |= card.isBasicPokemon();
            // Basic energy is never counted. Copies are counted by name, so different cards
            // sharing a name count together. The fifth copy of a name returns at once.
            if (!card.isBasicEnergy() && copies.merge(card.getName(), 1, Integer::sum) > MAX_COPIES) {
                return "tcg.deck.invalid.copies";
            }
        }
        // The basic-Pokémon rule is reported only after size and copies pass.
        return hasBasic ? null : "tcg.deck.invalid.basic";
    }

    /**
     * The icon the deck screen shows for whether the cards make a valid deck.
     */
    public static ResourceLocation validateDeckInHolder(List<ImmutableCard> cards) {
        return validateDeck(cards) == null ? VALID_DECK : INVALID_DECK;
    }

    /**
     * The deck the player holds in the main hand, or else the first one in the inventory; empty
     * when there is none.
     */
    public static ItemStack findDeck(Player player) {
        // The main hand wins over the inventory, even when the inventory holds another deck
        // earlier.
        ItemStack held = player.m_21120_(InteractionHand.MAIN_HAND);
        if (held.m_41720_() instanceof DeckItem) {
            return held;
        }
        // Searched in list order; the first deck found is returned.
        for (ItemStack stack : player.m_150109_().f_35974_) {
            if (stack.m_41720_() instanceof DeckItem) {
                return stack;
            }
        }
        // An empty stack, never null.
        return ItemStack.f_41583_;
    }
}
