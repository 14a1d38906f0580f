package com.pixelmonmod.tcg.api.card;

import com.google.common.collect.ImmutableList;
import com.pixelmonmod.tcg.api.accessors.TCGItems;
import com.pixelmonmod.tcg.item.DeckItem;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

/**
 * A ready-made deck read from the theme deck data; its JSON is kept so it can be sent to clients.
 */
public class ThemeDeck {
    private final String json;
    private final int id;
    private final String name;
    private final List<ImmutableCard> cards;

    public ThemeDeck(String json, int id, String name, List<ImmutableCard> cards) {
        this.json = json;
        this.id = id;
        this.name = name;
        // Copied so later changes to the caller's list do not alter the deck.
        this.cards = ImmutableList.copyOf(cards);
    }

    public String getJson() {
        return this.json;
    }

    public int getID() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public List<ImmutableCard> getCards() {
        return this.cards;
    }

    /**
     * A deck item holding one card item per card of the deck, named after this deck.
     */
    public ItemStack getItemStack() {
        ItemStack stack = new ItemStack(TCGItems.deck);
        SimpleContainer inventory = new SimpleContainer(DeckItem.Deck.size);
        // Cards past DeckItem.Deck.size are left out, e.g. with a size of 60, a 62-card list keeps
        // its first 60. Slots past the list's end stay empty.
        for (int i = 0; i < this.cards.size() && i < DeckItem.Deck.size; i++) {
            inventory.m_6836_(i, this.cards.get(i).getItemStack(1));
        }
        CompoundTag tag = stack.m_41784_();
        new DeckItem.Deck(inventory, false, -1).writeToStack(stack);
        // The deck's name goes under "deck" in the same tag the deck contents were written to.
        tag.m_128359_("deck", this.name);
        return stack;
    }
}
