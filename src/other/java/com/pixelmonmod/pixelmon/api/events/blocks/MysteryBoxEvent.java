/*
 * Groups the Forge events tied to a mystery box tile entity, each keeping the box and its block
 * state through the shared constructor. Player actions come as Activate, Open.Pre and Open.Post,
 * and Feed. ComparatorPower lets a listener replace a comparator power value. The Tick subtypes
 * cover the start of a tick, a spawn roll, the spawn itself and closing. Open and Tick are
 * abstract, so only their nested classes can be created, and many subtypes expose setters, letting
 * listeners change values as well as cancel.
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

/** All events for the MysteryBlock live here, Open contains its own Pre and Post classes. */
public abstract class MysteryBoxEvent extends Event {

    /**
     * The tile entity and block state every subtype reports; both are final and have getters only.
     */
    private final MysteryBoxTileEntity box;
    private final BlockState blockState;

    protected MysteryBoxEvent(MysteryBoxTileEntity box, BlockState blockState) {
        this.box = box;
        this.blockState = blockState;
    }

    public MysteryBoxTileEntity getBox() {
        return box;
    }

    public BlockState getBlockState() {
        return blockState;
    }

    /**
     * Cancelable; keeps the stack the player used and, separately, an accepted Item that a
     * listener may swap through setAcceptedItem. This class never compares the two.
     */
    @Cancelable
    public static class Activate extends MysteryBoxEvent {

        private final Player player;
        private final ItemStack itemStack;
        private Item acceptedItem;

        public Activate(MysteryBoxTileEntity box, Player player, BlockState blockState, ItemStack itemStack, Item acceptedItem) {
            super(box, blockState);
            this.player = player;
            this.itemStack = itemStack;
            this.acceptedItem = acceptedItem;
        }

        public Player getPlayer() {
            return player;
        }

        public ItemStack getItemStack() {
            return itemStack;
        }

        public Item getAcceptedItem() {
            return acceptedItem;
        }

        public void setAcceptedItem(Item acceptedItem) {
            this.acceptedItem = acceptedItem;
        }
    }

    /**
     * Abstract, so only Pre and Post can be created; both share the player and stack held here.
     */
    public static abstract class Open extends MysteryBoxEvent {

        private final Player player;
        private final ItemStack itemStack;

        protected Open(MysteryBoxTileEntity box, Player player, BlockState blockState, ItemStack itemStack) {
            super(box, blockState);
            this.player = player;
            this.itemStack = itemStack;
        }

        public Player getPlayer() {
            return player;
        }

        public ItemStack getItemStack() {
            return itemStack;
        }

        /**
         * Cancelable and also carries a canOpen flag; a listener can cancel the event or flip the
         * flag, and the two are stored independently.
         */
        @Cancelable
        public static class Pre extends MysteryBoxEvent.Open {

            private boolean canOpen;

            public Pre(MysteryBoxTileEntity box, Player player, BlockState blockState, ItemStack itemStack, boolean canOpen) {
                super(box, player, blockState, itemStack);
                this.canOpen = canOpen;
            }

            public boolean canOpen() {
                return canOpen;
            }

            public void setCanOpen(boolean canOpen) {
                this.canOpen = canOpen;
            }
        }

        /**
         * Not cancelable, yet every field has a setter, so listeners can rewrite the three
         * timestamps and both scrap counts. Nothing ties them together: scrapsLeft may exceed
         * scrapsTotal, and openUntil may precede lastOpenTime.
         */
        public static class Post extends MysteryBoxEvent.Open {

            private long lastOpenTime;
            private long openUntil;
            private long nextOpenTime;
            private int scrapsTotal;
            private int scrapsLeft;

            public Post(
                    MysteryBoxTileEntity box,
                    Player player,
                    BlockState blockState,
                    ItemStack itemStack,
                    long lastOpenTime,
                    long openUntil,
                    long nextOpenTime,
                    int scrapsTotal,
                    int scrapsLeft) {
                super(box, player, blockState, itemStack);
                this.lastOpenTime = lastOpenTime;
                this.openUntil = openUntil;
                this.nextOpenTime = nextOpenTime;
                this.scrapsTotal = scrapsTotal;
                this.scrapsLeft = scrapsLeft;
            }

            public long getLastOpenTime() {
                return lastOpenTime;
            }

            public void setLastOpenTime(long lastOpenTime) {
                this.lastOpenTime = lastOpenTime;
            }

            public long getOpenUntil() {
                return openUntil;
            }

            public void setOpenUntil(long openUntil) {
                this.openUntil = openUntil;
            }

            public long getNextOpenTime() {
                return nextOpenTime;
            }

            public void setNextOpenTime(long nextOpenTime) {
                this.nextOpenTime = nextOpenTime;
            }

            public int getScrapsTotal() {
                return scrapsTotal;
            }

            public void setScrapsTotal(int scrapsTotal) {
                this.scrapsTotal = scrapsTotal;
            }

            public int getScrapsLeft() {
                return scrapsLeft;
            }

            public void setScrapsLeft(int scrapsLeft) {
                this.scrapsLeft = scrapsLeft;
            }
        }
    }

    /**
     * Cancelable; scrapsLeft starts at the constructor value and may be overwritten with any int,
     * including a negative one.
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
            return player;
        }

        public ItemStack getItemStack() {
            return itemStack;
        }

        public int getScrapsLeft() {
            return scrapsLeft;
        }

        public void setScrapsLeft(int scrapsLeft) {
            this.scrapsLeft = scrapsLeft;
        }
    }

    /**
     * Not cancelable; power is a plain int a listener can replace, with no clamp applied here.
     */
    public static class ComparatorPower extends MysteryBoxEvent {

        private int power;

        public ComparatorPower(MysteryBoxTileEntity box, BlockState blockState, int power) {
            super(box, blockState);
            this.power = power;
        }

        public int getPower() {
            return power;
        }

        public void setPower(int power) {
            this.power = power;
        }
    }

    /**
     * Abstract parent of the tick subtypes; it adds nothing beyond the box and state.
     */
    public static abstract class Tick extends MysteryBoxEvent {

        protected Tick(MysteryBoxTileEntity box, BlockState blockState) {
            super(box, blockState);
        }

        /**
         * Cancelable, and carries only the box and state.
         */
        @Cancelable
        public static class Start extends MysteryBoxEvent.Tick {

            public Start(MysteryBoxTileEntity box, BlockState blockState) {
                super(box, blockState);
            }
        }

        /**
         * Cancelable; holds an int chance that listeners may change before rollChance is called.
         */
        @Cancelable
        public static class TrySpawn extends MysteryBoxEvent.Tick {

            private int chance;

            public TrySpawn(MysteryBoxTileEntity box, BlockState blockState, int chance) {
                super(box, blockState);
                this.chance = chance;
            }

            public int getChance() {
                return chance;
            }

            public void setChance(int chance) {
                this.chance = chance;
            }

            /**
             * Passes chance to m_188503_ on the random source from RandomHelper and succeeds only
             * when that call returns 0. Each call draws again, so two calls on one event can give
             * different answers.
             */
            public boolean rollChance() {
                return RandomHelper.getRandom().m_188503_(chance) == 0;
            }
        }

        /**
         * Cancelable; holds the entity instance as passed, with no setter to swap it.
         */
        @Cancelable
        public static class DoSpawn extends MysteryBoxEvent.Tick {

            private final PixelmonEntity pokemon;

            public DoSpawn(MysteryBoxTileEntity box, BlockState blockState, PixelmonEntity pokemon) {
                super(box, blockState);
                this.pokemon = pokemon;
            }

            public PixelmonEntity getPokemon() {
                return pokemon;
            }
        }

        /**
         * Cancelable; like Start, it carries only the box and state.
         */
        @Cancelable
        public static class AboutToClose extends MysteryBoxEvent.Tick {

            public AboutToClose(MysteryBoxTileEntity box, BlockState blockState) {
                super(box, blockState);
            }
        }
    }
}
