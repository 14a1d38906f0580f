package com.pixelmonmod.pixelmon.api.events.battles;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.api.battles.BagSection;
import com.pixelmonmod.pixelmon.api.battles.BattleItemScanner;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.items.ItemData;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Cancelable;

/**
 * This is the base class for events related to the player's Bag in a battle.
 */
public class BagItemEvent extends BattleEvent {

    /**
     * The identifier is compared with equals, so it must not be null or isIdentifier throws.
     */
    private final String identifier;
    private final ServerPlayer player;

    public BagItemEvent(BattleController battleController, String identifier, ServerPlayer player) {
        super(battleController);
        this.identifier = identifier;
        this.player = player;
    }

    /**
     * @return This event's identifier.
     * @see #isIdentifier(String)
     */
    public String getIdentifier() {
        return this.identifier;
    }

    /**
     * @return Whether the given identifier is the same as this event's.
     * @see #getIdentifier()
     */
    public boolean isIdentifier(String identifier) {
        // This is an exact, case-sensitive match, e.g. "EndOfRaid" matches END_OF_RAID but
        // "endofraid" does not.
        return this.identifier.equals(identifier);
    }

    /**
     * @return Whether this event has the normal (empty) identifier, rather than a special one such as the end of a
     * raid.
     */
    public boolean isNormalBattle() {
        return this.identifier.isEmpty();
    }

    /**
     * @return The {@link ServerPlayer} interacting with the Bag.
     */
    public ServerPlayer getPlayer() {
        return this.player;
    }

    /**
     * Fires when the items shown in a section of the Bag are collected.
     */
    public static class CollectItems extends BagItemEvent {

        private final BagSection section;
        /**
         * This is protected and not final so that Pre can replace the whole list. Post carries the
         * list as it was when constructed.
         */
        protected List<ItemData> items;

        public CollectItems(BattleController battleController, String identifier, ServerPlayer player, BagSection section, List<ItemData> items) {
            super(battleController, identifier, player);
            this.section = section;
            this.items = items;
        }

        /**
         * @return The section of the Bag that we're collecting items in.
         */
        public BagSection getSection() {
            return this.section;
        }

        /**
         * @return The list of items being displayed in the Bag, for the given {@link #getSection() section}.
         */
        public List<ItemData> getItems() {
            // This returns the live list, so mutating it changes what the Bag shows without
            // needing setItems.
            return this.items;
        }

        /**
         * Fires before the items are collected.
         */
        @Cancelable
        public static class Pre extends CollectItems {

            public Pre(BattleController battleController, String identifier, ServerPlayer player, BagSection section, List<ItemData> items) {
                super(battleController, identifier, player, section, items);
            }

            /**
             * This scans the player's inventory for the section up front, so the scan happens even
             * if a listener later cancels the event.
             */
            public Pre(BattleController battleController, String identifier, ServerPlayer player, BagSection section) {
                this(battleController, identifier, player, section, BattleItemScanner.scan(player, section));
            }

            /**
             * @param itemData The new {@link ItemData} list that will be in the Bag.
             */
            public void setItems(List<ItemData> itemData) {
                // This replaces the reference outright. Later calls to addItems append to this new
                // list.
                this.items = itemData;
            }

            /**
             * @param itemData {@link ItemData} being added to the Bag.
             */
            public void addItems(ItemData... itemData) {
                // This mutates the current list in place, so it throws if the list given to the
                // constructor or setItems is unmodifiable. With no arguments it adds nothing.
                this.items.addAll(Lists.newArrayList(itemData));
            }
        }

        /**
         * Happens after all of the items have been collected; cannot be cancelled.
         */
        public static class Post extends CollectItems {

            public Post(BattleController battleController, String identifier, ServerPlayer player, BagSection section, List<ItemData> items) {
                super(battleController, identifier, player, section, items);
            }
        }
    }

    /**
     * Fires when the player selects an item from the Bag.
     */
    public static class SelectItem extends BagItemEvent {

        /**
         * The selection itself is fixed. Only the found item can be swapped, and only through Pre.
         */
        protected final ItemStack selectedItem;
        protected ItemStack foundItem;

        public SelectItem(BattleController battleController, String identifier, ServerPlayer player, ItemStack selectedItem, ItemStack foundItem) {
            super(battleController, identifier, player);
            this.selectedItem = selectedItem;
            this.foundItem = foundItem;
        }

        /**
         * @return The {@link ItemStack} the player selected.
         */
        public ItemStack getSelectedItem() {
            return this.selectedItem;
        }

        /**
         * @return The {@link ItemStack} that was found for the selection.
         */
        public ItemStack getFoundItem() {
            return this.foundItem;
        }

        /**
         * Fires before an item is selected.
         */
        @Cancelable
        public static class Pre extends SelectItem {

            public Pre(BattleController battleController, String identifier, ServerPlayer player, ItemStack selectedItem, ItemStack foundItem) {
                super(battleController, identifier, player, selectedItem, foundItem);
            }

            /**
             * Use this method to change the {@link ItemStack} that is used.
             *
             * @param foundItem The new item.
             */
            public void setFoundItem(ItemStack foundItem) {
                // Later listeners and Post see the replacement item instead of the original.
                this.foundItem = foundItem;
            }

        }

        /**
         * Happens after an item has been selected; cannot be cancelled.
         */
        public static class Post extends SelectItem {

            public Post(BattleController battleController, String identifier, ServerPlayer player, ItemStack selectedItem, ItemStack foundItem) {
                super(battleController, identifier, player, selectedItem, foundItem);
            }
        }

    }

    /**
     * This holds constants only. The private constructor throws so the class can never be
     * instantiated, even via reflection.
     */
    public static class Identifiers {

        public static final String NORMAL = "";
        public static final String END_OF_RAID = "EndOfRaid";
        private Identifiers() {
            throw new IllegalStateException("Cannot instantiate this class");
        }
    }
}
