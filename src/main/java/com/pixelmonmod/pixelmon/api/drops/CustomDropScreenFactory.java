/*
 * Keeps a server-side table of open drop screens keyed by a random UUID string, and sends the
 * client's click and close events to the handlers stored under that key. Builder collects the
 * title, items, button texts and handlers. Its sendTo registers the shared listeners once, stores
 * a Screen with its own item list under a fresh key, sends the open packet and returns the key. A
 * drop click hands out the item at the clicked index and blanks that slot. A button click runs the
 * button handler, or drops the entry if there is none, and a close drops the entry before its
 * handler runs.
 */
package com.pixelmonmod.pixelmon.api.drops;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.enums.PositionTriState;
import com.pixelmonmod.pixelmon.api.events.drops.CustomDropsEvent;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.comm.packetHandlers.custom.drops.CustomDropsOpenPacket;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiConsumer;

/**
 * Shows a player a screen of item drops to pick from (PokéStops, boss drops). Each screen gets a
 * random mnemonic; the client answers with CustomDropsActionPacket, which posts CustomDropsEvent
 * (ClickDrop / ClickButton / CloseScreen) on Pixelmon.EVENT_BUS, and the handlers set here run for
 * the screen with that mnemonic.
 * <p>
 * The screen is opened with {@code new CustomDropsOpenPacket(mnemonic, title, items, buttonTexts,
 * escapeCloses)}, buttonTexts being indexed by PositionTriState ordinal (null = no button).
 */
public class CustomDropScreenFactory {
    /**
     * Screens still open, by mnemonic; a ConcurrentHashMap, so the listeners and callers of close
     * can read and remove entries without an outside lock.
     */
    private static final Map<String, Screen> OPEN = new ConcurrentHashMap<>();
    /**
     * Read and set only inside the synchronized registerListeners, so the three listeners are
     * added to the event bus once.
     */
    private static boolean registered = false;

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Called from every sendTo; synchronized so two first calls at once cannot both see false and
     * add the listeners twice, which would run each handler twice per event.
     */
    private static synchronized void registerListeners() {
        if (registered) {
            return;
        }
        registered = true;
        // The index is checked against the stored list, so a client index outside 0..size-1 is
        // ignored: with 3 items, index 3 does nothing. A missing drop handler also makes the click
        // do nothing. After the handler gets the result of m_41777_, the slot is set to
        // ItemStack.f_41583_.
        Pixelmon.EVENT_BUS.addListener(CustomDropsEvent.ClickDrop.class, event -> {
            Screen screen = OPEN.get(event.getMnemonic());
            if (screen != null && screen.dropHandler != null && event.getIndex() >= 0 && event.getIndex() < screen.items.size()) {
                ItemStack stack = screen.items.get(event.getIndex());
                if (!stack.m_41619_()) {
                    screen.dropHandler.accept(event, stack.m_41777_());
                    screen.items.set(event.getIndex(), ItemStack.f_41583_);
                }
            }
        });
        // With no button handler, any button click removes the screen from OPEN and calls m_6915_
        // on the player. With a handler, the entry stays in OPEN after it runs, so later clicks
        // still reach it until close or a CloseScreen event removes it.
        Pixelmon.EVENT_BUS.addListener(CustomDropsEvent.ClickButton.class, event -> {
            Screen screen = OPEN.get(event.getMnemonic());
            if (screen != null) {
                BiConsumer<CustomDropsEvent.ClickButton, PositionTriState> handler = screen.buttonHandler;
                if (handler != null) {
                    handler.accept(event, event.getPosition());
                } else {
                    OPEN.remove(event.getMnemonic());
                    event.getPlayer().m_6915_();
                }
            }
        });
        // Uses remove rather than get, so the entry is gone before the close handler runs, and a
        // second close event for the same mnemonic finds nothing and runs no handler.
        Pixelmon.EVENT_BUS.addListener(CustomDropsEvent.CloseScreen.class, event -> {
            Screen screen = OPEN.remove(event.getMnemonic());
            if (screen != null && screen.closeHandler != null) {
                screen.closeHandler.accept(event);
            }
        });
    }

    /**
     * Drops only the server-side entry and sends nothing to the player; later events with this
     * mnemonic find no screen and are ignored.
     */
    public static void close(String mnemonic) {
        OPEN.remove(mnemonic);
    }

    /**
     * One open screen: its own item list, which the drop listener edits as items are taken, and
     * the three handlers, any of which may be null.
     */
    private static class Screen {
        private final List<ItemStack> items;
        private final BiConsumer<CustomDropsEvent.ClickDrop, ItemStack> dropHandler;
        private final BiConsumer<CustomDropsEvent.ClickButton, PositionTriState> buttonHandler;
        private final java.util.function.Consumer<CustomDropsEvent.CloseScreen> closeHandler;

        private Screen(List<ItemStack> items, BiConsumer<CustomDropsEvent.ClickDrop, ItemStack> dropHandler,
                       BiConsumer<CustomDropsEvent.ClickButton, PositionTriState> buttonHandler,
                       java.util.function.Consumer<CustomDropsEvent.CloseScreen> closeHandler) {
            this.items = items;
            this.dropHandler = dropHandler;
            this.buttonHandler = buttonHandler;
            this.closeHandler = closeHandler;
        }
    }

    public static class Builder {
        private Component title = Component.m_237119_();
        private final List<ItemStack> items = Lists.newArrayList();
        /**
         * One slot per PositionTriState value, indexed by ordinal; a slot left null means no
         * button at that position.
         */
        private final Component[] buttonTexts = new Component[PositionTriState.values().length];
        /**
         * Passed to the open packet unchanged; only escapeDoesNotClose sets it to false.
         */
        private boolean escapeCloses = true;
        private BiConsumer<CustomDropsEvent.ClickDrop, ItemStack> dropHandler;
        private BiConsumer<CustomDropsEvent.ClickButton, PositionTriState> buttonHandler;
        private java.util.function.Consumer<CustomDropsEvent.CloseScreen> closeHandler;

        public Builder setTitle(Component title) {
            this.title = title;
            return this;
        }

        public Builder addItem(ItemStack item) {
            this.items.add(item);
            return this;
        }

        /**
         * Appends after the items already added; positions in this list become the indices that
         * ClickDrop events carry.
         */
        public Builder addItems(List<ItemStack> items) {
            this.items.addAll(items);
            return this;
        }

        public Builder escapeDoesNotClose() {
            this.escapeCloses = false;
            return this;
        }

        /**
         * A later call for the same position replaces the earlier text.
         */
        public Builder setButtonText(PositionTriState position, Component text) {
            this.buttonTexts[position.ordinal()] = text;
            return this;
        }

        public Builder dropHandler(BiConsumer<CustomDropsEvent.ClickDrop, ItemStack> handler) {
            this.dropHandler = handler;
            return this;
        }

        public Builder buttonHandler(BiConsumer<CustomDropsEvent.ClickButton, PositionTriState> handler) {
            this.buttonHandler = handler;
            return this;
        }

        public Builder closeHandler(java.util.function.Consumer<CustomDropsEvent.CloseScreen> handler) {
            this.closeHandler = handler;
            return this;
        }

        /**
         * @return the mnemonic of the opened screen
         */
        public String sendTo(ServerPlayer player) {
            // Listeners are registered lazily here, so nothing is added to the event bus until the
            // first screen is sent.
            registerListeners();
            // A fresh random UUID string per call gives each sent screen its own entry in OPEN,
            // even for the same player.
            String mnemonic = UUID.randomUUID().toString();
            // Builds a new list: null items become ItemStack.f_41583_ and the rest go through
            // m_41777_. Taking items from the screen therefore edits this list, not the builder's,
            // so the builder can be sent again.
            List<ItemStack> copies = Lists.newArrayList();
            for (ItemStack item : this.items) {
                copies.add(item == null ? ItemStack.f_41583_ : item.m_41777_());
            }
            OPEN.put(mnemonic, new Screen(copies, this.dropHandler, this.buttonHandler, this.closeHandler));
            // buttonTexts is cloned so later setButtonText calls on this builder do not change the
            // array given to the packet.
            NetworkHelper.sendPacket(player, new CustomDropsOpenPacket(mnemonic, this.title, copies, this.buttonTexts.clone(), this.escapeCloses));
            return mnemonic;
        }
    }
}
