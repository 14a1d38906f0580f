/*
 * Collects the items of one bag section from a player's inventory, and finds or removes single
 * matching items, including items held inside carried containers. A static list of
 * InventoryScanner objects, filled in order by the static block and addScanner, decides which
 * stacks count as containers. Each scanner bundles a stack test with callbacks that list, find or
 * consume that container's contents. Collection merges equal stacks into ItemData entries. Finding
 * and consuming check top-level slots before looking inside any container.
 */
package com.pixelmonmod.pixelmon.api.battles;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.items.ItemData;
import com.pixelmonmod.pixelmon.items.PokeBagItem;

import java.util.List;
import java.util.function.IntFunction;
import java.util.function.Predicate;

import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.ShulkerBoxBlock;

public class BattleItemScanner {

    /**
     * Scanners are tried in insertion order, and each lookup stops at the first whose predicate
     * accepts a stack, so the two built-in scanners below take precedence over any added later.
     */
    private static final List<InventoryScanner> SCANNERS = Lists.newArrayList();

    static {
        // Bag scanner: the bag's contents are read from the stack for this player; when that read
        // gives null, the callbacks collect nothing and return null.
        addScanner(new InventoryScanner(stack -> stack.m_41720_() instanceof PokeBagItem,
                (player, section, inventory, stack, items) -> {
                    PokeBagItem.PokeBag pokeBag = PokeBagItem.PokeBag.readFromItemStack(player, stack);
                    if (pokeBag != null) {
                        // Passing the bag's Container goes through the overload that keeps
                        // sub-inventory scanning on, so containers stored inside a bag are opened
                        // too.
                        checkInventory(player, section, pokeBag.inventory, items);
                    }
                },
                (player, inventory, toMatch) -> {
                    PokeBagItem.PokeBag pokeBag = PokeBagItem.PokeBag.readFromItemStack(player, inventory);
                    if (pokeBag == null) {
                        return null;
                    }
                    return findItemFromIterable(toMatch, pokeBag.inventory.m_6643_(), i -> pokeBag.inventory.m_8020_(i));
                },
                (player, inventory, toMatch) -> {
                    PokeBagItem.PokeBag pokeBag = PokeBagItem.PokeBag.readFromItemStack(player, inventory);
                    if (pokeBag == null) {
                        return null;
                    }
                    // Only a slot passing both the m_41656_ and m_150942_ checks is used;
                    // writeToStack is needed so the removal of one item persists in the carried
                    // bag stack.
                    for (int i = 0; i < pokeBag.inventory.m_6643_(); i++) {
                        ItemStack slot = pokeBag.inventory.m_8020_(i);
                        if (ItemStack.m_41656_(slot, toMatch) && ItemStack.m_150942_(slot, toMatch)) {
                            pokeBag.inventory.m_7407_(i, 1);
                            pokeBag.writeToStack(inventory);
                            return slot;
                        }
                    }
                    return null;
                }));

        // Shulker scanner: the contents live in the stack's "BlockEntityTag" compound under
        // "Items"; if either is absent, nothing is collected, found or consumed.
        addScanner(new InventoryScanner(stack -> Block.m_49814_(stack.m_41720_()) instanceof ShulkerBoxBlock,
                (player, section, inventory, stack, items) -> {
                    CompoundTag tag = stack.m_41737_("BlockEntityTag");
                    if (tag != null && tag.m_128441_("Items")) {
                        // A fresh 27-slot list filled from the tag; slots the tag does not list
                        // stay ItemStack.f_41583_.
                        NonNullList<ItemStack> shulkerItems = NonNullList.m_122780_(27, ItemStack.f_41583_);
                        ContainerHelper.m_18980_(tag, shulkerItems);
                        // Passing false means stacks inside a shulker are never handed to a
                        // scanner; each one goes straight to addItem as a plain stack.
                        checkInventory(player, section, shulkerItems, false, items);
                    }
                },
                (player, inventory, toMatch) -> {
                    CompoundTag tag = inventory.m_41737_("BlockEntityTag");
                    if (tag != null && tag.m_128441_("Items")) {
                        NonNullList<ItemStack> shulkerItems = NonNullList.m_122780_(27, ItemStack.f_41583_);
                        ContainerHelper.m_18980_(tag, shulkerItems);
                        return findItemFromIterable(toMatch, shulkerItems.size(), shulkerItems::get);
                    }
                    return null;
                },
                (player, inventory, toMatch) -> {
                    CompoundTag tag = inventory.m_41737_("BlockEntityTag");
                    if (tag != null && tag.m_128441_("Items")) {
                        NonNullList<ItemStack> shulkerItems = NonNullList.m_122780_(27, ItemStack.f_41583_);
                        ContainerHelper.m_18980_(tag, shulkerItems);
                        for (int i = 0; i < shulkerItems.size(); i++) {
                            ItemStack stack = shulkerItems.get(i);
                            if (ItemStack.m_41656_(stack, toMatch) && ItemStack.m_150942_(stack, toMatch)) {
                                // One item is removed from the loaded list and the list is saved
                                // back into the same tag; without the save the change would stay
                                // in the temporary list.
                                ContainerHelper.m_18969_(shulkerItems, i, 1);
                                ContainerHelper.m_18973_(tag, shulkerItems);
                                return stack;
                            }
                        }
                        return null;
                    }
                    return null;
                }));
    }

    /**
     * Only static members are used, so any instantiation throws.
     */
    private BattleItemScanner() {
        throw new IllegalStateException("Cannot instantiate this class");
    }

    public static void addScanner(InventoryScanner scanner) {
        SCANNERS.add(scanner);
    }

    /**
     * Starts from an empty result list on each call, so totals never carry over between scans.
     */
    public static List<ItemData> scan(ServerPlayer player, BagSection section) {
        List<ItemData> itemData = Lists.newArrayList();
        checkInventory(player, section, player.m_150109_(), itemData);
        return itemData;
    }

    public static void checkInventory(ServerPlayer player, BagSection section, Container inventory, List<ItemData> items) {
        checkInventory(player, section, com.pixelmonmod.pixelmon.api.util.helpers.ContainerHelper.getAllItems(inventory), items);
    }

    public static void checkInventory(ServerPlayer player, BagSection section, List<ItemStack> inventory, List<ItemData> items) {
        checkInventory(player, section, inventory, true, items);
    }

    /**
     * A non-empty stack accepted by a scanner's testItem is handed to that first scanner and is
     * not itself added; every other stack goes to addItem. With checkSubInventories false, every
     * non-null, non-m_41619_ stack goes to addItem.
     */
    public static void checkInventory(ServerPlayer player, BagSection section, List<ItemStack> inventory, boolean checkSubInventories, List<ItemData> items) {
        for (ItemStack stack : inventory) {
            if (stack != null && !stack.m_41619_()) {
                boolean matched = false;
                if (checkSubInventories) {
                    for (InventoryScanner scanner : SCANNERS) {
                        if (scanner.testItem(stack)) {
                            matched = true;
                            scanner.collectItems(player, section, inventory, stack, items);
                            break;
                        }
                    }
                }
                if (!matched) {
                    addItem(section, stack, items);
                }
            }
        }
    }

    /**
     * Stacks rejected by the section's isItem are dropped; accepted ones merge into an existing
     * entry or become a new ItemData built from the stack's m_41777_.
     */
    public static void addItem(BagSection section, ItemStack stack, List<ItemData> items) {
        if (!section.isItem(stack)) {
            return;
        }

        if (!attemptUpdate(stack, items)) {
            items.add(new ItemData(stack.m_41777_()));
        }
    }

    /**
     * Merges into the first entry whose stack passes m_150942_ against the new one by summing the
     * two m_41613_ counts: an entry at 3 plus a stack of 5 is set to 8. Returns false when no
     * entry matches, which tells addItem to append a new entry.
     */
    public static boolean attemptUpdate(ItemStack stack, List<ItemData> items) {
        for (ItemData itemDatum : items) {
            if (ItemStack.m_150942_(itemDatum.getItemStack(), stack)) {
                itemDatum.getItemStack().m_41764_(itemDatum.getItemStack().m_41613_() + stack.m_41613_());
                return true;
            }
        }
        return false;
    }

    public static ItemStack findMatchingItem(ItemStack toMatch, ServerPlayer player) {
        return findMatchingItem(toMatch, player, player.m_150109_());
    }

    /**
     * Two passes: every top-level slot is checked first, so a direct match wins even when a
     * container sits in an earlier slot. The second pass asks the scanners about each slot in
     * turn; for one slot, later accepting scanners are tried while earlier ones return null.
     * Nothing is removed, and null means no match anywhere.
     */
    public static ItemStack findMatchingItem(ItemStack toMatch, ServerPlayer player, Container inventory) {
        ItemStack playerInventoryCheck = findItemFromIterable(toMatch, inventory.m_6643_(), inventory::m_8020_);
        if (playerInventoryCheck != null) {
            return playerInventoryCheck;
        }
        for (int i = 0; i < inventory.m_6643_(); i++) {
            ItemStack inventoryItem = inventory.m_8020_(i);
            ItemStack foundItem = null;
            for (InventoryScanner scanner : SCANNERS) {
                if (scanner.testItem(inventoryItem)) {
                    foundItem = scanner.findItem(player, inventoryItem, toMatch);
                    if (foundItem != null) {
                        break;
                    }
                }
            }
            if (foundItem != null) {
                return foundItem;
            }
        }
        return null;
    }

    /**
     * Scans indices 0 to size - 1 through the getter and returns the first stack for which
     * m_150942_ holds, as the getter returned it; null when none matches or size is zero or less.
     */
    public static ItemStack findItemFromIterable(ItemStack toMatch, int size, IntFunction<ItemStack> getter) {
        for (int i = 0; i < size; i++) {
            ItemStack stack = getter.apply(i);
            if (ItemStack.m_150942_(toMatch, stack)) {
                return stack;
            }
        }

        return null;
    }

    public static ItemStack consumeItem(ItemStack toMatch, ServerPlayer player) {
        return consumeItem(toMatch, player, player.m_150109_());
    }

    /**
     * Uses the same two-pass order as findMatchingItem, but removes one item: the Container's
     * m_7407_ is called with count 1 on the first matching top-level slot, or the scanner removes
     * one from inside a container. Returns the stack read from the slot, or null when neither pass
     * matches.
     */
    public static ItemStack consumeItem(ItemStack toMatch, ServerPlayer player, Container inventory) {
        for (int i = 0; i < inventory.m_6643_(); i++) {
            ItemStack itemStack = inventory.m_8020_(i);
            if (ItemStack.m_150942_(itemStack, toMatch)) {
                inventory.m_7407_(i, 1);
                return itemStack;
            }
        }

        for (int i = 0; i < inventory.m_6643_(); i++) {
            ItemStack inventoryItem = inventory.m_8020_(i);
            ItemStack consumedItem = null;
            for (InventoryScanner scanner : SCANNERS) {
                if (scanner.testItem(inventoryItem)) {
                    consumedItem = scanner.consumeItem(player, inventoryItem, toMatch);
                    if (consumedItem != null) {
                        break;
                    }
                }
            }
            if (consumedItem != null) {
                return consumedItem;
            }
        }
        return null;
    }

    /**
     * Pairs a predicate, selecting the stacks this scanner handles, with the collect, find and
     * consume callbacks.
     */
    public static class InventoryScanner {

        private final Predicate<ItemStack> predicate;
        private final ItemScanner scanner;
        private final ItemFinder finder;
        private final ItemConsumer consumer;

        public InventoryScanner(Predicate<ItemStack> predicate, ItemScanner scanner, ItemFinder finder, ItemConsumer consumer) {
            this.predicate = predicate;
            this.scanner = scanner;
            this.finder = finder;
            this.consumer = consumer;
        }

        protected boolean testItem(ItemStack stack) {
            // A null stack is rejected before the predicate runs, so predicates never see null.
            return stack != null && this.predicate.test(stack);
        }

        protected void collectItems(ServerPlayer player, BagSection section, List<ItemStack> inventory, ItemStack stack, List<ItemData> items) {
            this.scanner.scan(player, section, inventory, stack, items);
        }

        protected ItemStack findItem(ServerPlayer player, ItemStack inventory, ItemStack toMatch) {
            return this.finder.find(player, inventory, toMatch);
        }

        protected ItemStack consumeItem(ServerPlayer player, ItemStack inventory, ItemStack toMatch) {
            return this.consumer.consume(player, inventory, toMatch);
        }
    }

    @FunctionalInterface
    public interface ItemScanner {

        /**
         * The inventory parameter is the list in which the container stack was found; matching
         * contents are added to items.
         */
        void scan(ServerPlayer player, BagSection section, List<ItemStack> inventory, ItemStack stack, List<ItemData> items);
    }

    @FunctionalInterface
    public interface ItemFinder {

        /**
         * The inventory parameter is the container stack itself; returning null lets the caller
         * try the next scanner or slot.
         */
        ItemStack find(ServerPlayer player, ItemStack inventory, ItemStack toMatch);
    }

    @FunctionalInterface
    public interface ItemConsumer {

        /**
         * The implementation must remove the item itself and write the change back into the
         * container stack; null means nothing matched.
         */
        ItemStack consume(ServerPlayer player, ItemStack inventory, ItemStack toMatch);
    }
}
