/*
 * Defines Forge events fired around opening a card pack, carrying the player, the pack item stack
 * and the drawn cards. Pre is cancelable and lets a listener replace the card array. Post carries
 * the same data and offers no setter. In a development environment the constructor logs each
 * card's name.
 */
package com.pixelmonmod.tcg.api.events;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.tcg.api.card.ImmutableCard;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

public abstract class PackOpenEvent extends Event {

    protected final ServerPlayer player;
    protected final ItemStack packItem;
    /**
     * Not final so Pre can swap the array. The getter hands out this same array object, not a
     * copy.
     */
    protected ImmutableCard[] cards;

    public PackOpenEvent(ServerPlayer player, ItemStack packItem, ImmutableCard[] cards) {
        this.player = player;
        this.packItem = packItem;
        this.cards = cards;

        // This loop runs only in the dev environment, and it logs at warn level so the drawn cards
        // show up in the log.
        if (Pixelmon.isDevEnvironment()) {
            for (ImmutableCard card : cards) {
                Pixelmon.LOGGER.warn("Pack contained card: " + card.getName());
            }
        }
    }

    public ServerPlayer getPlayer() {
        return this.player;
    }

    public ItemStack getPackItem() {
        return this.packItem;
    }

    public ImmutableCard[] getCards() {
        return this.cards;
    }

    @Cancelable
    public static class Pre extends PackOpenEvent {

        public Pre(ServerPlayer player, ItemStack packItem, ImmutableCard[] cards) {
            super(player, packItem, cards);
        }

        /**
         * Overrides generated pack cards with your own
         * @param cards The cards
         */
        public void getCards(ImmutableCard[] cards) {
            // Replaces the stored array, so the no-argument getCards returns the given array from
            // then on, including to listeners that run later.
            this.cards = cards;
        }
    }

    public static class Post extends PackOpenEvent {

        public Post(ServerPlayer player, ItemStack packItem, ImmutableCard[] cards) {
            super(player, packItem, cards);
        }
    }
}
