package com.pixelmonmod.pixelmon.api.events;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

public class MailEvent extends Event {

    protected final ServerPlayer player;

    public MailEvent(@Nonnull ServerPlayer player) {
        this.player = player;
    }

    @Nonnull
    public ServerPlayer getPlayer() {
        return this.player;
    }

    /**
     * Fired when a player edits the text on the mail.
     *
     * <p>
     *     The EditMail superclass is never posted, and it instead should be
     *     referred to by the specific cancellable {@link Pre} and non-
     *     cancellable {@link Post} variants.
     * </p>
     *
     * <p>
     *     The {@link EditMail.Pre} event is fired when the player attempts to
     *     edit the text of the mail.
     * </p>
     *
     * <p>
     *     The {@link EditMail.Post} event is fired after the player has
     *     successfully edited the mail text.
     * </p>
     */
    public static abstract class EditMail extends MailEvent {

        /**
         * Not final so that Pre listeners can swap the item the edit applies to.
         */
        protected ItemStack mailItem;

        protected String beforeText;

        /**
         * Only Pre exposes a setter; a changed afterText replaces the text the player submitted.
         */
        protected String afterText;

        /**
         * The player is declared non-null; the item and both texts carry no nullness declaration.
         */
        public EditMail(@Nonnull ServerPlayer player, ItemStack mailItem, String beforeText, String afterText) {
            super(player);
            this.mailItem = mailItem;
            this.beforeText = beforeText;
            this.afterText = afterText;
        }

        public ItemStack getMailItem() {
            return this.mailItem;
        }

        public String getBeforeText() {
            return this.beforeText;
        }

        public String getAfterText() {
            return this.afterText;
        }

        @Cancelable
        public static class Pre extends EditMail {
            public Pre(@Nonnull ServerPlayer player, ItemStack mailItem, String beforeText, String afterText) {
                super(player, mailItem, beforeText, afterText);
            }

            /**
             * Lets a listener substitute a different stack as the mail being edited.
             */
            public void setMailItem(ItemStack mailItem) {
                this.mailItem = mailItem;
            }

            public void setAfterText(String afterText) {
                this.afterText = afterText;
            }
        }

        public static class Post extends EditMail {
            public Post(@Nonnull ServerPlayer player, ItemStack mailItem, String beforeText, String afterText) {
                super(player, mailItem, beforeText, afterText);
            }
        }


    }

    /**
     * Fired when a player seals the mail.
     *
     * <p>
     *     The SealMail superclass is never posted, and it instead should be
     *     referred to by the specific cancellable {@link Pre} and non-
     *     cancellable {@link Post} variants.
     * </p>
     *
     * <p>
     *     The {@link SealMail.Pre} event is fired just at the beginning of the sealing process.
     * </p>
     *
     * <p>
     *     The {@link SealMail.Post} event is fired at the very end of the sealing process.
     * </p>
     *
     */
    public static abstract class SealMail extends MailEvent {

        /**
         * Not final so that SealMail.Pre can swap both the open and the sealed stacks.
         */
        protected ItemStack openItemStack;

        protected ItemStack closedItemStack;

        protected String text;

        protected String author;

        public SealMail(@Nonnull ServerPlayer player, ItemStack openItemStack, ItemStack closedItemStack, String text, String author) {
            super(player);
            this.openItemStack = openItemStack;
            this.closedItemStack = closedItemStack;
            this.text = text;
            this.author = author;
        }

        public ItemStack getOpenItemStack() {
            return openItemStack;
        }

        /**
         * Returns the closedItemStack field; the getter name and field name differ.
         */
        public ItemStack getSealedItemStack() {
            return closedItemStack;
        }

        public String getText() {
            return this.text;
        }

        public String getAuthor() {
            return this.author;
        }

        @Cancelable
        public static class Pre extends SealMail {
            public Pre(@Nonnull ServerPlayer player, ItemStack openItemStack, ItemStack closedItemStack, String text, String author) {
                super(player, openItemStack, closedItemStack, text, author);
            }

            /**
             * Pre may rewrite text and author before sealing; Post exposes them read only.
             */
            public void setText(String text) {
                this.text = text;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            public void setClosedItemStack(ItemStack closedItemStack) {
                this.closedItemStack = closedItemStack;
            }

            public void setOpenItemStack(ItemStack openItemStack) {
                this.openItemStack = openItemStack;
            }
        }

        public static class Post extends SealMail {
            public Post(@Nonnull ServerPlayer player, ItemStack openItemStack, ItemStack closedItemStack, String text, String author) {
                super(player, openItemStack, closedItemStack, text, author);
            }
        }


    }

    /**
     * Fired when a player reads the text on the mail.
     *
     * <p>
     *     The ReadMail superclass is never posted, and it instead should be
     *     referred to by the specific cancellable {@link Pre} and non-
     *     cancellable {@link Post} variants.
     * </p>
     *
     * <p>
     *     The {@link ReadMail.Pre} event is fired when the player attempts to
     *     read an eligible mail item.
     * </p>
     *
     * <p>
     *     The {@link ReadMail.Post} event is fired after the player has
     *     successfully started reading the mail.
     * </p>
     */
    public static abstract class ReadMail extends MailEvent {

        /**
         * Not final, yet no subclass shown here assigns a new value to it.
         */
        protected ItemStack itemStack;

        protected final String author;

        protected final String text;

        protected final boolean sealed;

        public ReadMail(@Nonnull ServerPlayer player, ItemStack itemStack, String author, String text, boolean sealed) {
            super(player);
            this.itemStack = itemStack;
            this.author = author;
            this.text = text;
            this.sealed = sealed;
        }

        public ItemStack getItemStack() {
            return this.itemStack;
        }

        /**
         * The author is declared nullable, so listeners should handle mail with no author.
         */
        @Nullable
        public String getAuthor() {
            return this.author;
        }

        public String getText() {
            return this.text;
        }

        public boolean isSealed() {
            return this.sealed;
        }

        @Cancelable
        public static class Pre extends ReadMail {
            public Pre(@Nonnull ServerPlayer player, ItemStack itemStack, String author, String text, boolean sealed) {
                super(player, itemStack, author, text, sealed);
            }
        }

        public static class Post extends ReadMail {
            public Post(@Nonnull ServerPlayer player, ItemStack itemStack, String author, String text, boolean sealed) {
                super(player, itemStack, author, text, sealed);
            }
        }
    }
}
