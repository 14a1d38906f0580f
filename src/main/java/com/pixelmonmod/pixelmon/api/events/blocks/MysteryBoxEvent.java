/*
 * Defines the events fired around a mystery box block: activation with an item, opening before and
 * after, feeding, comparator output, and per-tick spawning and closing. Every event carries the
 * box tile entity and its block state through the shared base, and the player-facing ones also
 * carry the player and item stack. Most subclasses expose setters so listeners can change an
 * accepted item, the open permission, timing values, scrap counts, comparator power or spawn
 * chance. Activate, Open.Pre, Feed and all Tick subclasses are cancelable, while Open.Post and
 * ComparatorPower are not.
 */
package com.pixelmonmod.pixelmon.api.events.blocks;

import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.blocks.tileentity.MysteryBoxTileEntity;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

public abstract class MysteryBoxEvent extends Event {
    /**
     * Both base fields are private and final, so subclasses and listeners reach them only through
     * the getters, and they never change after construction.
     */
    private final MysteryBoxTileEntity box;
    private final BlockState blockState;

    protected MysteryBoxEvent(MysteryBoxTileEntity box, BlockState blockState) {
        this.box = box;
        this.blockState = blockState;
    }

    public MysteryBoxTileEntity getBox() {
        return this.box;
    }

    public BlockState getBlockState() {
        return this.blockState;
    }

    /**
     * Fired when the player tries to activate the mystery crate.
     */
    @Cancelable
    public static class Activate extends MysteryBoxEvent {
        private final Player player;
        private final ItemStack itemStack;
        /**
         * This is the only mutable field of Activate: the player and stack are final, so a
         * listener can change only the accepted item, and getAcceptedItem returns whatever was
         * last set.
         */
        private Item acceptedItem;

        public Activate(MysteryBoxTileEntity box, Player player, BlockState blockState, ItemStack itemStack, Item acceptedItem) {
            super(box, blockState);
            this.player = player;
            this.itemStack = itemStack;
            this.acceptedItem = acceptedItem;
        }

        public Player getPlayer() {
            return this.player;
        }

        public ItemStack getItemStack() {
            return this.itemStack;
        }

        public Item getAcceptedItem() {
            return this.acceptedItem;
        }

        public void setAcceptedItem(Item acceptedItem) {
            this.acceptedItem = acceptedItem;
        }
    }

    /**
     * Fired when the player opens the mystery crate.
     */
    public static abstract class Open extends MysteryBoxEvent {
        /**
         * Open keeps its own player and stack fields, because the base holds only the box and
         * block state; Pre and Post inherit them.
         */
        private final Player player;
        private final ItemStack itemStack;

        protected Open(MysteryBoxTileEntity box, Player player, BlockState blockState, ItemStack itemStack) {
            super(box, blockState);
            this.player = player;
            this.itemStack = itemStack;
        }

        public Player getPlayer() {
            return this.player;
        }

        public ItemStack getItemStack() {
            return this.itemStack;
        }

        /**
         * Fired before the mystery crate is opened.
         */
        @Cancelable
        public static class Pre extends Open {
            /**
             * Cancelling and this flag are independent: setCanOpen does not cancel the event, and
             * cancelling leaves canOpen unchanged.
             */
            private boolean canOpen;

            public Pre(MysteryBoxTileEntity box, Player player, BlockState blockState, ItemStack itemStack, boolean canOpen) {
                super(box, player, blockState, itemStack);
                this.canOpen = canOpen;
            }

            /// Whether the crate may be opened
            public boolean canOpen() {
                return this.canOpen;
            }

            /// @param canOpen set this to true if allowing it to be opened.
            public void setCanOpen(boolean canOpen) {
                this.canOpen = canOpen;
            }
        }

        /**
         * All five values can be rewritten by listeners after opening, and no checks apply, so
         * scrapsLeft may exceed scrapsTotal or go negative, and openUntil need not lie between
         * lastOpenTime and nextOpenTime.
         */
        public static class Post extends Open {
            private long lastOpenTime;
            private long openUntil;
            private long nextOpenTime;
            private int scrapsTotal;
            private int scrapsLeft;

            public Post(MysteryBoxTileEntity box, Player player, BlockState blockState, ItemStack itemStack,
                    long lastOpenTime, long openUntil, long nextOpenTime, int scrapsTotal, int scrapsLeft) {
                super(box, player, blockState, itemStack);
                this.lastOpenTime = lastOpenTime;
                this.openUntil = openUntil;
                this.nextOpenTime = nextOpenTime;
                this.scrapsTotal = scrapsTotal;
                this.scrapsLeft = scrapsLeft;
            }

            /// Get the last time the box was opened
            public long getLastOpenTime() {
                return this.lastOpenTime;
            }

            /// Set the last opened time
            public void setLastOpenTime(long lastOpenTime) {
                this.lastOpenTime = lastOpenTime;
            }

            public long getOpenUntil() {
                return this.openUntil;
            }

            public void setOpenUntil(long openUntil) {
                this.openUntil = openUntil;
            }

            public long getNextOpenTime() {
                return this.nextOpenTime;
            }

            public void setNextOpenTime(long nextOpenTime) {
                this.nextOpenTime = nextOpenTime;
            }

            public int getScrapsTotal() {
                return this.scrapsTotal;
            }

            public void setScrapsTotal(int scrapsTotal) {
                this.scrapsTotal = scrapsTotal;
            }

            public int getScrapsLeft() {
                return this.scrapsLeft;
            }

            public void setScrapsLeft(int scrapsLeft) {
                this.scrapsLeft = scrapsLeft;
            }
        }
    }

    /**
     * Cancelable, and carries a scrap count that listeners may overwrite through setScrapsLeft
     * with any int, negative values included.
     */
    @Cancelable
    public static class Feed extends MysteryBoxEvent {
        private final Player player;
        private final ItemStack itemStack;
        private int scrapsLeft;

        public Feed(MysteryBoxTileEntity box, Player player, BlockState blockState, ItemStack itemStack, int scrapsLeft) {
            super(box, blockState);
            this.player = player;
            this.itemStack = itemStack;
            this.scrapsLeft = scrapsLeft;
        }

        public Player getPlayer() {
            return this.player;
        }

        public ItemStack getItemStack() {
            return this.itemStack;
        }

        public int getScrapsLeft() {
            return this.scrapsLeft;
        }

        public void setScrapsLeft(int scrapsLeft) {
            this.scrapsLeft = scrapsLeft;
        }
    }

    /**
     * Fired when the box queries the amount of power to provide to a comparator.
     *
     */
    public static class ComparatorPower extends MysteryBoxEvent {
        /**
         * Starts as the power supplied by the caller; setPower accepts any int, with no clamping
         * to the 0 to 15 comparator range here.
         */
        private int power;

        public ComparatorPower(MysteryBoxTileEntity box, BlockState blockState, int power) {
            super(box, blockState);
            this.power = power;
        }

        public int getPower() {
            return this.power;
        }

        public void setPower(int power) {
            this.power = power;
        }
    }

    /**
     * Grouping for per-tick events that adds no state, so Start, TrySpawn, DoSpawn and
     * AboutToClose carry only the box and block state plus their own fields.
     */
    public static abstract class Tick extends MysteryBoxEvent {
        protected Tick(MysteryBoxTileEntity box, BlockState blockState) {
            super(box, blockState);
        }

        /**
         * Fired at the start of a box tick
         */
        @Cancelable
        public static class Start extends Tick {
            public Start(MysteryBoxTileEntity box, BlockState blockState) {
                super(box, blockState);
            }
        }

        /**
         * Fired when the box tries to spawn a Pokemon.
         */
        @Cancelable
        public static class TrySpawn extends Tick {
            /**
             * The denominator of a 1-in-chance roll: with chance 4, rollChance succeeds when
             * nextInt(4) returns 0, about one time in four.
             */
            private int chance;

            public TrySpawn(MysteryBoxTileEntity box, BlockState blockState, int chance) {
                super(box, blockState);
                this.chance = chance;
            }

            /// Determines how likely it is to happen (1 in chance)
            ///
            /// @return the chance for the roll. Use {@link #rollChance} to roll for success.
            public int getChance() {
                return this.chance;
            }

            /// Set the chance for a spawn (1 in chance)
            public void setChance(int chance) {
                this.chance = chance;
            }

            /// Rolls a random 1 in chance check
            ///
            /// @return if the roll succeeded.
            public boolean rollChance() {
                // Random.nextInt requires a positive bound, so a chance of zero or below makes
                // this throw IllegalArgumentException, while a chance of 1 always succeeds.
                return RandomHelper.getRandom().nextInt(this.chance) == 0;
            }
        }

        /**
         * Fired when the spawn attempt is made
         */
        @Cancelable
        public static class DoSpawn extends Tick {
            /**
             * Final, so listeners can inspect the entity or cancel the event but cannot substitute
             * another Pokemon.
             */
            private final PixelmonEntity pokemon;

            public DoSpawn(MysteryBoxTileEntity box, BlockState blockState, PixelmonEntity pokemon) {
                super(box, blockState);
                this.pokemon = pokemon;
            }

            public PixelmonEntity getPokemon() {
                return this.pokemon;
            }
        }

        /**
         * Fired when the MysteryBox is about to be closed
         *
         * <p>Cancel this to prevent the Box from being closed.</p>
         */
        @Cancelable
        public static class AboutToClose extends Tick {
            public AboutToClose(MysteryBoxTileEntity box, BlockState blockState) {
                super(box, blockState);
            }
        }
    }
}
